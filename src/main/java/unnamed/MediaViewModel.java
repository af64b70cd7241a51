/*
 * Turns repository flows into StateStreams held in the view model's scope for the UI. Source and
 * settings data feed tracks, and its distinct mapping uiState drives most other streams through
 * stateFor. Assignment order therefore matters: tracks before uiState, uiState before any stateFor
 * call, and playlists and genres before nowPlaying. Library entries, library status and a settings
 * field feed their own streams directly.
 */
package unnamed;

public final class MediaViewModel extends BaseViewModel {
    public final ProgramRepository repository;

    public final SettingsRepository savedState;

    public final StateStream albums;

    public final StateStream tracks;

    public final SourceFlow uiState;

    public final StateStream artists;

    public final StateStream playlists;

    public final StateStream genres;

    public final StateStream folders;

    public final StateStream favorites;

    public final StateStream recents;

    public final StateStream searchResults;

    public final StateStream downloads;

    public final StateStream queue;

    public final StateStream nowPlaying;

    public final StateStream covers;

    public final StateStream lyrics;

    public final StateStream settings;

    public final StateStream sleepTimer;

    public final StateStream loading;

    public MediaViewModel(final SourceRepository sourceRepository, final ProgramRepository programRepository, final LibraryRepository library, final ChannelRepository channelRepository, final SettingsRepository savedState) {
        super();
        // Calling getClass on each argument throws NullPointerException for a null repository
        // before any flow is wired.
        sourceRepository.getClass();
        programRepository.getClass();
        library.getClass();
        channelRepository.getClass();
        savedState.getClass();
        this.repository = programRepository;
        this.savedState = savedState;

        final CombinedFlow sourceFlow = sourceRepository.flow;
        // Mirrors the source flow, with a null initial value until it first emits.
        this.albums = FlowStates.stateIn(sourceFlow, AndroidViewUtils.viewModelScope(this), SharingModes.defaultMode(), null);
        final StateStream settingsState = savedState.state;
        // Only distinct values from StateFieldFlow variant 3 reach the combination, so repeated
        // equal settings do not recompute tracks.
        SourceFlow settingsFlow = CoreUtils.distinctFlow(new StateFieldFlow(settingsState, (byte) 3));
        CombineBlock combineTracks = new CombineBlock(3, null, (byte) 2);
        this.tracks = FlowStates.stateIn(new CombinedFlow(sourceFlow, settingsFlow, combineTracks, (byte) 0),
                AndroidViewUtils.viewModelScope(this), SharingModes.defaultMode(), null);
        this.uiState = CoreUtils.distinctFlow(new MapFlow(this.tracks, (byte) 1));
        ViewModelLoader artistLoader = new ViewModelLoader(this, (byte) 0);
        NoItems noItems = NoItems.INSTANCE;
        // Artists and settings start from NoItems and the other list streams from NoEntries, until
        // their loaders emit.
        this.artists = stateFor(noItems, artistLoader);
        ViewModelLoader playlistLoader = new ViewModelLoader(this, (byte) 1);
        NoEntries noEntries = NoEntries.INSTANCE;
        this.playlists = stateFor(noEntries, playlistLoader);
        this.genres = stateFor(noEntries, new ViewModelLoader(this, (byte) 2));
        this.folders = stateFor(noEntries, new ViewModelLoader(this, (byte) 3));
        this.favorites = stateFor(noEntries, new ViewModelLoader(this, (byte) 4));
        this.recents = stateFor(noEntries, new ViewModelLoader(this, (byte) 5));
        this.searchResults = stateFor(noEntries, new ViewModelLoader(this, (byte) 6));
        this.downloads = stateFor(noEntries, new ViewModelLoader(this, (byte) 7));
        this.settings = stateFor(noItems, new RepositoryLoader(channelRepository, (byte) 29));
        CombineBlock combinePlaying = new CombineBlock(3, null, (byte) 1);
        // Recombined whenever playlists or genres emits, starting from NoEntries.
        this.nowPlaying = FlowStates.stateIn(new CombinedFlow(this.playlists, this.genres, combinePlaying, (byte) 0),
                AndroidViewUtils.viewModelScope(this), SharingModes.defaultMode(), noEntries);

        CombinedFlow flow = library.entries;
        // Covers and lyrics both read library entries, through MappedFlow variants 0 and 1.
        this.covers = FlowStates.stateIn(new MappedFlow(flow, (byte) 0),
                AndroidViewUtils.viewModelScope(this), SharingModes.defaultMode(), noEntries);
        this.lyrics = FlowStates.stateIn(new MappedFlow(flow, (byte) 1),
                AndroidViewUtils.viewModelScope(this), SharingModes.defaultMode(), noEntries);
        this.sleepTimer = FlowStates.stateIn(library.status,
                AndroidViewUtils.viewModelScope(this), SharingModes.defaultMode(), noEntries);
        this.loading = FlowStates.stateIn(
                new StateFieldFlow(settingsState, (byte) 4),
                AndroidViewUtils.viewModelScope(this),
                SharingModes.defaultMode(),
                savedState.snapshot().initialValue);
        // Unlike the list streams, the queue starts from the integer 0.
        this.queue = this.stateFor(0, new ViewModelLoader(this, (byte) 8));
    }

    public final StateStream stateFor(final Object initialValue, Converter loader) {
        // Each uiState emission reruns the loader through FlowTransforms.flatMapLatest. The result
        // is shared with a SharingTimeout of 5000L and Long.MAX_VALUE, rather than the default
        // mode used for the directly built streams.
        FlatMapBlock block = new FlatMapBlock((byte) 1, null, initialValue, loader);
        return FlowStates.stateIn(FlowTransforms.flatMapLatest(this.uiState, block),
                AndroidViewUtils.viewModelScope(this),
                new SharingTimeout(5000L, Long.MAX_VALUE),
                initialValue);
    }

}
