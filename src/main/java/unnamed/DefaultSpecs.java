/*
 * Static defaults built once when the class loads: an unspecified pair of NaNs, a converter
 * assembled from two SpecLambda variants, and a threshold wrapped in a ThresholdSpec.
 */
package unnamed;

public abstract class DefaultSpecs {
    public static final FloatPair Unspecified;
    public static final ValueConverter defaultSpring;
    public static final long threshold;
    public static final ThresholdSpec thresholdSource;

    static {
        // NaN never equals itself, so a test for Unspecified has to check each half with isNaN
        // rather than compare with ==.
        FloatPair unspecified = new FloatPair(Float.NaN, Float.NaN);
        Unspecified = unspecified;
        SpecLambda toVector = new SpecLambda((byte) 13);
        SpecLambda fromVector = new SpecLambda((byte) 14);
        defaultSpring = new ValueConverter(toVector, fromVector);
        // Packs 0.01 into both halves of a long.
        threshold = ((long) Float.floatToRawIntBits(0.01f) << 32) | (Float.floatToRawIntBits(0.01f) & 4294967295L);
        PackedValue packedThreshold = new PackedValue(threshold);
        thresholdSource = new ThresholdSpec(packedThreshold);
    }
}
