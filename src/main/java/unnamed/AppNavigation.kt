package unnamed

import android.os.Bundle
import android.view.KeyEvent
import com.alvaria.player.MainActivity
import com.alvaria.player.ui.navigation.HomeRoute
import com.alvaria.player.ui.navigation.SettingsRoute
import kotlinx.coroutines.flow.MutableStateFlow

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
        extras.values[CreationKeys.DEFAULT_ARGS] = Bundle()
        val ref = ClassRefs.of(modelClass)
        val provider = ContextHolder(entry.store, activity.getDefaultViewModelProviderFactory(), extras)
        return provider.get(ref, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + ref.getQualifiedName()) as T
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
            SettingsRoute -> SettingsScreen.content(navigator.viewModel(entry, SettingsViewModel::class.java), c, 0)
            else -> home(navigator, name, c)
        }
        c.endGroup(false)
        c.endGroup(true)
        c.endGroup(false)
    }

    /** The start destination until the home screen comes: the subscription and a way to each screen. */
    private fun home(navigator: AppNavigator, name: String, c: ComposerImpl) {
        Texts.text("Abonnement actif : $name", null, 0L, 0L, null, null, 0L, null, 0L, 0, true, Int.MAX_VALUE, 1, null, c, 0, 0, 0)
        StringProvider.textButton("Paramètres", Action0 { navigator.navigate(SettingsRoute) }, Colors.EMPTY, null, 0L, c, 0, 0)
    }

    private const val KEY = 0x4e4156
}
