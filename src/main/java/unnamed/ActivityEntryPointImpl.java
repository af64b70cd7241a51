/*
 * Holds the activity-level component: the singleton component, the retained component and the
 * MainActivity it serves. getModelKeys names the nine view-model classes this activity can obtain
 * by injection. injectMainActivity fills MainActivity's fields from the singleton component's
 * providers.
 */
package unnamed;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.alvaria.player.MainActivity;

import java.util.Arrays;

/** The activity component: the keys of the injected view models and MainActivity's field injection. */
public final class ActivityEntryPointImpl implements ActivityEntryPoint {
    public final AppComponent singletonComponent;
    public final RetainedComponent activityRetainedComponent;
    public final MainActivity activity;

    public ActivityEntryPointImpl(AppComponent singletonComponent, RetainedComponent activityRetainedComponent, MainActivity activity) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activity;
    }

    /**
     * Each key is the class's getName() value, so renaming or moving a view-model class changes
     * its key.
     */
    public final ModelKeySet getModelKeys() {
        return new ModelKeySet(Arrays.asList(MainViewModel.class.getName(), BrowseViewModel.class.getName(), MovieDetailsViewModel.class.getName(), SettingsViewModel.class.getName(), LibraryViewModel.class.getName(), SearchViewModel.class.getName(), PlayerControlsViewModel.class.getName(), DetailViewModel.class.getName(), HomeViewModel.class.getName()));
    }

    /**
     * Every field gets the provider's memoized instance, so the activity shares these objects with
     * the rest of the app. Each cast assumes the provider slot yields exactly the named type.
     */
    public final void injectMainActivity(MainActivity a) {
        AppComponent c = singletonComponent;
        a.artworkRepository = (ArtworkRepository) c.artworkRepositoryProvider.get();
        a.settingsRepository = (SettingsRepository) c.settingsRepositoryProvider.get();
        a.playerManager = (PlayerManager) c.playerManagerProvider.get();
        a.provisioning = (ActivationManager) c.activationManagerProvider.get();
        a.sourceRepository = (SourceRepository) c.sourceRepositoryProvider.get();
        a.settingsStore = (DataStore<Preferences>) c.settingsStoreProvider.get();
        a.updateInstaller = (UpdateInstaller) c.updateInstallerProvider.get();
        a.updateChecker = (UpdateChecker) c.updateCheckerProvider.get();
    }
}
