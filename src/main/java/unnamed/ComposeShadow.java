/*
 * Holds a shadow value: a color, a packed offset and a blur radius, compared by value and printed
 * in a readable form.
 */
package unnamed;

public final class ComposeShadow {
    /**
     * The shared none value uses a fixed color, zero offset and zero blur.
     */
    public static final ComposeShadow none = new ComposeShadow(UiElements.colorOf(4278190080L), 0L, 0.0f);
    public final long color;
    public final long offset;
    public final float blurRadius;

    public ComposeShadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Color and offset are compared through their packed-value helpers and blur with ==.
            // As a result, a NaN blur makes two separate instances unequal, though an instance
            // still equals itself.
            return (other instanceof ComposeShadow) && ULongs.equalValues(this.color, ((ComposeShadow) other).color) && PackedOffset.areEqual(this.offset, ((ComposeShadow) other).offset) && this.blurRadius == ((ComposeShadow) other).blurRadius;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines the color, offset and blur hashes, with multiplier 31 for the color
        // and offset parts.
        return Float.hashCode(this.blurRadius) + CommonUtils.hashLong(Long.hashCode(this.color) * 31, 31, this.offset);
    }

    @Override
    public final String toString() {
        String colorText = ColorLong.describe(this.color);
        String offsetText = PackedOffset.describe(this.offset);
        StringBuilder builder = StringBuilders.start("Shadow(color=", colorText, ", offset=", offsetText, ", blurRadius=");
        builder.append(this.blurRadius);
        builder.append(")");
        return builder.toString();
    }
}
