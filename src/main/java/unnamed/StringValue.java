/*
 * Wraps one string and takes equality, hash and text from it, so two wrappers of equal strings are
 * equal. A null held string makes equals and hashCode throw NullPointerException.
 */
package unnamed;

public final class StringValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof StringValue) {
            String other = ((StringValue) o).value;
            return this.value.equals(other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}
