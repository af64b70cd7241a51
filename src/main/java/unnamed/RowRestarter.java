package unnamed;

/** Restart block of CopyableRow: runs it again with the same label and value. */
final class RowRestarter implements TwoArgFunction {
    private final int changed;
    private final String label;
    private final String value;

    RowRestarter(byte kind, int changed, String label, String value) {
        this.changed = changed;
        this.label = label;
        this.value = value;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        ActivationScreens.CopyableRow(label, value, (Composer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
