// Stands in for Compose UI's LocalContext (ContextAmbient.local) and LocalClipboardManager
// (ClipboardLocal.local, ClipboardHolder over Android's ClipboardManager); ContentHostView
// provides both.
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ContextAmbient {
    @JvmField val local = ProviderKey { null }
}

object ClipboardLocal {
    @JvmField val local = ProviderKey { null }
}

class ClipboardHolder(private val context: Context) {
    fun setText(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
