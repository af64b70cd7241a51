/*
 * Forwards a back-navigation event to one of two targets chosen by kind: kind 0 calls a() on a vc1
 * and skips a null target, and any other kind calls a() on an e13.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallback implements OnBackInvokedCallback {
    public final byte kind;
    public final Object target;

    public BackCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                vc1 callback = (vc1) target;
                if (callback != null) {
                    callback.a();
                    break;
                }
                break;
            default:
                ((e13) target).a();
                break;
        }
    }
}
