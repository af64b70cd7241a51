/*
 * Maps PlaylistSourceType ordinals to fixed case numbers 1 to 3 for switch statements, and leaves
 * any unlisted constant at 0.
 */
package unnamed;

public abstract class SourceTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$SourceType;

    static {
        int[] ordinals = new int[PlaylistSourceType.values().length];
        // Each entry is guarded by NoSuchFieldError, so a missing constant leaves its slot at 0
        // instead of failing class initialization.
        try {
            ordinals[PlaylistSourceType.M3U_URL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlaylistSourceType.M3U_FILE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlaylistSourceType.XTREAM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$SourceType = ordinals;
    }
}
