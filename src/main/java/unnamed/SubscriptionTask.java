/*
 * Runs one of two deferred jobs, chosen by kind. Kind 0 removes a client's subscription to an id:
 * it finds the client's subscription table by its Messenger binder, removes either the whole id or
 * only the entries held by one token, then clears the connection state. Kind 1 applies a view
 * animation setup and then starts a ValueAnimator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.IBinder;
import android.os.Messenger;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SubscriptionTask implements Runnable {
  public final Object target;
  public final Object payload;
  public final Object binder;
  public final byte kind;
  public final Object holder;

  /**
   * Kind 0: holder's value is read as the BrowserState, and target's value as the client's
   * Messenger.
   */
  public SubscriptionTask(ClientRecord owner, ClientRecord client, String id, IBinder token) {
    this.kind = (byte) 0;
    this.holder = owner;
    this.target = client;
    this.payload = id;
    this.binder = token;
  }

  @Override
  public final void run() {
    byte kind = this.kind;
    Object holder = this.holder;
    Object binder = this.binder;
    Object payload = this.payload;
    Object target = this.target;
    switch (kind) {
      case 0:
        String id = (String) payload;
        IBinder asBinder = ((Messenger) ((ClientRecord) target).value).getBinder();
        ClientRecord clientRecord = (ClientRecord) holder;
        ClientSubscriptions clientSubscriptions = (ClientSubscriptions) ((BrowserState) clientRecord.value).connections.get(asBinder);
        if (clientSubscriptions == null) {
          MessageLog.log("removeSubscription for callback that isn't registered id=", id, "MBServiceCompat");
          return;
        }
        HashMap subscriptions = clientSubscriptions.subscriptions;
        BrowserState browserState = (BrowserState) clientRecord.value;
        IBinder token = (IBinder) binder;
        boolean removed = false;
        try {
          // With no token, the whole id is dropped; with a token, only the matching entries are
          // removed.
          if (token == null) {
            if (subscriptions.remove(id) != null) {
              removed = true;
            }
          } else {
            List list = (List) subscriptions.get(id);
            if (list != null) {
              Iterator it = list.iterator();
              while (it.hasNext()) {
                // Matches by reference (==), so an equal but distinct binder object is not
                // removed.
                if (token == ((BinderHolder) it.next()).binder) {
                  removed = true;
                  it.remove();
                }
              }
              // An id whose last entry was removed is dropped from the map, so no empty lists
              // remain.
              if (list.isEmpty()) {
                subscriptions.remove(id);
              }
            }
          }
        } finally {
          // In finally, so currentConnection is cleared even if removal throws.
          browserState.currentConnection = null;
        }
        if (!removed) {
          DebugLog.log("MBServiceCompat", "removeSubscription called for " + id + " which is not subscribed");
        }
        return;
      default:
        // Setup runs before start, so the animator starts with the view already configured.
        ViewAnimations.apply((View) target, (ViewTarget) payload, (AnimationOptions) binder);
        ((ValueAnimator) holder).start();
        return;
    }
  }

  /**
   * Kind 1: target is the view, payload the ViewTarget, binder the options and holder the
   * animator.
   */
  public SubscriptionTask(View view, ViewTarget viewTarget, AnimationOptions animationOptions, ValueAnimator valueAnimator) {
    this.kind = (byte) 1;
    this.target = view;
    this.payload = viewTarget;
    this.binder = animationOptions;
    this.holder = valueAnimator;
  }
}
