/*
 * Decoder factory that builds a new BitmapRequest on each create call from the result's source,
 * the request options, and the lock and orientation strategy fixed at construction.
 */
package unnamed;

public final class ScopedFactory implements DecoderFactory {
    public final ParallelismLock primary;
    public final OrientationStrategy secondary;

    public ScopedFactory(ParallelismLock primary, OrientationStrategy secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final BitmapRequest create(SourceResult result, RequestOptions options) {
        return new BitmapRequest(result.source, options, this.primary, this.secondary);
    }
}
