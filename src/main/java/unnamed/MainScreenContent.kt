package unnamed

import com.alvaria.player.MainActivity

/** The main view model as ComposeLambda2 kind 2 provides it (AppModelLocal). */
interface AppModel

object AppModelLocal {
    @JvmField val local = ProviderKey { null }
}

object ActivityLocal {
    @JvmField val local = ProviderKey { null }
}

/**
 * The app's screen (ComposeLambda2 kind 2 composes it under its providers), behind the activation
 * check: the activation screen for every state but Provisioned, and the app once the device is
 * provisioned (until its screens come, a line that says so). The check reads only the activity;
 * the flag and the three states are kind 2's, for the screens behind it.
 */
class MainScreenContent(
    flag: Boolean,
    private val activity: MainActivity,
    firstState: MutableStateRef?,
    screenState: UiStateHolder?,
    lastState: MutableStateRef?,
) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        val manager = activity.getProvisioning()
        val state = LayoutUtils.collectState(manager.state, c).value as DeviceState
        if (state is DeviceState.Provisioned) {
            Texts.text("Abonnement actif : " + state.name, null, 0L, 0L, null, null, 0L, null, 0L, 0, true,
                Int.MAX_VALUE, 1, null, c, 0, 0, 0)
            return Unit
        }
        val component = (activity.getDi() as ActivityEntryPointImpl).singletonComponent
        val identity = (component.contextHelperProvider.get() as DeviceProvider).identity.value
        ActivationScreens.ActivationScreen(state as ActivationState, identity, ZeroArgFunction { manager.launchRefresh() }, c as Composer, 0)
        return Unit
    }
}
