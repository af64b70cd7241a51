/*
 * Provider that reports the duration field of its LengthSource, passing the SourceInfo to the base
 * class.
 */
package unnamed;

public final class LengthProvider extends BaseProvider {
    public final LengthSource source;

    public LengthProvider(LengthSource lengthSource, SourceInfo sourceInfo) {
        super(sourceInfo);
        this.source = lengthSource;
    }

    @Override
    public final long getDuration() {
        return this.source.duration;
    }
}
