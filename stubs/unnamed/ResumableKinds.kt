// Stands in for the library pieces ResumableLambda's bodies call, with only the members they touch:
// kotlinx.coroutines' COROUTINE_SUSPENDED holder (ef0), coroutineScope/withContext/CoroutineScope()
// with an explicit continuation (ji0.E, o0, f), delay (j85.z), Job of a context (lz1.y), Ref.ObjectRef
// (wp3), ChannelResult and its closed states (b20, a20, z10), the flow markers (kk2), SharingCommand
// (h54), Flow.collect (v61.b), MutableSharedFlow (jt2: l = resetReplayCache, o = tryEmit),
// ReceiveChannel.receive (r), Dispatchers.Main.immediate (uc2.a.q), a continuation (bz),
// ContinuationInterceptor (we0, v6.Y), the context's get/plus (u, o), StateFlow.value (getValue); Room's TransactionElement (ls4)
// and its thread-local id element (up4); Compose's Function1 (xc1), MutableState (mt2, getValue and
// setValue), MutableLongState (u83.h), Animatable (je), IntRect (nu1, h12.A = toAndroidRect), the
// drag events (bt0, at0, xs0, ys0), packed Velocity (wz4), scrollable logic (au0), Orientation (p33),
// and the other receivers as plain types; ExoPlayerImpl (j21: Q0 = currentPosition, w =
// playWhenReady, S0 = isPlayingAd, a guess). Bodies no job builds (variants 0-8, 10-12, 14) only get
// their types.
@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class)

package unnamed

import android.graphics.Rect
import androidx.media3.exoplayer.ExoPlayer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.job

typealias ef0 = CoroutineMarker

object ji0 {
    @JvmStatic
    fun E(block: ld1, completion: sd0?): Any? = startSuspending(completion) { coroutineScope { invokeSuspending(block, this) } }

    @JvmStatic
    fun o0(context: CoroutineContext, block: ld1?, completion: sd0?): Any? =
        CoroutineLauncher.runInContext(context, { invokeSuspending(block!!, it) }, completion!!)

    /** A scope over [context] (a guess: variant 14 keeps it in its holder). */
    @JvmStatic
    fun f(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}

object j85 {
    @JvmStatic
    fun z(millis: Long, completion: sd0?): Any? = startSuspending(completion) { delay(millis) }

    /** The cards' clip, RectangleShape and the Column's and Row's arrangements. */
    @JvmStatic
    fun w(modifier: dp2, shape: dd0) = dp2(modifier)

    @JvmField val O = dd0()
    @JvmField val a = Any()
    @JvmField val b = Any()
}

object lz1 {
    @JvmStatic
    fun y(context: CoroutineContext): Job = context.job
}

class wp3 {
    @JvmField var l: Any? = null
}

class b20(@JvmField val a: Any?)

open class a20

class z10(@JvmField val a: Throwable?) : a20()

object kk2 {
    @JvmField val o: Any = Marker("NULL")
    @JvmField val q: Any = Marker("DONE")
    @JvmField val t: Any = Marker("NO_VALUE")

    private class Marker(private val name: String) {
        override fun toString() = name
    }
}

typealias h54 = SharingCommand

interface v61 : Flow<Any?> {
    fun b(collector: FlowCollector<Any?>?, completion: sd0?): Any? = startSuspending(completion) { collect(collector!!) }
}

interface jt2 : MutableSharedFlow<Any?> {
    fun l() = resetReplayCache()

    fun o(value: Any?) = tryEmit(value)
}

fun ReceiveChannel<Any?>.r(completion: sd0?): Any? = startSuspending(completion) { receive() }

object uc2 {
    @JvmField val a = DispatcherHolder.main
}

val MainDispatchers.q: CoroutineContext get() = immediate

interface bz : sd0

typealias we0 = ContinuationInterceptor
typealias y = CoroutineContext

object v6 {
    @JvmField val Y: CoroutineContext.Key<*> = ContinuationInterceptor

