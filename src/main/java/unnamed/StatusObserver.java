/*
 * Declares no members beyond those it inherits from StatusSource.
 */
package unnamed;

public interface StatusObserver extends StatusSource {
}
