/*
 * Extends n44 with a single accessor returning an Object.
 */
package unnamed;

public interface ValueHolder extends n44 {
    Object getValue();
}
