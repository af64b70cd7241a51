/*
 * Provides one shared instance of this empty class, created when the class is initialized.
 */
package unnamed;

public final class SharedInstanceHolder {

    public static final SharedInstanceHolder instance = new SharedInstanceHolder();
}
