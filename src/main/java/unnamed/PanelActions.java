package unnamed;

import android.content.Context;

/**
 * The activation panel's actions: ComposeLambda2 kind 0 draws them from these same six values
 * (contact buttons or QR code, the check-again button that runs onRetry, the note, the help
 * link). ComposeLambda2 is not in the build yet (its kind 2 needs MainActivity), so nothing is
 * drawn here until it is; then ActivationScreens builds a ComposeLambda2 in place of this.
 */
final class PanelActions implements TwoArgFunction {
    final ContactAction contact;
    final boolean wide;
    final ActivationState state;
    final ZeroArgFunction onRetry;
    final String request;
    final Context context;

    PanelActions(ContactAction contact, boolean wide, ActivationState state, ZeroArgFunction onRetry, String request, Context context) {
        this.contact = contact;
        this.wide = wide;
        this.state = state;
        this.onRetry = onRetry;
        this.request = request;
        this.context = context;
    }

    @Override
    public Object invoke(Object first, Object second) {
        return kotlin.Unit.INSTANCE;
    }
}
