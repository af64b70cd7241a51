/*
 * Forwards a dispatch to a BroadcastProxy, passing the registry holder's cookie, the given int and
 * the stored start and end.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallbackAdapter implements RemoteCallback {
  public final byte kind;

  public final CallbackRegistry registry;

  public final int start;

  public final int end;

  public RemoteCallbackAdapter(CallbackRegistry remoteCallbackList, int i, int i2, byte b) {
    this.kind = b;
    this.registry = remoteCallbackList;
    this.start = i;
    this.end = i2;
  }

  @Override
  public final void dispatch(BroadcastProxy iMultiInstanceInvalidationCallback, int i) throws RemoteException {
    byte b = this.kind;

    // Both kind branches make the same broadcast call, so kind does not change the result.
    switch (b) {
    case 0:
      iMultiInstanceInvalidationCallback.broadcast(this.registry.holder.cookie, i, this.start, this.end);
      return;
    default:
      iMultiInstanceInvalidationCallback.broadcast(this.registry.holder.cookie, i, this.start, this.end);
      return;
    }
  }
}
