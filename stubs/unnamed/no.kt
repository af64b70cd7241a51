// Stands in for kotlin.io.closeFinally under the name no.m: closes, and a failure while closing
// after [cause] is added to it as suppressed.
package unnamed

import java.io.Closeable

object no {
    @JvmStatic
    fun m(closeable: Closeable?, cause: Throwable?) = when {
        closeable == null -> {}
        cause == null -> closeable.close()
        else -> try {
            closeable.close()
        } catch (closeFailure: Throwable) {
            cause.addSuppressed(closeFailure)
        }
    }

    /** Box with content, as the cards call it. */
    @JvmStatic
    fun c(modifier: dp2, alignment: gq, content: d80, composer: ge1, changed: Int, defaults: Int) =
        composer.container("Box", modifier) { content.invoke(v6.G, composer, 0) }

    /** Image of a coil request: a node whose value is the image address; nothing is loaded. */
    @JvmStatic
    fun b(painter: tk, modifier: dp2, scale: pk, onState: ff1?, alignment: gq, shape: dd0?, composer: ge1, changed: Int, defaults: Int) =
        composer.emit("Image", modifier) { value = painter.request.data?.toString() }

    /** LaunchedEffect with three keys. */
    @JvmStatic
    fun g(key1: Any?, key2: Any?, key3: Any?, block: ld1, composer: ge1) =
        composer.launchedEffect(arrayOf(key1, key2, key3)) { invokeSuspending(block, this) }
}
