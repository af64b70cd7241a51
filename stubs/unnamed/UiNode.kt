// Stands in for Compose UI's LayoutNode (UiNode, UiNode.companion), ComposeUiNode's constructor
// (NodeConstructors.uiNode, ViewHolderC.NODE_FACTORY; NodeFactory, SetFunction) and its setters' type
// (NodeSetter, ComposeKey).
// A node keeps no size or pixels: only its kind (Box, Column, Row, Text, Icon...), its text,
// label, value, enabled state and handlers, which is what the dump shows and the driver uses.
package unnamed

class UiNode(@JvmField var kind: String) {
    @JvmField var text: String? = null
    @JvmField var label: String? = null
    @JvmField var value: String? = null
    @JvmField var enabled = true
    @JvmField var modifier: Modifier? = null
    @JvmField var onValueChange: ((String) -> Unit)? = null
    @JvmField var onKey: ((Int) -> Boolean)? = null
    val children = ArrayList<UiNode>()

    val onClick: ZeroArgFunction? get() = modifier?.onClick

    /** True if [name] is this node's text, label or click label. */
    fun answersTo(name: String) = name == text || name == label || name == modifier?.clickLabel

    /** This node and those under it, depth first. */
    fun all(): Sequence<UiNode> = sequenceOf(this) + children.asSequence().flatMap { it.all() }

    /** One line a node, indented two spaces a level: kind "text" label=… value=… [click] disabled. */
    fun dump(): String = StringBuilder().also { dump(it, 0) }.toString()

    private fun dump(out: StringBuilder, depth: Int) {
        out.append("  ".repeat(depth)).append(kind)
        text?.let { out.append(" \"").append(it).append('"') }
        label?.let { out.append(" label=").append(it) }
        value?.let { out.append(" value=").append(it) }
        if (onClick != null) out.append(" [click").append(modifier?.clickLabel?.let { " $it" } ?: "").append(']')
        if (!enabled) out.append(" disabled")
        out.append('\n')
        children.forEach { it.dump(out, depth + 1) }
    }

    companion object {
        @JvmField val companion = Any()
    }

    /** The drag gesture on this node (pointerInput's detectDragGestures), if it takes drags. */
    @JvmField var onDrag: DragHandler? = null
}

fun interface NodeFactory {
    fun create(): UiNode
}

fun interface SetFunction : NodeFactory

object NodeConstructors {
    @JvmField val uiNode = SetFunction { UiNode("Box") }
    @JvmField val layoutNode = uiNode
}

object ViewHolderC {
    @JvmField val NODE_FACTORY = NodeConstructors.uiNode
    @JvmField val CREATE = NODE_FACTORY
}

interface ComposeKey

class NodeSetter(private val apply: (UiNode, Any?) -> Unit) : ComposeKey {
    fun apply(node: UiNode, value: Any?) = apply.invoke(node, value)
}
