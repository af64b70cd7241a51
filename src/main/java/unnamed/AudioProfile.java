/*
 * Describes an audio format with the channel layouts it supports, either as an explicit set of
 * channel masks or only as a maximum channel count. Equality and hashing cover format, count and
 * mask set, so two count-only profiles with the same numbers are equal. DEFAULT is chosen once by
 * SDK level when the class loads.
 */
package unnamed;

import android.os.Build;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile {
    public static final AudioProfile DEFAULT;

    public final int format;
    public final int maxChannelCount;

    public final FixedSet channelMasks;

    public AudioProfile(
            int format, Set channelMasks) {
        this.format = format;
        this.channelMasks = FixedSet.copyOf(channelMasks);
        Iterator iterator = this.channelMasks.iterate();
        // The count is the largest number of set bits in any mask: masks 0x3 and 0xFC have 2 and 6
        // bits, giving 6. An empty set leaves it at 0.
        int maxChannelCount = 0;
        while (iterator.hasNext()) {
            maxChannelCount = Math.max(maxChannelCount, Integer.bitCount(((Integer) iterator.next()).intValue()));
        }
        this.maxChannelCount = maxChannelCount;
    }

    public AudioProfile(int format, int maxChannelCount) {
        this.format = format;
        this.maxChannelCount = maxChannelCount;
        // A null mask set marks a count-only profile; equals treats two nulls as equal and
        // hashCode uses 0 for it.
        this.channelMasks = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AudioProfile)) {
            return false;
        }

        AudioProfile otherProfile = (AudioProfile) other;
        return format == otherProfile.format
                && maxChannelCount == otherProfile.maxChannelCount
                && Objects.equals(channelMasks, otherProfile.channelMasks);
    }

    @Override
    public final int hashCode() {
        int result = 31 * format + maxChannelCount;
        result = 31 * result + (channelMasks == null ? 0 : channelMasks.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "AudioProfile[format="
                + format
                + ", maxChannelCount="
                + maxChannelCount
                + ", channelMasks="
                + channelMasks
                + "]";
    }

    static {
        AudioProfile f;
        // From SDK 33 the default lists the masks for 1 to 10 channels; earlier levels only state
        // a maximum of 10.
        if (Build.VERSION.SDK_INT >= 33) {
            FixedSetBuilder builder = new FixedSetBuilder(4);
            for (int i = 1; i <= 10; i++) {
                builder.add(MediaUtil.channelConfigFor(i));
            }
            f = new AudioProfile(2, builder.build());
        } else {
            f = new AudioProfile(2, /* maxChannelCount= */ 10);
        }
        DEFAULT = f;
    }
}
