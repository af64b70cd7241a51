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
 * provisioned (the navigation graph, [AppNavHost]). The check reads only the activity;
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
            AppNavHost.content(activity, state.name, c)
            updateDialog(c)
            return Unit
        }
        val component = (activity.getDi() as ActivityEntryPointImpl).singletonComponent
        val identity = (component.contextHelperProvider.get() as DeviceProvider).identity.value
        ActivationScreens.ActivationScreen(state as ActivationState, identity, ZeroArgFunction { manager.launchRefresh() }, c as Composer, 0)
        updateDialog(c)
        return Unit
    }

    /** The update dialog over the screen while the checker holds an update; its dismiss drops the update until the next check, and the installer's state. */
    private fun updateDialog(c: ComposerImpl) {
        val checker = activity.updateChecker
        val installer = activity.updateInstaller
        c.startReplaceGroup(UPDATE_KEY)
        val info = LayoutUtils.collectState(checker.availableUpdate, c).value as UpdateInfo?
        if (info != null) {
            var isFireTv = c.rememberedValue()
            if (isFireTv !is MutableStateRef) {
                isFireTv = MutableStateRef(activity.packageManager.hasSystemFeature("amazon.hardware.fire_tv"), c)
                c.updateRememberedValue(isFireTv)
            }
            val status = LayoutUtils.collectState(installer.progress, c)
            UpdateScreenContent(info, installer, ContentScope(), activity, Action0 { checker.availableUpdate.value = null; installer.progress.value = IdleState; Unit }, status, isFireTv, 0).invoke(c, 0)
        }
        c.endGroup(false)
    }

    private companion object {
        const val UPDATE_KEY = 0x555044
    }
}
