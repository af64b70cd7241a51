/*
 * Exposes one shared DefaultOptions instance; the class adds no members to jz1.
 */
package unnamed;

public final class DefaultOptions extends jz1 {
    public static final DefaultOptions INSTANCE = new DefaultOptions();
}
