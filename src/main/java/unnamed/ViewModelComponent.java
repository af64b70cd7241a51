package unnamed;

/**
 * The view-model component: one provider per injected view model, under the keys
 * HiltViewModelFactory maps. The main view model (MainViewModel) is built here; the others come with
 * their screens.
 */
public final class ViewModelComponent extends ViewModelGraph implements ViewModelEntryPoint {
    public final AppComponent singletonComponent;
    public final RetainedComponent retainedComponent;
    public final DaggerProvider mainViewModelProvider;
    public DaggerProvider browseViewModelProvider, homeViewModelProvider, libraryViewModelProvider, movieDetailsViewModelProvider, playerControlsViewModelProvider, searchViewModelProvider, detailViewModelProvider, settingsViewModelProvider, rd4Provider;

    public ViewModelComponent(AppComponent singletonComponent, RetainedComponent retainedComponent, SavedState handle) {
        super(handle);
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        this.mainViewModelProvider = () -> new MainViewModel(handle, (SourceRepository) singletonComponent.sourceRepositoryProvider.get());
        this.browseViewModelProvider = () -> new BrowseViewModel(handle, (SourceRepository) singletonComponent.sourceRepositoryProvider.get(), (ProgramRepository) singletonComponent.programRepositoryProvider.get(), (PlaybackRepository) singletonComponent.playbackRepositoryProvider.get(), (ChannelRepository) singletonComponent.channelRepositoryProvider.get());
        this.homeViewModelProvider = () -> new HomeViewModel((SourceRepository) singletonComponent.sourceRepositoryProvider.get(), (ProgramRepository) singletonComponent.programRepositoryProvider.get(), (PlaybackRepository) singletonComponent.playbackRepositoryProvider.get(), (ChannelRepository) singletonComponent.channelRepositoryProvider.get(), (SettingsRepository) singletonComponent.settingsRepositoryProvider.get());
        this.movieDetailsViewModelProvider = () -> new MovieDetailsViewModel(handle, (SourceRepository) singletonComponent.sourceRepositoryProvider.get(), (ProgramRepository) singletonComponent.programRepositoryProvider.get(), (PlaybackRepository) singletonComponent.playbackRepositoryProvider.get(), (ArtworkRepository) singletonComponent.artworkRepositoryProvider.get());
        this.settingsViewModelProvider = () -> new SettingsViewModel((SettingsRepository) singletonComponent.settingsRepositoryProvider.get(), (SourceRepository) singletonComponent.sourceRepositoryProvider.get(), (PlaybackRepository) singletonComponent.playbackRepositoryProvider.get(), (ActivationManager) singletonComponent.activationManagerProvider.get(), (UpdateChecker) singletonComponent.updateCheckerProvider.get());
        this.searchViewModelProvider = () -> new ProgramViewModel((ProgramRepository) singletonComponent.programRepositoryProvider.get(), (PlaybackRepository) singletonComponent.playbackRepositoryProvider.get());
        this.libraryViewModelProvider = () -> new LibraryViewModel((PlaybackRepository) singletonComponent.playbackRepositoryProvider.get());
        this.playerControlsViewModelProvider = () -> new PlayerControlsViewModel((PlayerManager) singletonComponent.playerManagerProvider.get(), (ChannelRepository) singletonComponent.channelRepositoryProvider.get(), (PlaybackRepository) singletonComponent.playbackRepositoryProvider.get());
        this.detailViewModelProvider = () -> new DetailViewModel(handle, (SourceRepository) singletonComponent.sourceRepositoryProvider.get(), (ProgramRepository) singletonComponent.programRepositoryProvider.get(), (PlaybackRepository) singletonComponent.playbackRepositoryProvider.get(), (ArtworkRepository) singletonComponent.artworkRepositoryProvider.get());
    }
}
