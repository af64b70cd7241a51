// Placeholders, not stand-ins: DefaultSpecs.java
// waits for its spring-spec classes, but ValueConverter case 13 reads its unspecified vector
// (and ComposeLambda case 15 a DEFAULT snap spec that DefaultSpecs.java lacks). Delete
// each when its first-commit file joins the build (the duplicate class then fails the build).
package unnamed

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
