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
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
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
    val sources = activity.sourceRepository.sourcesFlow.stateIn(activity.sourceRepository.dispatchers, SharingStarted.Eagerly, emptyList())
    val backStack = MutableStateFlow(listOf(Entry(HomeRoute, nextId++)))

    fun navigate(route: Any) {
        backStack.value = backStack.value + Entry(route, nextId++)
    }

    /** Leaves the top entry (its view models are cleared); false on the start destination. */
    fun back(): Boolean {
        val stack = backStack.value
        if (stack.size < 2) return false
        backStack.value = stack.dropLast(1)
        stack.last().store.clear()
        return true
    }

    /** hiltViewModel() in an entry: one model of the class per entry, its SavedState holding the route's arguments. */
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseViewModel> viewModel(entry: Entry, modelClass: Class<T>): T {
        val extras = PreviousIcon.defaultExtras(activity)
        extras.values[CreationKeys.DEFAULT_ARGS] = arguments(entry.route)
        val ref = ClassRefs.of(modelClass)
        val provider = ContextHolder(entry.store, activity.getDefaultViewModelProviderFactory(), extras)
        return provider.get(ref, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + ref.getQualifiedName()) as T
    }

    /** The route's fields as navigation hands them to the entry's SavedStateHandle. */
    private fun arguments(route: Any): Bundle = Bundle().also { bundle ->
        val fields = Json.encodeToJsonElement(serializer(route.javaClass), route) as? JsonObject ?: return@also
        fields.forEach { (key, value) ->
            val primitive = value as? JsonPrimitive
            when {
                primitive == null || primitive.isString -> bundle.putString(key, primitive?.content)
                else -> primitive.longOrNull?.let { bundle.putLong(key, it) } ?: bundle.putString(key, primitive.content)
            }
        }
    }

    /** Plays a stored channel, film or episode (the screens' rows name it by source, kind and key) on the player screen. */
    fun play(sourceId: Long, kind: ContentType, streamKey: String) {
        val manager = activity.getPlayerManager()
        val database = (activity.getDi() as ActivityEntryPointImpl).singletonComponent.appDatabaseProvider.get() as Database
        manager.coroutineScope.launch {
            val row = database.read { StreamQueryTask(sourceId, null, kind, streamKey, 0.toByte()).invoke(it) } as StreamRecord?
            if (row != null) play(cd3(row, null))
        }
    }

    /** Plays an item (a stored row, or an episode the series screen makes) on the player screen. */
    fun play(item: cd3) {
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
        c.startReusableNode()
        if (c.inserting) c.createNode { UiNode("Box") } else c.useNode()
        c.currentNode().onKey = { code -> code == KeyEvent.KEYCODE_BACK && navigator.back() }
        c.startReplaceGroup(entry.id)
        when (entry.route) {
            SettingsRoute -> navigator.viewModel(entry, SettingsViewModel::class.java).let {
                SettingsScreen.content(it, c, 0)
                SettingsActivation.content(it, Action0 { navigator.back() }, c, 0)
            }
            SearchRoute -> FavoritesHistorySearchKt.SearchScreen(
                Converter { navigator.play((it as StreamRecord).sourceId, it.kind, it.streamKey) },
                Converter { navigator.navigate((it as StreamRecord).let { row -> MediaArgs(row.sourceId, row.streamKey, row.name, row.plot, row.logoUrl) }) },
                Converter { navigator.navigate((it as StreamRecord).let { row -> SeriesArgs(row.sourceId, row.streamKey, row.name, row.plot, row.logoUrl) }) },
                navigator.viewModel(entry, SearchViewModel::class.java), c as ComposeScopeImpl, 1,
            )
            FavoritesRoute -> FavoritesHistorySearchKt.FavoritesScreen(
                Converter { navigator.play((it as FavoriteEntity).sourceId, it.kind, it.streamKey) },
                Converter { navigator.navigate((it as FavoriteEntity).let { row -> MediaArgs(row.sourceId, row.streamKey, row.name, null, row.logoUrl) }) },
                Converter { navigator.navigate((it as FavoriteEntity).let { row -> SeriesArgs(row.sourceId, row.streamKey, row.name, null, row.logoUrl) }) },
                navigator.viewModel(entry, LibraryViewModel::class.java), c as ComposeScopeImpl, 1,
            )
            // The history row holds the source id as its id and the stream key as its title.
            HistoryRoute -> FavoritesHistorySearchKt.HistoryScreen(
                Converter { navigator.play((it as HistoryEntity).id, it.kind, it.title) },
                navigator.viewModel(entry, LibraryViewModel::class.java), c as ComposeScopeImpl, 1,
            )
            PlayerRoute -> PlayerScreen.content(
                navigator.viewModel(entry, PlayerControlsViewModel::class.java),
                PlayerCallbacks(Action0 { navigator.back() }, Action0 { activity.enterPictureInPicture() }), c,
            )
            SourcesRoute -> SourcesScreen.content(navigator.viewModel(entry, SourceDeps::class.java), { navigator.navigate(BrowseRoute(it.id)) }, c)
            is BrowseRoute -> BrowseScreen.content(navigator.viewModel(entry, BrowseViewModel::class.java), { navigator.play(it.sourceId, it.kind, it.streamKey) }, c, 0)
            is MediaArgs -> MovieDetailsScreen.content(navigator.viewModel(entry, MediaViewModel2::class.java), { navigator.play(entry.route.sourceId, ContentType.MOVIE, entry.route.id) }, c, 0)
            is SeriesArgs -> SeriesDetailsScreen.content(navigator.viewModel(entry, DetailViewModel::class.java), { navigator.play(it) }, c, 0)
            else -> home(navigator, name, c)
        }
        c.endGroup(false)
        c.endGroup(true)
        c.endGroup(false)
    }

    /** The start destination until the home screen comes: the subscription, the sources to browse and a way to each screen. */
    private fun home(navigator: AppNavigator, name: String, c: ComposerImpl) {
        Texts.text("Abonnement actif : $name", null, 0L, 0L, null, null, 0L, null, 0L, 0, true, Int.MAX_VALUE, 1, null, c, 0, 0, 0)
        @Suppress("UNCHECKED_CAST")
        for (source in LayoutUtils.collectState(navigator.sources, c).value as List<SourceEntity>) {
            StringProvider.textButton(source.name, Action0 { navigator.navigate(BrowseRoute(source.id)) }, Colors.EMPTY, null, 0L, c, 0, 0)
        }
        StringProvider.textButton("Gérer mes listes", Action0 { navigator.navigate(SourcesRoute) }, Colors.EMPTY, null, 0L, c, 0, 0)
        StringProvider.textButton("Rechercher", Action0 { navigator.navigate(SearchRoute) }, Colors.EMPTY, null, 0L, c, 0, 0)
        StringProvider.textButton("Mes favoris", Action0 { navigator.navigate(FavoritesRoute) }, Colors.EMPTY, null, 0L, c, 0, 0)
        StringProvider.textButton("Vus récemment", Action0 { navigator.navigate(HistoryRoute) }, Colors.EMPTY, null, 0L, c, 0, 0)
        StringProvider.textButton("Paramètres", Action0 { navigator.navigate(SettingsRoute) }, Colors.EMPTY, null, 0L, c, 0, 0)
    }

    private const val KEY = 0x4e4156
}
