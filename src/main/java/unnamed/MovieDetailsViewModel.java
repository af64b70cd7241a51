/*
 * Holds one movie's detail screen state. The constructor decodes MediaArgs from the saved state
 * and creates a state holder whose read-only view is stateFlow. It derives two shared flows,
 * primaryFlow and secondaryFlow, from the playback repository's history and favorites, and starts
 * a PlayerStartCoroutine in the view-model scope. buildDetails turns the current state into a
 * WatchEntry, falling back to the navigation arguments when no details have loaded yet.
 */
package unnamed;

public final class MovieDetailsViewModel extends BaseViewModel {
    public final SourceRepository sourceRepository;
    public final ProgramRepository programRepository;
    public final PlaybackRepository playbackRepository;
    public final ArtworkRepository artworkRepository;
    public final MediaArgs args;
    public final MutableStateFlow state;
    public final StateFlow stateFlow;
    public final String key;
    public final StateFlow primaryFlow;
    public final StateFlow secondaryFlow;

    public MovieDetailsViewModel(SavedState savedStateHandle, SourceRepository sourceRepository, ProgramRepository programRepository, PlaybackRepository playbackRepository, ArtworkRepository artworkRepository) {
        this.sourceRepository = sourceRepository;
        this.programRepository = programRepository;
        this.playbackRepository = playbackRepository;
        this.artworkRepository = artworkRepository;
        this.args = (MediaArgs) KeyEventUtils.decodeArgs(savedStateHandle, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MediaArgs.class));
        this.state = AppUtilKt.toStateHolder(new PlayerState(null, null, true, null));
        this.stateFlow = SharedUtils.asStateFlow(this.state);
        ContentType contentType = ContentType.MOVIE;
        String title = this.args.title;
        // Key format: id|type|title
        this.key = this.args.id + "|" + contentType + "|" + title;
        // Both flows map a repository stream with this view model and are shared in the view-model
        // scope with a WhileSubscribedPolicy of 5000 and Long.MAX_VALUE. The last argument gives
        // their starting values: null for primaryFlow and false for secondaryFlow.
        this.primaryFlow = SharedUtils.stateIn(new MappedFlow(playbackRepository.history, this, (byte) 5), AndroidViewUtils.viewModelScope(this), new WhileSubscribedPolicy(5000L, Long.MAX_VALUE), null);
        this.secondaryFlow = SharedUtils.stateIn(new MappedFlow(playbackRepository.favorites, this, (byte) 6), AndroidViewUtils.viewModelScope(this), new WhileSubscribedPolicy(5000L, Long.MAX_VALUE), Boolean.FALSE);
        AppUtilKt.startAsyncJobWithDefaults(AndroidViewUtils.viewModelScope(this), null, null, new PlayerStartCoroutine((byte) 4, null, this), 3);
    }

    public final WatchEntry buildDetails() {
        PlayerState value = (PlayerState) this.state.getValue();
        MediaDetails details = value.details;
        Episode episode = value.episode;
        if (details != null) {
            WatchEntry entry = details.toEntry(null);
            String name;
            // The displayed name prefers the current episode's name; with no episode, or an
            // episode with a null name, the details' displayName is used.
            if (episode == null || (name = episode.name) == null) {
                name = value.details.displayName;
            }
            // Every field comes from the details entry except the name, which is the one chosen
            // above.
            return new WatchEntry(entry.id, entry.type, entry.title, entry.overview, entry.imageUrl, entry.bannerUrl, name, entry.sourceName, entry.sourceUrl, entry.position, entry.progress, entry.duration, entry.note);
        }
        // Without loaded details the entry is built from the navigation arguments, with type
        // MOVIE, no banner, and the episode's name when an episode is set.
        return new WatchEntry(this.args.id, ContentType.MOVIE, this.args.title, this.args.overview, this.args.imageUrl, null, episode != null ? episode.name : null, null, null, 8096);
    }
}
