/*
 * Runnable that looks up the manager's connection for a binder; mode 0 calls prepare() first and
 * then binds it, any other mode unbinds it.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceConnectionTask implements Runnable {
    public final ServiceOwner owner;
    public final IBinder binder;
    public final byte mode;

    public ServiceConnectionTask(ServiceOwner serviceOwner, IBinder iBinder, byte mode) {
        this.mode = mode;
        this.owner = serviceOwner;
        this.binder = iBinder;
    }

    @Override
    public final void run() {
        ServiceOwner owner = this.owner;
        ConnectionManager manager = owner.manager;
        IBinder binder = this.binder;
        switch (this.mode) {
            case 0:
                // prepare() runs before the lookup, and only in mode 0.
                manager.prepare();
                Connection connection = manager.findConnection(binder);
                if (connection != null) {
                    manager.bind(connection);
                }
                break;
            default:
                // A binder with no matching connection is ignored in both modes.
                Connection connection2 = manager.findConnection(binder);
                if (connection2 != null) {
                    manager.unbind(connection2);
                    break;
                }
                break;
        }
    }
}
