package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The update dialog's system screens: 21 opens the package's download address in the browser
 * (first: the context, second: the UpdateInfo); 23 opens where installs from this app are allowed
 * (first: the UpdateInstaller, second: the isFireTv state): the system settings on a Fire TV, whose
 * hint leads from there, else Android's "install unknown apps" screen for this package.
 */
public final class InstallerCallback implements Action0 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public InstallerCallback(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 21) {
            ((Context) first).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((UpdateInfo) second).downloadUrl)));
        } else {
            Context context = ((UpdateInstaller) first).context;
            Intent intent = (Boolean) ((StateHolder) second).getValue()
                    ? new Intent(Settings.ACTION_SETTINGS)
                    : new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return kotlin.Unit.INSTANCE;
    }
}