    // The cards' alignments, BoxScope (G, with align as c) and node setters (R policy, Q locals, S hash, P modifier).
    @JvmField val m = gq()
    @JvmField val o = gq()
    @JvmField val q = gq()
    @JvmField val t = gq()
    @JvmField val z = eq()
    @JvmField val w = fq()
    @JvmField val G: v6 = this

    fun c(modifier: dp2, alignment: gq) = dp2(modifier)

    @JvmField val R = i80(UiDefaults.setMeasurePolicy)
    @JvmField val Q = i80(UiDefaults.setLocals)
    @JvmField val S = i80(UiDefaults.setKeyHash)
    @JvmField val P = i80(UiDefaults.setModifier)
}

fun CoroutineContext.u(key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    @Suppress("UNCHECKED_CAST")
    return get(key as CoroutineContext.Key<CoroutineContext.Element>)
}

fun CoroutineContext.o(other: CoroutineContext): CoroutineContext = plus(other)

class ls4(@JvmField val dispatcher: we0) : AbstractCoroutineContextElement(ls4) {
    companion object Key : CoroutineContext.Key<ls4>
}

class up4(value: CoroutineContext, threadLocal: ThreadLocal<*>) :
    CoroutineContext by (@Suppress("UNCHECKED_CAST") (threadLocal as ThreadLocal<Any?>)).asContextElement(System.identityHashCode(value))

interface qp2 : ld1

interface xc1 {
    fun b(value: Any?): Any?
}

/** MutableState under its short name (an interface: the cards cast to it from Java). */
interface mt2 : WritableState

fun ReadableState.getValue(): Any? = value

fun <T> StateFlow<T>.getValue(): T = value

fun WritableState.setValue(value: Any?) {
    this.value = value
}

interface u83 : WritableState {
    fun h(value: Long) {
        this.value = value
    }
}

typealias j21 = ExoPlayer

fun ExoPlayer.Q0(): Long = currentPosition

fun ExoPlayer.w(): Boolean = playWhenReady

fun ExoPlayer.S0(): Boolean = isPlayingAd

/** Animatable: headless, it reaches its target at once. */
class je(@JvmField val e: mt2) {
    fun d(): Any? = e.value

    companion object {
        @JvmStatic
        fun a(animatable: je, target: Any?, spec: uf?, completion: sd0?): Any? {
            animatable.e.value = target
            return Unit
        }
    }
}

interface uf

interface y80 {
    fun a(session: android.view.ScrollCaptureSession?, bounds: nu1, completion: sd0?): Any?
}

class nu1(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

object h12 {
    @JvmStatic
    fun A(rect: nu1?): Rect = Rect(rect!!.left, rect.top, rect.right, rect.bottom)

    /** renderTitle's placeholder icon (guess: a film). */
    @JvmStatic
    fun m() = tp1("Filled.Movie")
}

open class bt0

/** The drag stop, with its packed velocity. */
class at0(@JvmField val a: Long) : bt0()

class xs0 : bt0()

class ys0 : bt0()

class rt0 {
    @JvmField var F: ReceiveChannel<Any?>? = null
}

enum class p33 { Vertical, Horizontal }

/** Compose's packed Velocity: x in the high 32 bits, y in the low. */
object wz4 {
    @JvmStatic
    fun f(factor: Float, velocity: Long): Long = pack(b(velocity) * factor, c(velocity) * factor)

    @JvmStatic
    fun b(velocity: Long): Float = java.lang.Float.intBitsToFloat((velocity shr 32).toInt())

    @JvmStatic
    fun c(velocity: Long): Float = java.lang.Float.intBitsToFloat(velocity.toInt())

    private fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}

interface au0 {
    val X: Fling
    val Y: Boolean

    interface Fling {
        fun f(scope: df0?, velocity: Float, completion: sd0?): Any?
    }
}

interface tb
interface va
interface t52
interface g84
interface y62

interface lo3 {
    val x: CoroutineContext
    val a: CoroutineContext
}

interface h72 {
    fun h(): Observers

    interface Observers {
        fun f(observer: h65?)
    }
}

interface h65

class ko3(source: lo3?, completion: sd0?)

class rp2 {
    @JvmField var m: Any? = null
}
