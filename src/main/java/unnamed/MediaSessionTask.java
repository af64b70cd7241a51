/*
 * Runnable whose variant picks one action on a SessionHost. Variant 0 notifies the attached
 * listener with the session key. Variant 1 pushes the current player state to every controller and
 * the legacy callback, then updates. Any other variant just updates.
 */
package unnamed;

import android.os.RemoteException;

public final class MediaSessionTask implements Runnable {
    public final byte variant;
    public final SessionHost session;

    public MediaSessionTask(SessionHost session, byte variant) {
        this.variant = variant;
        this.session = session;
    }

    @Override
    public final void run() {
        byte b = this.variant;
        SessionHost machine = this.session;
        switch (b) {
            case 0:
                // Nothing happens when no listener is attached.
                ListenerWrapper listener = machine.listener;
                if (listener != null) {
                    SessionKey key = machine.sessionKey;
                    listener.callback.notifyChanged(key, false);
                }
                return;
            case 1:
                Object lock;
                lock = machine.lock;
                // Only the released check holds the lock; a released session returns before update
                // runs.
                synchronized (lock) {
                    if (machine.released) {
                        return;
                    }
                }
                PlayerState state = machine.player.snapshotState();
                // Controllers are notified only when no message 1 is pending on the handler and
                // the fresh snapshot matches the held state under StateCompare.isSame.
                if (!machine.handler.hasMessages(1) && StateCompare.isSame(state, machine.stateHolder.state)) {
                    ConnectionManager manager = machine.connections.manager;
                    FixedList list = manager.controllers();
                    for (int i = 0; i < list.size(); ++i) {
                        SessionController key2 = (SessionController) list.get(i);
                        manager.checkAccess();
                        CommandSet holder = (CommandSet) ((IndexedMap) manager.commandSets).get(key2);
                        // Each controller's task carries whether that controller holds commands 16
                        // and 17.
                        boolean changeState = manager.hasCommand(key2, 16);
                        boolean changeState2 = manager.hasCommand(key2, 17);
                        machine.dispatch(key2, new StateUpdateTask(state, changeState, changeState2, key2));
                    }
                    try {
                        if (false) throw (RemoteException) null;
                        machine.legacyStub.callback.onStateChanged(0, state, true, true, 0);
                    } catch (RemoteException e) {
                        // A failure of the legacy callback is logged, and update still runs.
                        Logger.warn("MediaSessionImpl", "Exception in using media1 API", e);
                    }
                }
                machine.update();
                return;
            default:
                machine.update();
                return;
        }
    }
}
