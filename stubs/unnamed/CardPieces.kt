// Stands in for the Compose, coil and Kotlin pieces the home's cards (ComposeComponentsKt) call by short
// names: the composer's short members (ge1, in ComposerImpl.kt), Modifier (dp2, ap2.b, k51; sizes h74,
// padding/aspect ratio qz, background zr, clip/shape j85/zt3/cd0 with dd0, shadow mz1, clickable yp2),
// Box/Column/Row (ks, t50/v50, iu3/ju3, ni, no.c, v6's alignments and node setters i80, h22.x/t, aj3.n,
// o12.f0, d90), Text (so4.b, nl4, lp4, lv4/nv4, ib1, ar4, zo4 with ia0's locals), Icon (lo1.a, tp1,
// h12.m, hz1.w), LinearProgressIndicator (rk3.b), Spacer (i12.g), colours (d50, sv1.i, k50/m50, bs1,
// g82, fw4.p), mutableStateOf/State (e02.w, nf4), animateDpAsState (le.a, js0), LaunchedEffect (no.g),
// composition locals (yv0, wl1), rememberComposableLambda (wl.c0), LazyListScope.item (u42.H), the
// restart scope (fo3), coil's request and loader (ip1, lp1, n31/p31, op1, sf0, y64, sn3, x64, a74, tk,
// hk, ba2, ff1, ct0, pk, f9.b) as an Image node whose value is the image address, and joinToString/take
// (x40). No pixels: sizes, shapes, colours and gradients leave the chain as it is.
package unnamed

import android.content.Context
import java.util.concurrent.atomic.AtomicReference

open class dp2 internal constructor(outer: Modifier?) : Modifier(outer) {
    /** Modifier.then: a click on [other] is kept. */
    fun c(other: Modifier): dp2 = other.onClick?.let { Clicked(this, it, other.clickLabel) } ?: this
}

private class Clicked(outer: Modifier, override val onClick: ZeroArgFunction, override val clickLabel: String?) : dp2(outer)

open class ap2 internal constructor() : dp2(null) {
    companion object {
        @JvmField val b = ap2()
    }
}

class k51 internal constructor() : dp2(null)

object h74 {
    @JvmField val a = k51()
    @JvmField val c = k51()

    @JvmStatic fun f(modifier: dp2, size: Float) = dp2(modifier)

    @JvmStatic fun j(modifier: dp2, width: Float) = dp2(modifier)

    @JvmStatic fun c(modifier: dp2, height: Float) = dp2(modifier)
}

object qz {
    @JvmStatic fun V(modifier: dp2, all: Float) = dp2(modifier)

    @JvmStatic fun W(modifier: dp2, horizontal: Float, vertical: Float) = dp2(modifier)

    @JvmStatic fun X(modifier: dp2, horizontal: Float, vertical: Float, defaults: Int) = dp2(modifier)

    @JvmStatic fun j(modifier: dp2, ratio: Float) = dp2(modifier)
}

open class dd0 internal constructor()

object zt3 {
    @JvmField val a = dd0()

    @JvmStatic fun b(radius: Float) = dd0()
}

object cd0 {
    @JvmField val a = dd0()
    @JvmField val b = dd0()
}

object mz1 {
    @JvmStatic fun B(modifier: dp2, elevation: Float, shape: dd0, ambient: Long, spot: Long, defaults: Int) = dp2(modifier)
}

object yp2 {
    /** clickable: the node takes a click under [label]. */
    @JvmStatic
    fun b(modifier: dp2, onClick: vc1, indication: Boolean, label: String?, role: Int, scale: Float, source: Any?, composer: ge1, changed: Int): dp2 =
        Clicked(modifier, ZeroArgFunction { onClick.a() }, label)

    /** The card's key on its cover; it changes no node here. */
    @JvmStatic fun g(modifier: dp2, key: String?, composer: ge1) = dp2(modifier)
}

