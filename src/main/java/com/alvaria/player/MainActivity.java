/*
 * Runs the main player screen: it gets its dependencies through an injection listener added in the
 * constructor, then in onCreate installs the splash screen and edge-to-edge bars, restores
 * retained component state, launches startup coroutines and sets the composed content.
 * Picture-in-picture parameters are rebuilt from the player manager's current UI state each time,
 * with remote actions that broadcast back to the receiver registered in onCreate. onStart
 * refreshes provisioning when it is stale and checks for updates; onDestroy undoes the onCreate
 * registrations. Injected fields stay null until injection runs, and each getter or onCreate
 * branch throws when one is still unset.
 */
package com.alvaria.player;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import unnamed.DeviceState;
import unnamed.ActivationManager;
import unnamed.ActivityCallback;
import unnamed.ActivityComponentHolder;
import unnamed.ActivityEntryPoint;
import unnamed.ActivityEntryPointImpl;
import unnamed.ActivityModelFactory;
import unnamed.AppUtilKt;
import unnamed.ArtworkRepository;
import unnamed.BarStyle;
import unnamed.BaseComponentActivity;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.ComponentDependencies;
import unnamed.ContentCallback;
import unnamed.ContentHostView;
import unnamed.ComposableBlock;
import unnamed.ContentLayout;
import unnamed.ContextHolder;
import unnamed.ContextListenerRegistry;
import unnamed.DefaultExtras;
import unnamed.DiComponentHolder;
import unnamed.EdgeToEdgeHelper;
import unnamed.EntryPointAccess;
import unnamed.ErrorUtils;
import unnamed.IconCatalog;
import unnamed.InitialUiState;
import unnamed.InjectingModelFactory;
import unnamed.InjectionContextListener;
import unnamed.KeyEventUtils;
import unnamed.KtxUtils;
import unnamed.LazyHolder;
import unnamed.LifecycleOwnerLookup;
import unnamed.MainActivityStartup;
import unnamed.ModelExtras;
import unnamed.ModelFactory;
import unnamed.ModelKeySet;
import unnamed.ModelStore;
import unnamed.ObservableState;
import unnamed.PipActionReceiver;
import unnamed.PipModeListener;
import unnamed.PlayableItem;
import unnamed.PlayerManager;
import unnamed.PlayerUiState;
import unnamed.PreviousIcon;
import unnamed.ReceiverCompat;
import unnamed.RetainedComponentManager;
import unnamed.RetainedComponentViewModel;
import unnamed.SettingsRepository;
import unnamed.MainViewModel;
import unnamed.SourceRepository;
import unnamed.SplashCondition;
import unnamed.SplashController;
import unnamed.SplashControllerApi31;
import unnamed.StateFactory;
import unnamed.SuspendBlock;
import unnamed.UpdateChecker;
import unnamed.UpdateInstaller;
import unnamed.ValidationResult;
import unnamed.ValueConverter;
import unnamed.VideoDimensions;

public final class MainActivity extends BaseComponentActivity implements DiComponentHolder {
    public static final int $stable = 0;

    /**
     * Monitor used only by getDiComponent's double-checked creation.
     */
    public final Object lock = new Object();
    /**
     * Volatile so a thread that sees a non-null value outside the lock also sees the fully built
     * holder.
     */
    public volatile ActivityComponentHolder diComponent;
    public boolean initialized = false;
    public final LazyHolder viewModelLazy;

    public ArtworkRepository artworkRepository;
    public SettingsRepository settingsRepository;
    public PlayerManager playerManager;
    /**
     * Gates both automatic entry on API 31+ and manual entry below API 31 in onUserLeaveHint.
     */
    public boolean pipEnabled;
    public ActivationManager provisioning;
    public SourceRepository sourceRepository;
    public DataStore<Preferences> settingsStore;
    public UpdateInstaller updateInstaller;
    public UpdateChecker updateChecker;

    public final ObservableState uiState;
    public final ObservableState pipModeState;
    public final PipModeListener pipListener;
    public final PipActionReceiver pipActionReceiver;

    public MainActivity() {
        InjectionContextListener injectionListener = new InjectionContextListener(this);
        ContextListenerRegistry registry = this.contextAwareHelper;
        BaseComponentActivity current = (BaseComponentActivity) registry.context;
        // If a context is already attached, the listener runs at once so injection is not missed;
        // it is then also kept for later dispatches.
        if (current != null) {
            injectionListener.onContextAvailable(current);
        }
        registry.listeners.add(injectionListener);
        uiState = StateFactory.createState(new InitialUiState());
        // Starts false: the activity is not in picture-in-picture when created.
        pipModeState = StateFactory.createState(false);
        viewModelLazy = new LazyHolder(new ActivityCallback(this, (byte) 5));
        pipListener = new PipModeListener(this, (byte) 0);
        pipActionReceiver = new PipActionReceiver(this, (byte) 2);
    }

