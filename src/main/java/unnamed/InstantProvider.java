/*
 * Converts the implementing value to an Instant on request.
 */
package unnamed;

public interface InstantProvider {
   Instant toInstant();
}
