/*
 * Merges two long values into one, with DEFAULT as the shared implementation.
 */
package unnamed;

public interface LongCombiner {
    DefaultCombiner DEFAULT = DefaultCombiner.INSTANCE;

    long combine(long x, long y);
}
