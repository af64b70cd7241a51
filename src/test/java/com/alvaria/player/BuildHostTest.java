/*
 * Checks under Robolectric that the packaged manifest and resources are the ones the compiled code
 * expects. One test reads the application class and compares the package name with R's package. It
 * then checks the playback service's foreground type and the single launcher activity with its
 * picture-in-picture flag. Last come two view-tree id resources. The steps share only the
 * application and its package manager.
 */
package com.alvaria.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import com.kanapetv.app.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host: Robolectric reads the manifest and the resources that aapt packed, and R matches them. */
@RunWith(RobolectricTestRunner.class)
public class BuildHostTest {

    @Test
    public void manifestAndResourcesLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof IptvApp);
        // The manifest package is the one the code imports R from.
        assertEquals(R.class.getPackage().getName(), app.getPackageName());

        PackageManager pm = app.getPackageManager();
        ServiceInfo service = pm.getServiceInfo(
                new ComponentName(app, "com.alvaria.player.player.PlaybackService"), 0);
        // getServiceInfo throws NameNotFoundException when the manifest declares no such
        // component, so a missing service fails here before the type is compared.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, service.getForegroundServiceType());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = pm.queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        ActivityInfo activity = found.get(0).activityInfo;
        assertEquals("com.alvaria.player.MainActivity", activity.name);
        assertTrue((activity.flags & ActivityInfo.FLAG_SUPPORTS_PICTURE_IN_PICTURE) != 0);

        assertEquals("view_tree_lifecycle_owner",
                app.getResources().getResourceEntryName(R.id.view_tree_lifecycle_owner));
        // The unsigned shift keeps only the id's top byte. Ids packed into the app's own resource
        // table carry 0x7f there, unlike framework ids.
        assertTrue((R.id.view_tree_saved_state_registry_owner >>> 24) == 0x7f);
    }
}
