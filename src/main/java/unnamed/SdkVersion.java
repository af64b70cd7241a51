/*
 * Reads Build.VERSION.SDK_INT by reflection, so it also runs where that class is absent. Any
 * failure, a non-Integer value, or a value of zero or below leaves sdkInt null.
 */
package unnamed;

public abstract class SdkVersion {
    public static final Integer sdkInt;

    static {
        Integer num;
        try {
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (obj instanceof Integer) {
                num = (Integer) obj;
            } else {
                num = null;
            }
        } catch (Throwable e) {
            num = null;
        }
        sdkInt = (num == null || num.intValue() <= 0) ? null : num;
    }
}