    @Override
    public final Object getDi() {
        return getDiComponent().getDi();
    }

    @Override
    public final ModelFactory getDefaultViewModelProviderFactory() {
        ModelFactory defaultFactory = this.defaultFactoryLazy.getValue();
        ActivityEntryPointImpl entryPoint = (ActivityEntryPointImpl) EntryPointAccess.get(this, ActivityEntryPoint.class);
        ModelKeySet modelKeys = entryPoint.getModelKeys();
        // Builds a factory that combines the entry point's model keys, the default factory and
        // dependencies from the singleton and activity-retained components; requireNonNull throws
        // if no default factory is available.
        ComponentDependencies dependencies = new ComponentDependencies(entryPoint.singletonComponent, entryPoint.activityRetainedComponent, (byte) 7);
        return new InjectingModelFactory(modelKeys, Objects.requireNonNull(defaultFactory), dependencies);
    }

    public final PictureInPictureParams buildPipParams() {
        PlayerUiState state = (PlayerUiState) getPlayerManager().playerUiState.getValue();
        PictureInPictureParams.Builder b = new PictureInPictureParams.Builder();

        VideoDimensions vs = state.videoDimensions;
        float aspect;
        // Zero or negative dimensions use the 16:9 fallback, which also avoids dividing by zero.
        if (vs.width > 0 && vs.height > 0) {
            // Worked example: 1920x1080 with pixel ratio 1 gives 1.7777778, within range, so the
            // Rational is (int) 1777.7778 = 1777 over 1000.
            aspect = (float) vs.width * vs.pixelRatio / vs.height;
            // Clamped to the range the platform accepts for picture-in-picture, from 1:2.39 to
            // 2.39:1, since an out-of-range ratio makes the params invalid.
            aspect = RangesKt.coerceIn(aspect, 0.41841003F, 2.39F);
            b.setAspectRatio(new Rational((int) (aspect * 1000f), 1000));
        } else {
            b.setAspectRatio(new Rational(16, 9));
        }

        // Action order is previous, play/pause, next; previous and next appear only when the
        // current item has neighbours.
        List<RemoteAction> actions = CollectionsKt.createListBuilder();
        PlayableItem currentItem = state.media;
        boolean hasCurrent = currentItem != null;

        if (hasCurrent && currentItem.hasNeighbours()) {
            // Request codes 3, 1 and 2 are distinct, so each action gets its own PendingIntent.
            actions.add(createPipAction(3, android.R.drawable.ic_media_previous, "Chaîne précédente"));
        }
        // A single slot toggles between pause and play based on isPlaying, both using request code
        // 1.
        actions.add(state.isPlaying
                ? createPipAction(1, android.R.drawable.ic_media_pause, "Pause")
                : createPipAction(1, android.R.drawable.ic_media_play, "Lecture"));
        if (hasCurrent && currentItem.hasNeighbours()) {
            actions.add(createPipAction(2, android.R.drawable.ic_media_next, "Chaîne suivante"));
        }
        b.setActions(CollectionsKt.build(actions));

        if (Build.VERSION.SDK_INT >= 31) {
            // Auto-entry is enabled only while playback is running and the user has
            // picture-in-picture turned on; the flag is reapplied each time the params are
            // rebuilt.
            boolean canAutoEnter = pipEnabled && state.isPlaying;
            b.setAutoEnterEnabled(canAutoEnter);
            b.setSeamlessResizeEnabled(false);
        }

        return b.build();
    }

    /** The activity's main view model, made on first use. */
    public final MainViewModel viewModel() {
        return (MainViewModel) viewModelLazy.getValue();
    }

    // Double-checked lazy creation of the activity component manager
    public final ActivityComponentHolder getDiComponent() {
        // The first null check skips locking once the holder exists; the second, under the lock,
        // stops two threads from each creating one.
        if (diComponent == null) {
            synchronized (lock) {
                if (diComponent == null) {
                    diComponent = new ActivityComponentHolder(this);
                }
            }
        }
        return diComponent;
    }

