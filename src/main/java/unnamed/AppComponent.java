/*
 * Collects the app-wide providers in public fields, which callers such as ActivityEntryPointImpl
 * and PlaybackService read and cast to the type they expect. Each field pairs this component with
 * a fixed slot number, from 0 to 20, inside a DoubleCheck, so the object behind a field is built
 * at most once and then shared. A field's name must match what its slot builds, because callers
 * cast the result without checking.
 */
package unnamed;

/**
 * The app's singleton component, as Hilt generates it: one double-checked provider per slot of
 * DependencyProvider, each building its object on first use. `component` is the component itself
 * (the retained components reach it through it).
 */
public class AppComponent implements AppEntryPoint, RetainedComponentEntryPoint {
    public final ApplicationContextModule applicationContextModule;
    /**
     * Exposes this same instance, so code holding the component can pass it on through this field.
     */
    public final AppComponent component = this;
    /**
     * Field initializers run before the constructor body, so applicationContextModule is still
     * null while these providers are created. That is harmless only because DoubleCheck defers
     * building to the first get(), after the constructor has set it.
     */
    public final DaggerProvider httpClientProvider = new DoubleCheck(new DependencyProvider(this, 0));
    public final DaggerProvider settingsRepositoryProvider = new DoubleCheck(new DependencyProvider(this, 1));
    public final DaggerProvider settingsStoreProvider = new DoubleCheck(new DependencyProvider(this, 2));
    public final DaggerProvider credentialCipherProvider = new DoubleCheck(new DependencyProvider(this, 3));
    public final DaggerProvider sharedDependencyProvider = new DoubleCheck(new DependencyProvider(this, 4));
    public final DaggerProvider sourceRepositoryProvider = new DoubleCheck(new DependencyProvider(this, 5));
    public final DaggerProvider appDatabaseProvider = new DoubleCheck(new DependencyProvider(this, 6));
    public final DaggerProvider xtreamClientProvider = new DoubleCheck(new DependencyProvider(this, 7));
    public final DaggerProvider remoteApiProvider = new DoubleCheck(new DependencyProvider(this, 8));
    public final DaggerProvider retrofitProvider = new DoubleCheck(new DependencyProvider(this, 9));
    public final DaggerProvider channelRepositoryProvider = new DoubleCheck(new DependencyProvider(this, 10));
    public final DaggerProvider playerManagerProvider = new DoubleCheck(new DependencyProvider(this, 11));
    public final DaggerProvider streamHttpClientProvider = new DoubleCheck(new DependencyProvider(this, 12));
    public final DaggerProvider programRepositoryProvider = new DoubleCheck(new DependencyProvider(this, 13));
    public final DaggerProvider playbackRepositoryProvider = new DoubleCheck(new DependencyProvider(this, 14));
    public final DaggerProvider artworkRepositoryProvider = new DoubleCheck(new DependencyProvider(this, 15));
    public final DaggerProvider networkFetcherProvider = new DoubleCheck(new DependencyProvider(this, 16));
    public final DaggerProvider activationManagerProvider = new DoubleCheck(new DependencyProvider(this, 17));
    public final DaggerProvider contextHelperProvider = new DoubleCheck(new DependencyProvider(this, 18));
    public final DaggerProvider updateCheckerProvider = new DoubleCheck(new DependencyProvider(this, 19));
    public final DaggerProvider updateInstallerProvider = new DoubleCheck(new DependencyProvider(this, 20));

    /**
     * The application context module is the only thing passed in; every other dependency comes
     * from the slots above.
     */
    public AppComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
    }
}
