package unnamed;

/**
 * The app's singleton component, as Hilt generates it: one double-checked provider per slot of
 * DependencyProvider, each building its object on first use. `component` is the component itself
 * (the retained components reach it through it).
 */
public class AppComponent implements AppEntryPoint, RetainedComponentEntryPoint {
    public final ApplicationContextModule applicationContextModule;
    public final AppComponent component = this;
    public final ql3 httpClientProvider = new cs0(new DependencyProvider(this, 0));
    public final ql3 settingsRepositoryProvider = new cs0(new DependencyProvider(this, 1));
    public final ql3 settingsStoreProvider = new cs0(new DependencyProvider(this, 2));
    public final ql3 credentialCipherProvider = new cs0(new DependencyProvider(this, 3));
    public final ql3 sharedDependencyProvider = new cs0(new DependencyProvider(this, 4));
    public final ql3 sourceRepositoryProvider = new cs0(new DependencyProvider(this, 5));
    public final ql3 appDatabaseProvider = new cs0(new DependencyProvider(this, 6));
    public final ql3 xtreamClientProvider = new cs0(new DependencyProvider(this, 7));
    public final ql3 remoteApiProvider = new cs0(new DependencyProvider(this, 8));
    public final ql3 retrofitProvider = new cs0(new DependencyProvider(this, 9));
    public final ql3 channelRepositoryProvider = new cs0(new DependencyProvider(this, 10));
    public final ql3 playerManagerProvider = new cs0(new DependencyProvider(this, 11));
    public final ql3 streamHttpClientProvider = new cs0(new DependencyProvider(this, 12));
    public final ql3 programRepositoryProvider = new cs0(new DependencyProvider(this, 13));
    public final ql3 playbackRepositoryProvider = new cs0(new DependencyProvider(this, 14));
    public final ql3 artworkRepositoryProvider = new cs0(new DependencyProvider(this, 15));
    public final ql3 networkFetcherProvider = new cs0(new DependencyProvider(this, 16));
    public final ql3 activationManagerProvider = new cs0(new DependencyProvider(this, 17));
    public final ql3 contextHelperProvider = new cs0(new DependencyProvider(this, 18));
    public final ql3 updateCheckerProvider = new cs0(new DependencyProvider(this, 19));
    public final ql3 updateInstallerProvider = new cs0(new DependencyProvider(this, 20));

    public AppComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
    }
}
