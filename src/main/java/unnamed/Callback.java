/*
 * Single-method interface through which an Outcome is handed to accept.
 */
package unnamed;

public interface Callback {
    void accept(Outcome msg);
}
