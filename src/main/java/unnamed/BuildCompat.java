package unnamed;

import android.os.Build;

public abstract class BuildCompat {

    public static final int sdkLevel;

    static {
        // sdkLevel is always 0. The checks below never change it.
        sdkLevel = 0;
        int sdk = Build.VERSION.SDK_INT;
        // Queried for each level on API 30 and above; the results are not kept.
        if (sdk >= 30) {
            z2.b(30);
        }
        if (sdk >= 30) {
            z2.b(31);
        }
        if (sdk >= 30) {
            z2.b(33);
        }
        if (sdk >= 30) {
            z2.b(1000000);
        }
    }
}
