/*
 * Runs MainActivity's field injection through its ActivityEntryPointImpl when a context becomes
 * available, with the activity's initialized flag keeping it to one run.
 */
package unnamed;

import android.content.Context;

import com.alvaria.player.MainActivity;

/** Injects MainActivity's fields once, when the activity has its context. */
public final class InjectionContextListener implements ContextAvailableListener {
    public final MainActivity activity;

    public InjectionContextListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MainActivity a = this.activity;
        if (!a.initialized) {
            // The flag is set before injecting, so any later context callback on this activity
            // skips injection.
            a.initialized = true;
            ((ActivityEntryPointImpl) a.getDi()).injectMainActivity(a);
        }
    }
}
