// Stands in for the argument classes of UpdateCheckCoroutine's bodies other than the update check
// (types 0, 2, 3, 4, 6 and 8), with only the members those bodies touch. No file builds these
// bodies yet; what they stand for is not known from the code (notes/activation.md section 5).
package unnamed


interface Refreshable {
    fun refresh()
}

class EffectHolder

object ValueResolver {
    /** Its body is not known from the code, and no job reaches it. */
    @JvmStatic
    fun resolve(source: Any?, key: Any?): Any? = throw UnsupportedOperationException("ValueResolver.resolve")
}

interface vc1 {
    fun a()
}

interface bf1

interface k72 {
    fun f(value: Any?)
}

class l25(@JvmField val p: k72, @JvmField val o: k72?, @JvmField val n: bf1?)

class m25 {
    @JvmField var o: l25? = null
}
