// Stands in for Compose's Box with content (no.c), coil's image of a request (no.b) and a
// LaunchedEffect with three keys (no.g), as the cards call them.
package unnamed

object no {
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
