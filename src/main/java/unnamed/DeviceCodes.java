package unnamed;

/** The device codes on the activation screen: one row for the MAC address, one for the key; a tap copies. */
final class DeviceCodes implements TwoArgFunction {
    private final DeviceIdentity identity;

    DeviceCodes(DeviceIdentity identity, byte kind) {
        this.identity = identity;
    }

    @Override
    public Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ActivationScreens.CopyableRow("Adresse MAC", identity.macAddress, composer, 6);
        Spacers.spacer(composer, Dimens.height(EmptyModifier.instance, 12.0F));
        ActivationScreens.CopyableRow("Cl\u00e9 appareil", identity.deviceKey, composer, 6);
        return kotlin.Unit.INSTANCE;
    }
}
