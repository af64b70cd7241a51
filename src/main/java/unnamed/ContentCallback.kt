package unnamed

import com.alvaria.player.MainActivity

/**
 * The activity's root content (kind 19), behind the activation check: the activation screen for
 * every state but Provisioned, and the app once the device is provisioned (until the screens
 * come, a line that says so).
 */
class ContentCallback(private val activity: MainActivity, private val kind: Byte) : TwoArgFunction {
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
