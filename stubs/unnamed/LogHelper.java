// Stands in for the string concatenation helpers that data-class toString and the player's
// messages call (concat, join, joinWithNumber), and Compose's node key-hash step as the update
// dialog calls it (setKeyHash).
package unnamed;

public final class LogHelper {
    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinWithNumber(String prefix, int number) {
        return prefix + number;
    }

    public static void setKeyHash(int hash, ComposerImpl composer, ComposeKey setter, ComposerImpl applier) {
        CommonHelpers.applyKeyHash(hash, composer, (NodeSetter) setter, applier);
    }

    public static void updateKeyHash(int hash, ComposerImpl composer, NodeSetter setter, ComposerImpl applier) {
        setKeyHash(hash, composer, setter, applier);
    }
}
