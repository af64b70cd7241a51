/*
 * Holds the arguments of one button call so that the button can be drawn again later. The variant
 * byte picks which of two button functions receives them. The constructor that takes the label and
 * then onClick sets variant 1 and routes to actionButton. The one that takes the label and then
 * icon sets variant 0 and routes to iconActionButton. Each invoke uses its first argument as the
 * composer, ignores the second, and returns Unit.
 */
package unnamed;

public final class ActionContentLambda implements SuspendFunction {
    public final byte variant;
    public final Action0 onClick;
    public final int changed;
    public final byte defaults;
    public final boolean enabled;
    public final ModifierChain modifier;
    public final ImagePainter icon;
    public final String label;

    public ActionContentLambda(String label, Action0 onClick, ModifierChain modifier, ImagePainter icon, boolean enabled, int changed, int defaults) {
        this.variant = 1;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.icon = icon;
        this.enabled = enabled;
        this.changed = changed;
        // Only the low 8 bits of defaults survive the narrowing cast. For example, 0x1FF is stored
        // as the byte -1 (0xFF).
        this.defaults = (byte) defaults;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        int i = this.changed;
        switch (variant) {
            case 0:
                ComposeScopeImpl composer = (ComposeScopeImpl) p1;
                // Bit 0 of the stored changed flags is forced on before updateChangedFlags, for
                // both variants.
                StringProvider.iconActionButton(KeysKt.updateChangedFlags(i | 1), this.defaults, this.onClick, composer, this.icon, this.modifier, this.label, this.enabled);
                return unit;
            default:
                ComposeScopeImpl composer1 = (ComposeScopeImpl) p1;
                StringProvider.actionButton(KeysKt.updateChangedFlags(i | 1), this.defaults, this.onClick, composer1, this.icon, this.modifier, this.label, this.enabled);
                return unit;
        }
    }

    public ActionContentLambda(String label, ImagePainter icon, Action0 onClick, ModifierChain modifier, boolean enabled, int changed, int defaults) {
        this.variant = 0;
        this.label = label;
        this.icon = icon;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = (byte) defaults;
    }
}
