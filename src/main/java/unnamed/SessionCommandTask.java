/*
 * Runnable that reports one analytics event for a player. The kind selects an event id and the
 * action object sent with it. run forwards both to the analytics EventCollector of the owner's
 * target player, stamped with that collector's current event time. The typed constructors each fix
 * one kind, while the last one takes the kind directly.
 */
package unnamed;

public final class SessionCommandTask implements Runnable {
    public final EventRelay owner;
    public final byte kind;

    /**
     * Only the kind and owner are stored, so run behaves the same whatever track id, position and
     * version are passed; this constructor selects kind 4.
     */
    public SessionCommandTask(EventRelay outer, String trackId, long positionMs, long controllerVersion) {
        this.kind = 4;
        this.owner = outer;
    }

    /**
     * Selects kind 1; the index and timing arguments do not reach run.
     */
    public SessionCommandTask(EventRelay outer, int index, long positionMs, long controllerVersion) {
        this.kind = 1;
        this.owner = outer;
    }

    /**
     * Selects kind 2; the position is not stored.
     */
    public SessionCommandTask(EventRelay outer, long positionMs) {
        this.kind = 2;
        this.owner = outer;
    }

    /**
     * Selects kind 8; the format and evaluation are not stored.
     */
    public SessionCommandTask(EventRelay outer, TrackFormat format, ReuseEvaluation reason) {
        this.kind = (byte) 8;
        this.owner = outer;
    }

    /**
     * The id is not stored and the variant becomes the kind; any value outside 0 to 8 runs the
     * default branch.
     */
    public SessionCommandTask(EventRelay outer, Object id, byte variant) {
        this.kind = variant;
        this.owner = outer;
    }


    @Override
    public final void run() {
        byte task = this.kind;
        EventRelay sessionImpl = this.owner;

        switch (task) {
            case 0:
                PlayerComponent dbHelper = sessionImpl.target;
                String debugTag = MediaUtil.DEBUG_INFO;
                EventCollector logger = dbHelper.player.analytics;
                // Every branch repeats this shape: read the current event time, then send it with
                // the branch's id and a freshly built action object.
                logger.send(logger.currentEventTime(), 1032, new AudioEventAction((byte) 16));
                return;
            case 1:
                PlayerComponent dbHelper1 = sessionImpl.target;
                String debugTag1 = MediaUtil.DEBUG_INFO;
                EventCollector logger1 = dbHelper1.player.analytics;
                // Kinds 1 and 5 send CommonActions objects rather than AudioEventAction.
                logger1.send(logger1.currentEventTime(), 1011, new CommonActions((byte) 25));
                return;
            case 2:
                PlayerComponent dbHelper2 = sessionImpl.target;
                String debugTag2 = MediaUtil.DEBUG_INFO;
                EventCollector logger2 = dbHelper2.player.analytics;
                logger2.send(logger2.currentEventTime(), 1010, new AudioEventAction((byte) 5));
                return;
            case 3:
                PlayerComponent dbHelper3 = sessionImpl.target;
                String debugTag3 = MediaUtil.DEBUG_INFO;
                EventCollector logger3 = dbHelper3.player.analytics;
                logger3.send(logger3.currentEventTime(), 1029, new AudioEventAction((byte) 24));
                return;
            case 4:
                PlayerComponent dbHelper4 = sessionImpl.target;
                String debugTag4 = MediaUtil.DEBUG_INFO;
                EventCollector logger4 = dbHelper4.player.analytics;
                logger4.send(logger4.currentEventTime(), 1008, new AudioEventAction((byte) 8));
                return;
            case 5:
                PlayerComponent dbHelper5 = sessionImpl.target;
                String debugTag5 = MediaUtil.DEBUG_INFO;
                EventCollector logger5 = dbHelper5.player.analytics;
                logger5.send(logger5.currentEventTime(), 1012, new CommonActions((byte) 28));
                return;
            case 6:
                PlayerComponent dbHelper6 = sessionImpl.target;
                String debugTag6 = MediaUtil.DEBUG_INFO;
                EventCollector logger6 = dbHelper6.player.analytics;
                logger6.send(logger6.currentEventTime(), 1007, new AudioEventAction((byte) 29));
                return;
            case 7:
                PlayerComponent dbHelper7 = sessionImpl.target;
                String debugTag7 = MediaUtil.DEBUG_INFO;
                EventCollector logger7 = dbHelper7.player.analytics;
                // Kinds 7 and 8 and the default branch send RendererEventAction objects.
                logger7.send(logger7.currentEventTime(), 1014, new RendererEventAction((byte) 17));
                return;
            case 8:
                PlayerComponent dbHelper8 = sessionImpl.target;
                String debugTag8 = MediaUtil.DEBUG_INFO;
                EventCollector logger8 = dbHelper8.player.analytics;
                logger8.send(logger8.currentEventTime(), 1009, new RendererEventAction((byte) 11));
                return;
            default:
                PlayerComponent dbHelper9 = sessionImpl.target;
                String debugTag9 = MediaUtil.DEBUG_INFO;
                EventCollector logger9 = dbHelper9.player.analytics;
                // Reached for kind 9 and above and for negative kinds.
                logger9.send(logger9.currentEventTime(), 1031, new RendererEventAction((byte) 19));
                return;
        }
    }


}
