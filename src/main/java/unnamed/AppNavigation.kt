package unnamed

import android.os.Bundle
import android.view.KeyEvent
import com.alvaria.player.MainActivity
import com.alvaria.player.ui.navigation.BrowseRoute
import com.alvaria.player.ui.navigation.FavoritesRoute
import com.alvaria.player.ui.navigation.HistoryRoute
import com.alvaria.player.ui.navigation.HomeRoute
import com.alvaria.player.ui.navigation.PlayerRoute
import com.alvaria.player.ui.navigation.SearchRoute
import com.alvaria.player.ui.navigation.SettingsRoute
import com.alvaria.player.ui.navigation.SourcesRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.serializer

/**
 * The navigation graph behind the activation check (the app's NavHost and its controller): a back
 * stack of routes, each entry with its own view models, made with the route's arguments; back pops.
 */
class AppNavigator(private val activity: MainActivity) {
    class Entry(val route: Any, val id: Int) {
        val store = ModelStore()
    }

    private var nextId = 0
    val backStack = MutableStateFlow(listOf(Entry(HomeRoute, nextId++)))

    fun navigate(route: Any) {
        show(backStack.value + Entry(route, nextId++))
    }

    /** Leaves the top entry (its view models are cleared); false on the start destination. Leaving the player stops playback. */
    fun back(): Boolean {
        val stack = backStack.value
        if (stack.size < 2) return false
        show(stack.dropLast(1))
        stack.last().store.clear()
        if (stack.last().route == PlayerRoute) activity.getPlayerManager().stop()
        return true
    }

    /** The new back stack; the main view model learns whether the player is on top (picture-in-picture follows it). */
    private fun show(stack: List<Entry>) {
        backStack.value = stack
        activity.viewModel().setPlayerOnScreen(stack.last().route == PlayerRoute)
    }

    /** hiltViewModel() in an entry: one model of the class per entry, its SavedState holding the route's arguments. */
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseViewModel> viewModel(entry: Entry, modelClass: Class<T>): T {
        val ref = ClassRefs.of(modelClass)
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + ref.getQualifiedName()
        // Every pass asks again; the arguments are encoded only when the model is first made.
        entry.store[key]?.let { if (modelClass.isInstance(it)) return it as T }
        val extras = PreviousIcon.defaultExtras(activity)
        extras.values[CreationKeys.DEFAULT_ARGS] = arguments(entry.route)
        return ContextHolder(entry.store, activity.getDefaultViewModelProviderFactory(), extras).get(ref, key) as T
    }

    /** The route's fields as navigation hands them to the entry's SavedStateHandle. */
    private fun arguments(route: Any): Bundle = Bundle().also { bundle ->
        val fields = Json.encodeToJsonElement(serializer(route.javaClass), route) as? JsonObject ?: return@also
        fields.forEach { (key, value) ->
            val primitive = value as? JsonPrimitive
            when {
                primitive is JsonNull -> {}
                primitive == null || primitive.isString -> bundle.putString(key, primitive?.content)
                else -> primitive.longOrNull?.let { bundle.putLong(key, it) } ?: bundle.putString(key, primitive.content)
            }
        }
    }

    /** The stored row a screen's item names: its source, kind, stream key, name and picture (a home item is of the home's source). */
    private class Ref(val sourceId: Long, val kind: ContentType, val key: String, val name: String, val image: String?)

    private fun ref(item: Any, homeSource: Long?): Ref? = when (item) {
        is StreamRecord -> Ref(item.sourceId, item.kind, item.streamKey, item.name, item.logoUrl)
        is FavoriteEntity -> Ref(item.sourceId, item.kind, item.streamKey, item.name, item.logoUrl)
        is DetailEntity -> ref(item.favorite, homeSource)
        is HistoryEntity -> Ref(item.sourceId, item.kind, item.streamKey, item.name, null)
        is ContentItem -> homeSource?.let { Ref(it, item.type, item.id, item.title, item.image) }
        else -> null
    }

    fun playItem(item: Any, homeSource: Long? = null) {
        // An episode has no channel row: its history row holds what the player takes, as the series screen's episodes do.
        if (item is HistoryEntity && item.kind == ContentType.SERIES_EPISODE) return play(episode(item))
        ref(item, homeSource)?.let { play(it.sourceId, it.kind, it.key) }
    }

    /** The history row's episode as DetailViewModel.playable makes it. */
    private fun episode(row: HistoryEntity) = episodeItem(row.sourceId, row.streamKey, row.name, row.logoUrl, row.containerExt, null, row.subtitle)

    /** A film opens its details, a series its episodes. */
    fun openItem(item: Any, series: Boolean, homeSource: Long? = null) {
        val row = ref(item, homeSource) ?: return
        navigate(if (series) SeriesArgs(row.sourceId, row.key, row.name, null, row.image) else MediaArgs(row.sourceId, row.key, row.name, null, row.image))
    }

    /** Plays a stored channel, film or episode (the screens' rows name it by source, kind and key) on the player screen. */
    fun play(sourceId: Long, kind: ContentType, streamKey: String) {
        val manager = activity.getPlayerManager()
        val database = (activity.getDi() as ActivityEntryPointImpl).singletonComponent.appDatabaseProvider.get() as Database
        manager.coroutineScope.launch {
            val row = database.read { StreamQueryTask(sourceId, null, kind, streamKey, 0.toByte()).invoke(it) } as StreamRecord?
            if (row != null) play(PlayableItem(row, null))
        }
    }

