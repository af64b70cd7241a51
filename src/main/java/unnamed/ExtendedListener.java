/*
 * Adds no members, so any implementation of it is simply an hd1.
 */
package unnamed;

public interface ExtendedListener extends hd1 {
}
