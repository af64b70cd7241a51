@file:Suppress("UNCHECKED_CAST")

package unnamed

/** The browse screen: ComposeRenderer's two-pane row (variant 0) over a BrowseViewModel. */
object BrowseScreen {
    /**
     * The categories in the leading pane (a click selects one); in the trailing pane the selected
     * category's channels, else the live guide; a live channel shows the programme airing now; a click plays it (a
     * series opens its details), its star adds it to the favourites or removes it.
     */
    @JvmStatic
    fun content(viewModel: BrowseViewModel, onPlay: (StreamRecord) -> Unit, composer: ComposerImpl, changed: Int) {
        val categories = LayoutUtils.collectState(viewModel.categories, composer).value as List<CategoryEntity>
        val channels = LayoutUtils.collectState(viewModel.channels, composer).value as List<StreamRecord>
        val guide = LayoutUtils.collectState(viewModel.liveGuide, composer).value as List<LiveGuideEntry>
        val favorites = LayoutUtils.collectState(viewModel.favorites, composer).value as List<FavoriteEntity>
        val star = { it: StreamRecord -> RememberedComposable(3, TwoArgFunction { c, _ ->
            FavoriteStar.content(it.name, favorites.any { f -> f.isOf(it.sourceId, it.kind, it.streamKey) }, { viewModel.toggleFavorite(it) }, c as ComposerImpl)
        }) }
        val leading = RememberedComposable(1, TwoArgFunction { c, _ ->
            (c as ComposerImpl).holder("Column", null, {}) {
                categories.forEach { item(it.name, null, { viewModel.selectCategory(it.id) }, c) }
            }
        })
        val trailing = RememberedComposable(2, TwoArgFunction { c, _ ->
            (c as ComposerImpl).holder("Column", null, {}) {
                if (channels.isNotEmpty()) {
                    channels.forEach { ch -> item(ch.name, guide.firstOrNull { it.channel.id == ch.id }?.current?.title, { onPlay(ch) }, c, star(ch)) }
                } else {
                    guide.forEach { item(it.channel.name, it.current?.title, { onPlay(it.channel) }, c, star(it.channel)) }
                }
            }
        })
        ComposeRenderer(ArrayWrapper(emptyArray(), 0), Density(1f), InsetSource { 0f }, leading, trailing, 0)
            .compose(BoxConstraintsScope(Constraints.UNBOUNDED, Density(1f)), composer, 0)
    }

    private fun item(title: String, detail: String?, onClick: () -> Unit, composer: ComposerImpl, star: Composable? = null) =
        Card.item(text(title), ZeroArgFunction { onClick() }, EmptyModifier.instance, trailing(detail, star), false, null, null, composer, 0)

    /** The row's detail line, then its star. */
    private fun trailing(detail: String?, star: Composable?) = if (star == null) detail?.let { text(it) } else RememberedComposable(4, TwoArgFunction { c, _ ->
        detail?.let { text(it).invoke(c, 0) }
        star.invoke(c, 0)
    })

    private fun text(text: String) = RememberedComposable(0, TwoArgFunction { c, _ ->
        Texts.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, true, 1, 1, null, c as ComposerImpl, 0, 0, 0)
    })
}

/** The movie details screen: ComposeRenderer's film card (variant 1) over a MovieDetailsViewModel. */
object MovieDetailsScreen {
    /**
     * The card shows the loaded Xtream details over the route's title and poster, and the load error; a click plays the film.
     * The star shows whether the film is a favourite (`secondaryFlow`) and adds or removes it (CallableTask kind 16).
     */
    @JvmStatic
    fun content(viewModel: MovieDetailsViewModel, onPlay: (WatchEntry) -> Unit, composer: ComposerImpl, changed: Int) {
        val state = LayoutUtils.collectState(viewModel.stateFlow, composer).value as PlayerState
        val favorite = LayoutUtils.collectState(viewModel.secondaryFlow, composer).value as Boolean
        val args = viewModel.args
        ComposeRenderer(
            state.details?.info, null, Metadata(args.title, args.imageUrl, ContentType.MOVIE, args.id), state.error,
            ZeroArgFunction { onPlay(viewModel.buildDetails()) }, 1,
        ).compose(ContentScope(), composer, 0)
        FavoriteStar.content(args.title, favorite, { CallableTask(viewModel, 16).execute() }, composer)
    }
}

/** The source picker: ComposeRenderer's default variant, open until a source or the retry row is clicked. */
object SourcePicker {
    @JvmStatic
    fun content(
        sources: List<SourceEntity>, selected: SourceEntity?, onSelect: (SourceEntity) -> Unit, onRetry: () -> Unit,
        composer: ComposerImpl, changed: Int,
    ) {
        var open = composer.rememberedValue()
        if (open !is MutableStateRef) {
            open = MutableStateRef(true, composer)
            composer.updateRememberedValue(open)
        }
        if (open.value != true) return
        ComposeRenderer(sources, ZeroArgFunction { onRetry() }, OneArgFunction { onSelect(it as SourceEntity) }, open, selected, 3)
            .compose(ItemScope(), composer, 0)
    }
}
