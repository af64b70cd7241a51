/*
 * Builds view models on demand for a dependency-injection graph. Each factory carries a small
 * index, and get() switches on it to call one view model constructor. Dependencies come from the
 * provider fields of the shared SingletonProviders and are fetched through their own get() at each
 * build; some view models also take the handle from the ViewModelGraph. Every get() returns a new
 * view model instance, while whether the dependencies are shared depends on those providers.
 */
package unnamed;

public final class ModuleFactory implements DaggerProvider {
    public final SingletonProviders provider;
    public final ViewModelGraph module;
    public final byte type;

    /**
     * Here provider and module are only read in get(), so one pair can back many factories that
     * differ only by index.
     */
    public ModuleFactory(SingletonProviders provider, ViewModelGraph module, int type) {
        this.provider = provider;
        this.module = module;
        // Narrowed to a byte, so only 0–9 are valid. An out-of-range int can wrap onto a valid
        // case: 256 becomes 0 and builds MainViewModel.
        this.type = (byte) type;
    }

    // Builds the instance bound to this factory's index.
    @Override
    public final Object get() {
        ViewModelGraph module = this.module;
        SingletonProviders provider = this.provider;
        byte type = this.type;
        // Indices 0, 1, 4 and 7 pass module.handle as the first argument; the rest build only from
        // the singleton providers.
        switch (type) {
            case 0:
                return new MainViewModel(module.handle, (AppComponents) provider.appComponentsProvider.get());
            case 1:
                return new BrowseViewModel(module.handle, (AppComponents) provider.appComponentsProvider.get(), (ProgramRepository) provider.programRepositoryProvider.get(), (ContentRepository) provider.contentRepositoryProvider.get(), (ChannelRepository) provider.channelRepositoryProvider.get());
            case 2:
                return new MediaViewModel((AppComponents) provider.appComponentsProvider.get(), (ProgramRepository) provider.programRepositoryProvider.get(), (ContentRepository) provider.contentRepositoryProvider.get(), (ChannelRepository) provider.channelRepositoryProvider.get(), (SettingsStore) provider.settingsStoreProvider.get());
            case 3:
                return new LibraryViewModel((ContentRepository) provider.contentRepositoryProvider.get());
            case 4:
                return new MovieDetailsViewModel(module.handle, (AppComponents) provider.appComponentsProvider.get(), (ProgramRepository) provider.programRepositoryProvider.get(), (ContentRepository) provider.contentRepositoryProvider.get(), (ArtworkRepository) provider.artworkRepositoryProvider.get());
            case 5:
                // The player controls view model takes its PlayerManager from
                // playerViewModelProvider, so that provider must yield a PlayerManager or the cast
                // throws ClassCastException.
                return new PlayerControlsViewModel((PlayerManager) provider.playerViewModelProvider.get(), (ChannelRepository) provider.channelRepositoryProvider.get(), (ContentRepository) provider.contentRepositoryProvider.get());
            case 6:
                return new ProgramViewModel((ProgramRepository) provider.programRepositoryProvider.get(), (ContentRepository) provider.contentRepositoryProvider.get());
            case 7:
                return new DetailViewModel(module.handle, (AppComponents) provider.appComponentsProvider.get(), (ProgramRepository) provider.programRepositoryProvider.get(), (ContentRepository) provider.contentRepositoryProvider.get(), (ArtworkRepository) provider.artworkRepositoryProvider.get());
            case 8:
                return new SettingsViewModel((SettingsStore) provider.settingsStoreProvider.get(), (AppComponents) provider.appComponentsProvider.get(), (ProfileStore) provider.profileStoreProvider.get(), (ActivationManager) provider.activationManagerProvider.get(), (UpdateChecker) provider.updateCheckerProvider.get());
            case 9:
                return new ActivationViewModel((AppComponents) provider.appComponentsProvider.get(), (ChannelRepository) provider.channelRepositoryProvider.get(), (ActivationManager) provider.activationManagerProvider.get());
            // Reached for any index outside 0 to 9, for example a factory built with type 10 or
            // -1; the AssertionError carries the byte value.
            default:
                throw new AssertionError(type);
        }
    }
}