    public final void enterPictureInPicture() {
        // Entry is attempted only when the device supports picture-in-picture and something is
        // loaded; any exception while building the params or entering the mode is swallowed, so
        // the call never fails.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            PlayerUiState state = (PlayerUiState) getPlayerManager().playerUiState.getValue();
            if (state.media != null) {
                try {
                    PictureInPictureParams params = buildPipParams();
                    enterPictureInPictureMode(params);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public final PlayerManager getPlayerManager() {
        PlayerManager manager = this.playerManager;
        if (manager != null) {
            return manager;
        } else {
            // The helper always throws, so the throw null below is never reached; it only ends the
            // method for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("playerManager");
            throw null;
        }
    }

    public final ActivationManager getProvisioning() {
        ActivationManager manager = this.provisioning;
        if (manager != null) {
            return manager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("provisioning");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Both branches install a splash screen with the same keep-on-screen condition; only the
        // controller class differs by API level.
        if (Build.VERSION.SDK_INT >= 31) {
            SplashControllerApi31 splashScreen = new SplashControllerApi31(this);
            splashScreen.install();
            splashScreen.setCondition(new SplashCondition((byte) 22));
        } else {
            SplashController splashScreen = new SplashController(this);
            splashScreen.install();
            splashScreen.setCondition(new SplashCondition((byte) 22));
        }

        BarStyle lightTheme = new BarStyle(0, 0, new ValueConverter((byte) 28));
        BarStyle darkTheme = new BarStyle(EdgeToEdgeHelper.lightScrim, EdgeToEdgeHelper.darkScrim, new ValueConverter((byte) 28));
        EdgeToEdgeHelper.enable(this, lightTheme, darkTheme);

        // Runs the base onCreate, so it must come after the splash and edge-to-edge setup and
        // before the lifecycle scope is used and the injected fields are read below.
        initViewModelState(savedInstanceState);
        // Two startup coroutines run on every create; a third, at the fresh-launch check below,
        // runs only when there is no saved state.
        AppUtilKt.launchCoroutine(KtxUtils.lifecycleScope(this), null, null, new MainActivityStartup(this, null, (byte) 1), 3);
        AppUtilKt.launchCoroutine(KtxUtils.lifecycleScope(this), null, null, new MainActivityStartup(this, null, (byte) 2), 3);

        pictureInPictureListeners.add(this.pipListener);
        IntentFilter pipFilter = new IntentFilter("com.example.player.PIP_ACTION");
        // The filter's action string matches the one createPipAction puts on its intents; flag 4
        // is Context.RECEIVER_NOT_EXPORTED, so only broadcasts from within the app are delivered.
        ReceiverCompat.register(this, this.pipActionReceiver, pipFilter, 4);

        SourceRepository repository = this.sourceRepository;
        if (repository != null) {
            AppUtilKt.launchCoroutine(repository.getScope(), null, null, new SuspendBlock((byte) 3, null, repository), 3);
            // A refresh is launched unless the device is already in the Provisioned state.
            if (!(getProvisioning().getState().getValue() instanceof DeviceState.Provisioned)) {
                getProvisioning().launchRefresh();
            }
            UpdateChecker checker = this.updateChecker;
            if (checker != null) {
                // Passes true on a fresh launch and false when the activity is recreated from
                // saved state.
                checker.check(savedInstanceState == null);
                if (savedInstanceState == null) {
                    AppUtilKt.launchCoroutine(KtxUtils.lifecycleScope(this), null, null, new MainActivityStartup(this, null, (byte) 3), 3);
                }

                ContentCallback callback = new ContentCallback(this, (byte) 19);
                ComposableBlock content = new ComposableBlock(-358900823, callback);

                ViewGroup.LayoutParams layoutParams = ContentLayout.DEFAULT_LAYOUT_PARAMS;
                // Looks for a content host already set as the first child of the content root; if
                // found, it is given the new content instead of adding a second view.
                View composeView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
                ContentHostView existing = composeView instanceof ContentHostView ? (ContentHostView) composeView : null;
                if (existing != null) {
                    // Reuse the existing content view
                    existing.setParentCompositionContext(null);
                    existing.setContent(content);
                    return;
                }
                ContentHostView contentView = new ContentHostView(this);
                contentView.setParentCompositionContext(null);
                contentView.setContent(content);
                View decorView = getWindow().getDecorView();
                // Each view-tree owner is set on the decor view only when none is found, so the
                // composed content can look up the lifecycle, view model store and saved state
                // registry.
                if (LifecycleOwnerLookup.findLifecycleOwner(decorView) == null) {
                    decorView.setTag(com.kanapetv.app.R.id.view_tree_lifecycle_owner, this);
                }
                if (IconCatalog.findViewModelStoreOwner(decorView) == null) {
                    decorView.setTag(com.kanapetv.app.R.id.view_tree_view_model_store_owner, this);
                }
                if (KeyEventUtils.findSavedStateRegistryOwner(decorView) == null) {
                    decorView.setTag(com.kanapetv.app.R.id.view_tree_saved_state_registry_owner, this);
                }

                setContentView(contentView, layoutParams);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("updateChecker");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sourceRepository");
        throw null;
    }

    @Override
    public final void onDestroy() {
        pictureInPictureListeners.remove(this.pipListener);
        // Undoes the listener and receiver registrations from onCreate, then releaseSavedState
        // runs the base onDestroy.
        unregisterReceiver(this.pipActionReceiver);
        releaseSavedState();
    }

    @Override
    public final void onStart() {
        super.onStart();
        ActivationManager manager = getProvisioning();
        // Refresh provisioning when the last refresh is more than 30 minutes old
        if (manager.isActivated()) {
            // Example: a last check 40 minutes ago gives 2,400,000 ms, which exceeds 1,800,000, so
            // a refresh is launched.
            long elapsed = System.currentTimeMillis() - manager.getLastCheckTime();
            if (elapsed > 1800000L) {
                manager.launchRefresh();
            }
        }
        UpdateChecker checker = this.updateChecker;
        if (checker != null) {
            // Every start runs an update check with false, unlike the fresh-launch check in
            // onCreate.
            checker.check(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("updateChecker");
            throw null;
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Below API 31 there is no automatic entry, so leaving the app while playing enters
        // picture-in-picture here; on 31+ setAutoEnterEnabled in buildPipParams covers this.
        if (Build.VERSION.SDK_INT < 31 && pipEnabled) {
            PlayerUiState state = (PlayerUiState) getPlayerManager().playerUiState.getValue();
            if (state.isPlaying) {
                enterPictureInPicture();
            }
        }
    }

    public final void initViewModelState(Bundle savedInstanceState) {
        // The base onCreate is called from here, not from onCreate, so it runs after the splash
        // and bar setup.
        super.onCreate(savedInstanceState);
        ActivityComponentHolder diComp = getDiComponent();
        RetainedComponentManager retained = diComp.retainedManager;
        BaseComponentActivity activity = retained.owner;
        MainActivity mainActivity = retained.activity;
        ActivityModelFactory factory = new ActivityModelFactory(mainActivity, (byte) 0);
        ModelStore store = activity.getModelStore();
        DefaultExtras extrasStore = PreviousIcon.defaultExtras(activity);
        ContextHolder provider = new ContextHolder(store, factory, extrasStore);
        ClassRef viewModelClass = ClassRefs.of(RetainedComponentViewModel.class);
        String canonicalName = viewModelClass.getQualifiedName();
        if (canonicalName != null) {
            // Uses the same key format as ViewModelProvider's default key, so the same retained
            // view model is returned across configuration changes.
            ValidationResult holder = ((RetainedComponentViewModel) provider.get(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)).holder;
            diComp.savedStateHolder = holder;
            // Extras are stored only when none are set; a holder not marked as belonging to a
            // ComponentActivity throws IllegalStateException instead.
            if (holder.extras == null) {
                ModelExtras extras = diComp.hostActivity.getCreationExtras();
                if (holder.isComponentActivity) {
                    holder.extras = extras;
                    return;
                }
                ErrorUtils.illegalState("setExtras should only be called for an Activity that extends ComponentActivity");
            }
            return;
        }
        // Reached only when the class has no qualified name, as with local or anonymous classes.
        ErrorUtils.illegalArgument("Local and anonymous classes can not be ViewModels");
    }

    public final void releaseSavedState() {
        // The base onDestroy runs first; the extras stored in initViewModelState are then cleared,
        // and a null holder means none were ever stored.
        super.onDestroy();
        ValidationResult holder = getDiComponent().savedStateHolder;
        if (holder != null) {
            holder.extras = null;
        }
    }

    public final RemoteAction createPipAction(int requestCode, int iconRes, String title) {
        // The intent is limited to this app's package, and its "action" extra carries the request
        // code that the receiver reads.
        Intent broadcastIntent = new Intent("com.example.player.PIP_ACTION").setPackage(getPackageName()).putExtra("action", requestCode);
        // The distinct request code keeps FLAG_UPDATE_CURRENT from overwriting another action's
        // PendingIntent; FLAG_IMMUTABLE meets the mutability flag that API 31+ requires.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, broadcastIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Icon icon = Icon.createWithResource(this, iconRes);
        return new RemoteAction(icon, title, title, pendingIntent);
    }
}
