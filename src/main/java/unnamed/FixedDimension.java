/*
 * Instances carry no state: equals and hashCode depend only on the type and the constant 108.
 */
package unnamed;

public final class FixedDimension {
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FixedDimension) && Dimensions.areEqual(108.0f, 108.0f);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(108.0f);
    }
}
