/*
 * Singleton whose canFocus answer lives in a static Boolean. The value stays null until
 * setCanFocus is first called, and canFocus throws if it is read before then. Because the field is
 * static, every instance shares the same value.
 */
package unnamed;

public final class FocusabilityState implements FocusState {
    public static Boolean canFocusValue;
    public static final FocusabilityState INSTANCE;

    static {
        FocusabilityState FocusabilityState = new FocusabilityState();
        INSTANCE = FocusabilityState;
    }

    @Override
    public final boolean canFocus() {
        Boolean bool = FocusabilityState.canFocusValue;
        if (bool == null) {
            throw LogHelper.stateError("canFocus is read before it is written");
        }
        return bool.booleanValue();
    }

    @Override
    public final void setCanFocus(boolean canFocus) {
        canFocusValue = Boolean.valueOf(canFocus);
    }
}
