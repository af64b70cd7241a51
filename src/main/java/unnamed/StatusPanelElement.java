/*
 * Describes a modifier through seven configuration values. create builds a fresh StatusPanelNode
 * from them, and update pushes them into an existing node through updateState instead of
 * recreating it. equals and hashCode cover every field, so two elements built from equal inputs
 * and the same content instance compare equal.
 */
package unnamed;

/** Élément de modificateur : crée le nœud {@link StatusPanelNode} puis le met à jour. */
final class StatusPanelElement extends NodeElement {
    public final WakeLockController config;

    public final IndicationSource variant;

    public final boolean isEnabled;

    public final boolean isVisible;

    public final String label;

    public final RoleValue tint;

    public final ZeroArgFunction content;

    public StatusPanelElement(WakeLockController config, IndicationSource variant, boolean isEnabled, boolean isVisible, String label, RoleValue tint, ZeroArgFunction content) {
        this.config = config;
        this.variant = variant;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.label = label;
        this.tint = tint;
        this.content = content;
    }

    @Override
    public final ModifierNode create() {
        return new StatusPanelNode(this.config, this.variant, this.isEnabled, this.isVisible, this.label, this.tint, this.content);
    }

    @Override
    public final boolean equals(final Object a) {
        if (this == a) {
            return true;
        } else if (a != null && StatusPanelElement.class == a.getClass()) {
            final StatusPanelElement that = (StatusPanelElement) a;
            // content is compared by reference, so a new function instance makes the elements
            // unequal even if it behaves the same.
            if (Objects2.areEqual(this.config, that.config) && Objects2.areEqual(this.variant, that.variant) && this.isEnabled == that.isEnabled && this.isVisible == that.isVisible && Objects2.areEqual(this.label, that.label) && Objects2.areEqual(this.tint, that.tint) && this.content == that.content) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void update(final ModifierNode node) {
        final StatusPanelNode elt = (StatusPanelNode) node;
        elt.updateState(this.config, this.variant, this.isEnabled, this.isVisible, this.label, this.tint, this.content);
    }

    @Override
    public final int hashCode() {
        int d = 0;
        WakeLockController config = this.config;
        // Each field is folded in with a multiply-by-31 step, and a null field contributes 0.
        d = IntHelpers.hashCombine(IntHelpers.hashCombine((((config != null ? config.hashCode() : 0) * 31) + (this.variant != null ? this.variant.hashCode() : 0)) * 31, 31, this.isEnabled), 31, isVisible);
        String label = this.label;
        d = (d + (label != null ? label.hashCode() : 0)) * 31;
        RoleValue tint = this.tint;
        // tint contributes the hash of its int value. content is hashed without a null check, so a
        // null content would throw here.
        return this.content.hashCode() + (d + (tint != null ? Integer.hashCode(tint.value) : 0)) * 31;
    }
}
