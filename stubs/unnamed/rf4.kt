// Stands in for kotlinx.coroutines' MutableStateFlow under the name rf4: k = the value setter.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

interface rf4<T> : MutableStateFlow<T> {
    fun k(value: T) {
        this.value = value
    }
}

private class StateCell<T>(flow: MutableStateFlow<T>) : rf4<T>, MutableStateFlow<T> by flow

/** MutableStateFlow([initial]) under the name above. */
fun <T> stateCell(initial: T): rf4<T> = StateCell(MutableStateFlow(initial))
