// Placeholders, not stand-ins: ComposeComponentsKt.java (the cards; its ~85 missing library classes)
// is not in the build, but ComposeLambda2 kind 2 provides its artwork local and MediaRowContent draws its two cards; DefaultSpecs.java
// waits for its spring-spec classes, but ValueConverter case 13 reads its unspecified vector
// (and ComposeLambda case 15 a DEFAULT snap spec that DefaultSpecs.java lacks). Delete
// each when its first-commit file joins the build (the duplicate class then fails the build).
package unnamed

object ComposeComponentsKt {
    @JvmField val LocalArtworkRepository = ProviderKey(DefaultProviderFactory(26), 1)

    /** The home's 16:9 card (MediaRowContent): a clickable card with its title, subtitle and progress. */
    @JvmStatic
    fun watchItemCard(
        title: String, image: String?, onClick: Action0, modifier: Any?, width: Float, subtitle: String?, compact: Boolean,
        progress: Float?, composer: ComposerImpl, changed: Int, defaults: Int,
    ) = composer.container("Card", ClickModifier(EmptyModifier.instance, onClick, title)) {
        composer.emit("Text", null) { text = title }
        if (subtitle != null) composer.emit("Text", null) { text = subtitle }
        if (progress != null) composer.emit("Progress", null) { value = progress.toString() }
    }

    /** The home's 2:3 poster card (MediaRowContent variant 3): a clickable card with its title. */
    @JvmStatic
    fun openItemCard(
        title: String, image: String?, onClick: Action0, modifier: Any?, width: Any?, subtitle: String?, badge: String?,
        key: String?, record: StreamRecord?, composer: ComposerImpl, changed: Int, defaults: Int,
    ) = composer.container("Card", ClickModifier(EmptyModifier.instance, onClick, title)) {
        composer.emit("Text", null) { text = title }
    }
}

object DefaultSpecs {
    @JvmField val Unspecified = Offset(Float.NaN, Float.NaN)
    @JvmField val DEFAULT = SnapSpec()
}

// ResumableLambda's bodies 0, 4, 8, 10, 12 and 14 build or call these first-commit classes, which
// are not in the tree; no job builds those bodies.
class CoroutineLambda private constructor(@Suppress("UNUSED_PARAMETER") kind: Byte) : ld1 {
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, completion: sd0?, kind: Byte) : this(kind)
    constructor(a: Any?, b: Any?, c: Any?, completion: sd0?, kind: Byte) : this(kind)

    /** TaskCoroutine label 2's form (the previous job and the single-job runner). */
    constructor(kind: Byte, completion: Continuation?, previous: JobHandle?, runner: SingleJobRunner) : this(kind)

    override fun g(receiver: Any?, completion: Any?): Any? = throw UnsupportedOperationException("CoroutineLambda is not in the tree")
}

class ContextLambda(a: Any?, b: Any?, c: Any?, d: Any?, completion: sd0?, kind: Byte) : ld1 {
    override fun g(receiver: Any?, completion: Any?): Any? = throw UnsupportedOperationException("ContextLambda is not in the tree")
}

class CallbackLambda(a: Any?, b: Any?, c: Any?, kind: Byte)

interface StringResolver {
    fun resolve(source: ResolverSource?, requested: String?, completion: sd0?): Any?
}

interface ResolverSource

interface TextProvider {
    fun fetch(source: TextSource?, completion: sd0?): Any?
}

interface TextSource
