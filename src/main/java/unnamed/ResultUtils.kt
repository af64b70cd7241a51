package unnamed

/** The QR code the activation actions show on wide screens. */
object ResultUtils {
    /** Headless: a node that carries the encoded [text] as its value; no image is drawn. */
    @JvmStatic
    fun qrCode(text: String, modifier: Modifier?, size: Float, composer: ComposerImpl, changed: Int) =
        composer.emit("QrCode", modifier) { value = text }
}
