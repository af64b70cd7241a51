package unnamed;

/**
 * The view-model component: one provider per injected view model, under the keys
 * HiltViewModelFactory maps. The main view model (SourceDeps) is built here; the others come with
 * their screens.
 */
public final class ViewModelComponent extends ViewModelGraph implements ViewModelEntryPoint {
    public final AppComponent singletonComponent;
    public final RetainedComponent retainedComponent;
    public final ql3 c6Provider;
    public ql3 xuProvider, ml1Provider, u62Provider, sq2Provider, kg3Provider, ay3Provider, r14Provider, s34Provider, rd4Provider;

    public ViewModelComponent(AppComponent singletonComponent, RetainedComponent retainedComponent, SavedState handle) {
        super(handle);
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        this.c6Provider = () -> new SourceDeps(handle, (SourceRepository) singletonComponent.sourceRepositoryProvider.get());
        this.xuProvider = () -> new BrowseViewModel(handle, (SourceRepository) singletonComponent.sourceRepositoryProvider.get(), (ProgramRepository) singletonComponent.programRepositoryProvider.get(), (PlaybackRepository) singletonComponent.playbackRepositoryProvider.get(), (ChannelRepository) singletonComponent.channelRepositoryProvider.get());
        this.ml1Provider = () -> new HomeViewModel((SourceRepository) singletonComponent.sourceRepositoryProvider.get(), (ProgramRepository) singletonComponent.programRepositoryProvider.get(), (PlaybackRepository) singletonComponent.playbackRepositoryProvider.get(), (ChannelRepository) singletonComponent.channelRepositoryProvider.get(), (SettingsRepository) singletonComponent.settingsRepositoryProvider.get());
        this.sq2Provider = () -> new MovieDetailsViewModel(handle, (SourceRepository) singletonComponent.sourceRepositoryProvider.get(), (ProgramRepository) singletonComponent.programRepositoryProvider.get(), (PlaybackRepository) singletonComponent.playbackRepositoryProvider.get(), (ArtworkRepository) singletonComponent.artworkRepositoryProvider.get());
        this.s34Provider = () -> new SettingsViewModel((SettingsRepository) singletonComponent.settingsRepositoryProvider.get(), (SourceRepository) singletonComponent.sourceRepositoryProvider.get(), (PlaybackRepository) singletonComponent.playbackRepositoryProvider.get(), (ActivationManager) singletonComponent.activationManagerProvider.get(), (UpdateChecker) singletonComponent.updateCheckerProvider.get());
        this.ay3Provider = () -> new ProgramViewModel((ProgramRepository) singletonComponent.programRepositoryProvider.get(), (PlaybackRepository) singletonComponent.playbackRepositoryProvider.get());
        this.u62Provider = () -> new ContentViewModel((PlaybackRepository) singletonComponent.playbackRepositoryProvider.get());
        this.kg3Provider = () -> new PlayerControlsViewModel((PlayerManager) singletonComponent.playerManagerProvider.get(), (ChannelRepository) singletonComponent.channelRepositoryProvider.get(), (PlaybackRepository) singletonComponent.playbackRepositoryProvider.get());
        this.r14Provider = () -> new DetailViewModel(handle, (SourceRepository) singletonComponent.sourceRepositoryProvider.get(), (ProgramRepository) singletonComponent.programRepositoryProvider.get(), (PlaybackRepository) singletonComponent.playbackRepositoryProvider.get(), (ArtworkRepository) singletonComponent.artworkRepositoryProvider.get());
    }
}
