// Stands in for Kotlin library steps the compiler outlined under other names: string templates
// (CommonHelpers.concat, builder; TextFormat.concat, surround), StringsKt (StringOps.replaceAll, startsWith; StringPrefixUtils.isBlank,
// drop), listOf (Utils.listOf), Result.Failure (FailureResult); and two Compose steps: the node's
// "set the key hash" step (CommonHelpers.applyKeyHash) and Modifier materialization (Utils.materialize,
// ComposerUtils.materialize).
package unnamed

object CommonHelpers {
    @JvmStatic
    fun concat(a: String?, b: String?, c: String?) = "$a$b$c"

    @JvmStatic
    fun builder(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)

    @JvmStatic
    fun applyKeyHash(hash: Int, composer: ComposerImpl, setter: NodeSetter, applier: ComposerImpl) =
        UiSupport.set(setter, composer, hash)
}

object TextFormat {
    @JvmStatic
    fun concat(a: String?, b: String?, c: String?, d: String?, e: String?) = CommonHelpers.builder(a, b, c, d, e).toString()

    @JvmStatic
    fun surround(value: Int, prefix: String?, suffix: String?) = "$prefix$value$suffix"
}

object StringOps {
    @JvmStatic
    fun replaceAll(s: String, old: String, new: String) = s.replace(old, new)

    @JvmStatic
    fun startsWith(s: String, prefix: String, ignoreCase: Boolean) = s.startsWith(prefix, ignoreCase)
}

object StringPrefixUtils {
    @JvmStatic
    fun isBlank(s: CharSequence) = s.isBlank()

    @JvmStatic
    fun drop(s: String, n: Int) = s.drop(n)
}

object Utils {
    @JvmStatic
    fun listOf(items: Array<out Any?>) = items.toList()

    @JvmStatic
    fun materialize(composer: ComposerImpl, modifier: Modifier) = modifier
}

object ComposerUtils {
    @JvmStatic
    fun materialize(composer: ComposerImpl, modifier: Modifier) = UiModifier(modifier)
}

class FailureResult(@JvmField val exception: Throwable)