class g82(colors: List<*>, stops: Any?, start: Long, end: Long)

class va3 internal constructor()

class fo3 {
    @JvmField var d: TwoArgFunction? = null
}

class wl1(private val kind: Byte) : () -> Any?, NodeFactory {
    override fun invoke(): Any? = null

    override fun create() = UiNode("Box")
}

open class yv0(default: () -> Any?) : ProviderKey(default) {
    constructor(factory: wl1, kind: Byte) : this(factory)
}

/** A node setter (measure policy, locals, key hash, modifier). */
class i80 internal constructor(@JvmField val setter: NodeSetter)

open class gq internal constructor()
class eq internal constructor() : gq()
class fq internal constructor() : gq()

class ye2 internal constructor()
class v50 internal constructor() : ColumnMeasurePolicy
class ju3 internal constructor() : RowMeasurePolicy
class ni(space: Float, rtlMirrored: Boolean, alignment: j01)

object ks {
    @JvmStatic fun c(alignment: gq, propagateMinConstraints: Boolean) = ye2()

    /** Box(modifier) with no content: a shape or scrim, nothing to show. */
    @JvmStatic fun a(modifier: dp2, composer: ge1, changed: Int) {}
}

object t50 {
    @JvmStatic fun a(arrangement: Any, alignment: eq, composer: ge1, changed: Int) = v50()
}

object iu3 {
    @JvmStatic fun a(arrangement: Any, alignment: fq, composer: ge1, changed: Int) = ju3()
}

object aj3 {
    @JvmStatic fun n(hash: Int, composer: ge1, setter: i80, same: ge1) {}
}

object d90 {
    @JvmField val c = Any()
}

object o12 {
    @JvmField val f0 = wl1(0)
}

object wl {
    @JvmStatic fun c0(key: Int, block: Any, composer: ge1) = d80(key, true, block)
}

class ar4 private constructor(@JvmField val a: String) {
    companion object {
        @JvmStatic fun a(text: String) = ar4(text)
    }
}

interface na1
interface no0
enum class u02 { Ltr, Rtl }

class zo4(fontResolver: na1?, density: no0?, layoutDirection: u02)

object ia0 {
    @JvmField val k = yv0 { null }
    @JvmField val h = yv0 { null }
    @JvmField val n = yv0 { u02.Ltr }
}

class ib1 private constructor(weight: Int) {
    companion object {
        @JvmField val q = ib1(500)
        @JvmField val s = ib1(700)
    }
}

class lp4 internal constructor(name: String) : TextStyle(name) {
    companion object {
        /** TextStyle.copy: the colour and weight change nothing headless. */
        @JvmStatic
        fun a(style: lp4, color: Long, fontSize: Long, weight: ib1?, fontStyle: Any?, letterSpacing: Long, lineHeight: Long, align: Any?, defaults: Int) = style
    }
}

class lv4 internal constructor() {
    @JvmField val f = lp4("titleLarge")
    @JvmField val i = lp4("titleSmall")
    @JvmField val j = lp4("bodySmall")
    @JvmField val l = lp4("bodySmall")
    @JvmField val n = lp4("labelSmall")
}

object nv4 {
    @JvmField val a = yv0 { lv4() }
}

class nl4(value: Int) : TextAlignment(value)

class k50 internal constructor() {
    @JvmField val a = 0xFF6750A4
    @JvmField val s = 0xFF49454F
    @JvmField val G = 0xFFE7E0EC
    @JvmField val H = 0xFFF3EDF7
    @JvmField val I = 0xFFECE6F0
}

object m50 {
    @JvmField val a = yv0 { k50() }
}

object bs1 {
    @JvmStatic fun j(composer: ge1) = composer.j(m50.a) as k50

    @JvmStatic fun l(composer: ge1) = composer.j(nv4.a) as lv4
}

