// Stands in for Compose's MutableState (MutableStateRef, WritableState, UiStateHolder), State (ReadableState, StateHolder),
// MutableIntState (CounterState, IntStateRef) and collectAsState (LayoutUtils.collectState):
// a value whose change asks the composer that handed it out for a new pass from the root.
package unnamed

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

interface StateHolder {
    val value: Any?
}

interface ReadableState : StateHolder, StateValue, nf4 {
    override val value: Any?
}

interface WritableState : ReadableState {
    override var value: Any?
}

interface UiStateHolder : mt2

/** The value as an Int. */
interface CounterState : WritableState {
    var intValue: Int
        get() = value as Int
        set(value) {
            this.value = value
        }
}

open class MutableStateRef internal constructor(initial: Any?, private val composer: ComposerImpl) : UiStateHolder {
    override var value: Any? = initial
        set(value) {
            if (field != value) {
                field = value
                composer.invalidate()
            }
        }
}

class IntStateRef internal constructor(initial: Int, composer: ComposerImpl) : MutableStateRef(initial, composer), CounterState

object LayoutUtils {
    /** The flow's value as a state, kept while this call stays in the composition. */
    @JvmStatic
    fun collectState(flow: StateFlow<*>, composer: ComposerImpl): MutableStateRef {
        val changed = composer.changed(flow)
        var state = composer.rememberedValue()
        if (changed || state !is Collected) {
            state = Collected(flow, composer)
            composer.updateRememberedValue(state)
        }
        return state
    }

    private class Collected(flow: StateFlow<*>, composer: ComposerImpl) :
        MutableStateRef(flow.value, composer), Forgettable {
        private val job = composer.scope.launch { flow.collect { value = it } }

        override fun forgotten() = job.cancel()
    }

    /** PaddingValues; nothing is laid out headless. */
    @JvmStatic
    fun paddingValues(all: Float, defaults: Int) = ContentPadding()

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float) = modifier

    @JvmStatic
    fun paddingDefaults(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): ModifierChain = modifier
}
