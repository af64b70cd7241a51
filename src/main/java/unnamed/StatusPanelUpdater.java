package unnamed;

/** Restart block of ActivationScreen: runs it again with the same arguments. */
final class StatusPanelUpdater implements TwoArgFunction {
    private final ActivationState uiState;
    private final DeviceIdentity deviceIdentity;
    private final ZeroArgFunction onRetry;
    private final int changed;

    StatusPanelUpdater(ActivationState uiState, DeviceIdentity deviceIdentity, ZeroArgFunction onRetry, int changed, byte kind) {
        this.uiState = uiState;
        this.deviceIdentity = deviceIdentity;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        ActivationScreens.ActivationScreen(uiState, deviceIdentity, onRetry, (Composer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