class d50(@JvmField val value: Long) {
    companion object {
        @JvmField val b = 0xFF000000
        @JvmField val e = 0xFFFFFFFF

        /** Color.copy(alpha). */
        @JvmStatic fun b(alpha: Float, color: Long) = color
    }
}

object sv1 {
    @JvmStatic fun i(argb: Long) = argb

    /** A blank address is none. */
    @JvmStatic fun x(address: String?) = address?.takeIf { it.isNotBlank() }
}

object so4 {
    @JvmStatic
    fun b(
        text: String, modifier: dp2?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, letterSpacing: Long,
        align: nl4?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: lp4?,
        composer: ge1, changed: Int, changed1: Int, defaults: Int,
    ) = Texts.text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, align, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

class tp1 internal constructor(name: String) : VectorIcon(name)

object hz1 {
    @JvmStatic fun w() = tp1("Filled.Star")
}

object lo1 {
    @JvmStatic
    fun a(icon: tp1, description: String?, modifier: dp2, tint: Long, composer: ge1, changed: Int, defaults: Int) =
        IconView.icon(icon, description, modifier, tint, composer, changed, defaults)
}

object rk3 {
    /** LinearProgressIndicator: the fraction is the node's value. */
    @JvmStatic
    fun b(progress: vc1, modifier: dp2, color: Long, trackColor: Long, cap: Int, gap: Float, stop: Any?, composer: ge1, changed: Int, defaults: Int) =
        composer.emit("Progress", modifier) { value = (progress as Function0<*>).invoke().toString() }
}

/** State, as the cards read it. */
interface nf4 {
    val value: Any?
}

object e02 {
    @JvmStatic fun w(initial: Any?): mt2 = MutableStateRef(initial, checkNotNull(composing))
}

class js0(@JvmField val l: Float)

object le {
    /** animateDpAsState: headless, at its target at once. */
    @JvmStatic fun a(target: Float, spec: Any?, composer: ge1, changed: Int, defaults: Int): nf4 =
        object : nf4 { override val value = js0(target) }
}

object x40 {
    @JvmStatic
    fun p0(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: Any?, defaults: Int) =
        items.joinToString(separator, prefix ?: "", postfix ?: "") {
            when (transform) {
                is xc1 -> transform.b(it) as CharSequence
                is OneArgFunction -> transform.invoke(it) as CharSequence
                else -> it.toString()
            }
        }

    @JvmStatic fun z0(count: Int, items: Iterable<*>) = items.take(count)
}

/** joinDetails' item transform: a detail's spaces become the no-break space it holds (guess), so a detail stays on one line. */
class SpaceReplacer(private val space: String, kind: Byte) : xc1 {
    override fun b(value: Any?): Any? = (value as String).replace(" ", space)
}

/** rememberComposableLambda's title content of renderTitle (ComposeLambda2's name is taken by its file): the title. */
class CardTitleContent(private val title: String, private val style: lp4, measurer: zo4, kind: Byte) : ThreeArgFunction {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        so4.b(title, null, d50.e, 0L, null, null, 0L, nl4(3), 0L, 0, false, 0, 0, style, composer as ge1, 0, 0, 0)
        return Unit
    }
}

/** The cover's image failure (guess): the card falls back to its initials. */
class ClearImageOnError(private val image: nf4, found: nf4, kind: Byte) : vc1 {
    override fun a() {
        (image as mt2).value = null
    }
}

class ct0(private val action: vc1, kind: Byte) : xc1 {
    override fun b(value: Any?): Any? = action.a()
}

class ff1(@JvmField val action: xc1, kind: Byte)

// coil: the request keeps its address; the loader loads nothing.
class p31
class n31(@JvmField val a: MutableMap<Any?, Any?>) {
    constructor() : this(HashMap())
    constructor(extras: p31) : this(HashMap())
}

object op1 {
    @JvmField val a = Any()
}

class sf0(durationMillis: Int)

class ip1(context: Context?) {
    @JvmField var c: Any? = null
    @JvmField var l: Any? = n31()

