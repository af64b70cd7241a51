// Stands in for Compose UI's ComposeView (ContentHostView): a FrameLayout that composes its content
// with the headless composer when it is attached or given content, and again on the main looper
// after a state the composer handed out changes. It also drives the screen for the start command
// and tests: dump, find, click, type, key, drag.
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

open class ContentHostView(context: Context) : FrameLayout(context) {
    val composer = ComposeScopeImpl()
    private var content: Function2<Any?, Any?, Any?>? = null
    private val handler = Handler(Looper.getMainLooper())
    private var scheduled = false

    init {
        composer.provided[ContextAmbient.local] = context
        composer.provided[ClipboardLocal.local] = ClipboardHolder(context)
        composer.onInvalidate = Runnable {
            if (!scheduled) {
                scheduled = true
                handler.post {
                    scheduled = false
                    compose()
                }
            }
        }
    }

    /** The host composes on its own; there is no parent composition. */
    fun setParentCompositionContext(parent: Any?) {}

    @Suppress("UNCHECKED_CAST")
    fun setContent(content: Function2<*, *, *>) {
        this.content = content as Function2<Any?, Any?, Any?>
        if (isAttachedToWindow) compose()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        compose()
    }

    private fun compose() {
        composer.provided[AndroidCompositionLocals.localConfiguration] = context.resources.configuration
        content?.let { composer.compose(it) }
    }

    /** The screen as text, one node a line. */
    fun dump(): String = composer.tree().dump()

    /** The first node whose text, label or click label is [name]. */
    fun find(name: String): UiNode =
        composer.tree().all().firstOrNull { it.answersTo(name) } ?: error("no node \"$name\" in\n${dump()}")

    fun click(name: String) {
        val node = find(name)
        check(node.enabled) { "\"$name\" is disabled" }
        checkNotNull(node.onClick) { "\"$name\" takes no click" }.invoke()
    }

    fun type(name: String, text: String) {
        checkNotNull(find(name).onValueChange) { "\"$name\" takes no text" }.invoke(text)
    }

    /** Gives the key code to the key handlers on screen, first to last, until one takes it. */
    fun key(code: Int): Boolean = composer.tree().all().any { it.onKey?.invoke(code) == true }

    /**
     * A drag on the first node that takes drags, from ([x], [y]) by ([dx], [dy]) in [steps] equal
     * moves, in pixels; nodes have no size here, so the node's size is the host's.
     */
    fun drag(x: Float, y: Float, dx: Float, dy: Float, steps: Int) {
        val handler = composer.tree().all().firstNotNullOfOrNull { it.onDrag } ?: error("no node takes drags in\n${dump()}")
        fun pack(a: Float, b: Float) = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)
        handler.dragStart(SizeRef((width.toLong() shl 32) or height.toLong()), PackedSize(pack(x, y)))
        repeat(steps) { handler.dragStep(DragState(), PackedOffset(pack(dx / steps, dy / steps))) }
        handler.dragEnd()
    }
}
