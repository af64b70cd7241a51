/*
 * Two-argument callback whose behaviour is chosen by kind. Kind 0 turns a (Long, ContentType) pair
 * into a TimedEvent dispatched to the sink, and kind 1 renders the sink's content into a compose
 * scope.
 */
package unnamed;

public final class EventDispatcher implements SuspendFunction {
    public final byte kind;
    public final EventStore sink;

    public EventDispatcher(EventStore sink, int i) {
        this.kind = 1;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                long longValue = (Long) obj;
                ContentType contentType = (ContentType) obj2;
                // The getClass calls act as null checks, throwing before anything is dispatched or
                // rendered.
                contentType.getClass();
                EventStore.dispatch(this.sink, new TimedEvent(longValue, contentType.name()));
                return unit;
            default:
                ComposeScopeImpl scope = (ComposeScopeImpl) obj;
                ((Integer) obj2).getClass();
                EventContent.render(this.sink, scope, ChangedFlags.update(1));
                return unit;
        }
    }

    /**
     * Selects kind 0, the timed-event path.
     */
    public EventDispatcher(EventStore sink) {
        this.kind = 0;
        this.sink = sink;
    }
}