    fun a() = lp1(c)
}

class lp1(@JvmField val data: Any?)
class sn3
interface hk

interface x64 {
    fun a(context: Context?): sn3
}

object a74 {
    @JvmField val a = object : x64 {
        override fun a(context: Context?) = sn3()
    }
}

object y64 {
    @JvmField val a = AtomicReference<Any?>(sn3())
}

object ba2 {
    @JvmField val a = yv0 { null }
}

object f9 {
    @JvmField val b = yv0 { null }
}

class tk(loader: hk?, @JvmField val request: lp1, imageLoader: sn3)

class pk private constructor() {
    companion object {
        @JvmField val F = pk()
    }
}

/** LazyListScope as ComposeComponentsKt names it; the home's builder is a SectionBuilder. */
open class u42 {
    companion object {
        @JvmStatic fun H(scope: u42, key: String, content: d80, defaults: Int) = SectionBuilder.addBlock(scope as SectionBuilder, key, content, defaults)
    }
}

// The restart lambdas: each runs its card again with the same arguments (a pass from the root redraws here).
class RenderTitleRestart(private val title: String, private val flags: Int) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any {
        ComposeComponentsKt.renderTitle(title, composer as ge1, flags or 1)
        return Unit
    }
}

class JoinDetailsRestart(private val list: List<*>, private val modifier: dp2, private val color: Long, private val align: Int, private val flags: Int, private val defaults: Int) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any {
        ComposeComponentsKt.joinDetails(list, modifier, color, align, composer as ge1, flags or 1, defaults)
        return Unit
    }
}

class PageIndicatorRestart(private val count: Int, private val selected: Int, private val modifier: dp2, private val flags: Int, kind: Byte) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any {
        ComposeComponentsKt.pageIndicator(count, selected, modifier, composer as ge1, flags or 1)
        return Unit
    }
}

class ProgressBarRestart(private val fraction: Float, private val modifier: dp2, private val flags: Int) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any {
        ComposeComponentsKt.progressBar(fraction, modifier, composer as ge1, flags or 1)
        return Unit
    }
}

/** progressBar's fraction, as LinearProgressIndicator reads it. */
class ProgressFraction(private val fraction: Float, kind: Byte) : vc1, ZeroArgFunction {
    override fun a() {}

    override fun invoke(): Any = fraction
}

class InitialsBadgeRestart(kind: Byte, private val flags: Int, private val text: String, private val modifier: dp2) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any {
        ComposeComponentsKt.initialsBadge(text, modifier, composer as ge1, flags or 1)
        return Unit
    }
}

class CoverImageRestart(
    private val image: String?, private val title: String, private val modifier: dp2, private val shape: dd0?, private val gradient: Boolean,
    private val onError: vc1?, private val flags: Int, private val defaults: Int,
) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any {
        ComposeComponentsKt.coverImage(image, title, modifier, shape, gradient, onError, composer as ge1, flags or 1, defaults)
        return Unit
    }
}

class OpenItemCardRestart(
    private val title: String, private val image: String?, private val onClick: vc1, private val modifier: dp2, private val width: js0?,
    private val subtitle: String?, private val badge: String?, private val key: String?, private val record: StreamRecord?, private val flags: Int, private val defaults: Int,
) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any {
        ComposeComponentsKt.openItemCard(title, image, onClick, modifier, width, subtitle, badge, key, record, composer as ge1, flags or 1, defaults)
        return Unit
    }
}

class WatchItemCardRestart(
    private val title: String, private val image: String?, private val onClick: vc1, private val modifier: dp2, private val width: Float,
    private val subtitle: String?, private val compact: Boolean, private val progress: Float?, private val flags: Int, private val defaults: Int,
) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any {
        ComposeComponentsKt.watchItemCard(title, image, onClick, modifier, width, subtitle, compact, progress, composer as ge1, flags or 1, defaults)
        return Unit
    }
}
