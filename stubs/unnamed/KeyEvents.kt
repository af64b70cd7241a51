// Stands in for Compose UI's KeyEvent (KeyEventHolder: the value class around the platform event)
// and KeyEvent.type (KeyEventHelper.getType: 2 KeyDown, 1 KeyUp, 0 Unknown).
package unnamed

import android.view.KeyEvent

class KeyEventHolder(@JvmField val nativeKeyEvent: KeyEvent)

object KeyEventHelper {
    @JvmStatic
    fun getType(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}