    /** Plays an item (a stored row, or an episode the series screen makes) on the player screen. */
    fun play(item: PlayableItem) {
        activity.getPlayerManager().play(item)
        navigate(PlayerRoute)
    }
}

/** The NavHost: the top entry's screen, inside a node that takes the back key while there is an entry to go back to. */
object AppNavHost {
    @JvmStatic
    fun content(activity: MainActivity, name: String, c: ComposerImpl) {
        c.startReplaceGroup(KEY)
        var navigator = c.rememberedValue()
        if (navigator !is AppNavigator) {
            navigator = AppNavigator(activity)
            c.updateRememberedValue(navigator)
        }
        @Suppress("UNCHECKED_CAST")
        val entry = (LayoutUtils.collectState(navigator.backStack, c).value as List<AppNavigator.Entry>).last()
        c.holder("Box", null, { onKey = { code -> code == KeyEvent.KEYCODE_BACK && navigator.back() } }) {
            c.startReplaceGroup(entry.id)
            when (entry.route) {
                SettingsRoute -> navigator.viewModel(entry, SettingsViewModel::class.java).let {
                    SettingsScreen.content(it, c, 0)
                    SettingsActivation.content(it, Action0 { navigator.back() }, c, 0)
                }
                SearchRoute -> FavoritesHistorySearchKt.SearchScreen(
                    Converter { navigator.playItem(it!!) }, Converter { navigator.openItem(it!!, false) }, Converter { navigator.openItem(it!!, true) },
                    navigator.viewModel(entry, SearchViewModel::class.java), c as ComposeScopeImpl, 1,
                )
                FavoritesRoute -> FavoritesHistorySearchKt.FavoritesScreen(
                    Converter { navigator.playItem(it!!) }, Converter { navigator.openItem(it!!, false) }, Converter { navigator.openItem(it!!, true) },
                    navigator.viewModel(entry, LibraryViewModel::class.java), c as ComposeScopeImpl, 1,
                )
                HistoryRoute -> FavoritesHistorySearchKt.HistoryScreen(
                    Converter { navigator.playItem(it!!) },
                    navigator.viewModel(entry, LibraryViewModel::class.java), c as ComposeScopeImpl, 1,
                )
                PlayerRoute -> PlayerScreen.content(
                    navigator.viewModel(entry, PlayerControlsViewModel::class.java),
                    PlayerCallbacks(Action0 { navigator.back() }, Action0 { activity.enterPictureInPicture() }), c,
                )
                SourcesRoute -> SourcesScreen.content(navigator.viewModel(entry, MainViewModel::class.java), { navigator.navigate(BrowseRoute(it.id)) }, c)
                is BrowseRoute -> BrowseScreen.content(navigator.viewModel(entry, BrowseViewModel::class.java), {
                    if (it.kind == ContentType.SERIES) navigator.openItem(it, true) else navigator.play(it.sourceId, it.kind, it.streamKey)
                }, c, 0)
                is MediaArgs -> MovieDetailsScreen.content(navigator.viewModel(entry, MovieDetailsViewModel::class.java), { navigator.play(entry.route.sourceId, ContentType.MOVIE, entry.route.id) }, c, 0)
                is SeriesArgs -> SeriesDetailsScreen.content(navigator.viewModel(entry, DetailViewModel::class.java), { navigator.play(it) }, c, 0)
                else -> home(navigator, entry, name, c)
            }
            c.endGroup(false)
        }
        c.endGroup(false)
    }

    /** The start destination: the subscription, a way to each screen, then the home's sections (HomeScreen). */
    private fun home(navigator: AppNavigator, entry: AppNavigator.Entry, name: String, c: ComposerImpl) {
        Texts.text("Abonnement actif : $name", null, 0L, 0L, null, null, 0L, null, 0L, 0, true, Int.MAX_VALUE, 1, null, c, 0, 0, 0)
        StringProvider.textButton("Gérer mes listes", Action0 { navigator.navigate(SourcesRoute) }, Colors.EMPTY, null, 0L, c, 0, 0)
        StringProvider.textButton("Rechercher", Action0 { navigator.navigate(SearchRoute) }, Colors.EMPTY, null, 0L, c, 0, 0)
        StringProvider.textButton("Mes favoris", Action0 { navigator.navigate(FavoritesRoute) }, Colors.EMPTY, null, 0L, c, 0, 0)
        StringProvider.textButton("Vus récemment", Action0 { navigator.navigate(HistoryRoute) }, Colors.EMPTY, null, 0L, c, 0, 0)
        StringProvider.textButton("Paramètres", Action0 { navigator.navigate(SettingsRoute) }, Colors.EMPTY, null, 0L, c, 0, 0)
        val model = navigator.viewModel(entry, HomeViewModel::class.java)
        val homeSource = { model.source.value?.id }
        val actions = HomeNavigator(
            onPlay = { navigator.playItem(it, homeSource()) },
            onOpenMovie = { navigator.openItem(it, false, homeSource()) },
            onOpenSeries = { navigator.openItem(it, true, homeSource()) },
            onBrowse = { source, kind, category -> source?.let { navigator.navigate(BrowseRoute(it.id, kind.name, category)) } },
            onManageSources = { navigator.navigate(SourcesRoute) },
        )
        c.startReplaceGroup(HOME_KEY)
        HomeScreen.content(model, actions, c, 0)
        c.endGroup(false)
    }

    private const val HOME_KEY = 0x484f4d

    private const val KEY = 0x4e4156
}
