// Stands in for the argument classes of TaskCoroutine's labels other than the devices list (5, 6)
// and the update download (10), with only the members those bodies touch: the single-job runner
// (0), a player session and its converter (1), a level tag (2), runInterruptible's thread state (3),
// lifecycle-runtime-ktx's scope registration (4), runBlocking's pieces (7), a subscription registry
// (8); the coroutine context they read (ScopeContext, KeyedContext), kotlin.io's readText (FileText)
// and Logger's job calls. No job builds these labels (notes/activation.md section 5).
package unnamed

import java.io.File
import java.util.concurrent.atomic.AtomicReference
import sun.misc.Unsafe

interface ScopeContext {
    operator fun get(key: Any?): KeyedContext?
}

interface KeyedContext

interface Dispatcher : KeyedContext

object ContextKeys {
    @JvmField val dispatcherKey = Any()
}

enum class StartMode { DEFAULT, UNDISPATCHED }

class AppScope private constructor() {
    companion object {
        @JvmField val instance = AppScope()
    }
}

class SingleJobRunner {
    @JvmField val currentJob = AtomicReference<Any?>(null)
}


class BlockingLambda(kind: Byte, completion: Continuation?, @JvmField val deferred: CompletionHandle, @JvmField val block: SuspendFunction)

class AwaitLambda(kind: Byte, completion: Continuation?, @JvmField val deferred: CompletionHandle)

interface Incomplete

class CompletedExceptionally(@JvmField val cause: Throwable)

interface SessionHandle

class SessionState

interface PlayerSession : SessionHandle {
    fun state(): SessionState
}

class LevelTag(@JvmField val level: Int) : IntTag(level)

class InterruptibleState {
    @Volatile @JvmField var state = 0
    @JvmField var cancelHandle: Any? = null

    fun clearInterrupt() {
        Thread.interrupted()
    }

    companion object {
        @JvmField val stateOffset = UnsafeAccess.unsafe.objectFieldOffset(InterruptibleState::class.java.getDeclaredField("state"))

        @JvmStatic
        fun illegalState(state: Int): Nothing = throw IllegalStateException("Illegal state $state")
    }
}

object UnsafeAccess {
    @JvmField val unsafe: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
}

class LifecycleTracker {
    @JvmField var state = LifecycleState.INITIALIZED
    private val observers = ArrayList<Any>()

    fun addObserver(observer: Any) {
        observers.add(observer)
    }
}

class LifecycleBinding(@JvmField val lifecycle: LifecycleTracker)

class SubscriptionRegistry {
    @JvmField val subscriptions = HashMap<Any?, Subscription>()
}

class Subscription(@JvmField val owner: SubscriptionRegistry, @JvmField val key: Any?) {
    private val listeners = ArrayList<Any>()

    fun listeners(): List<Any> = listeners

    /** LazyLayout's prefetch subscription to a state (ComposeBlockLambda case 0). */
    constructor(state: MutableStateRef, kind: Byte) : this(SubscriptionRegistry(), state)
}

/** Job steps of kotlinx.coroutines under this name; no job reaches them. */
object Logger {
    @JvmStatic
    fun jobOf(context: ScopeContext): Job? = throw UnsupportedOperationException("jobOf")

    @JvmStatic
    fun invokeOnCompletion(job: Job?, onCancelling: Boolean, handler: Any): Any? = throw UnsupportedOperationException("invokeOnCompletion")

    @JvmStatic
    fun cancel(context: ScopeContext, cause: Throwable?): Unit = throw UnsupportedOperationException("cancel")

    @JvmStatic
    fun unboxState(state: Any?): Any? = throw UnsupportedOperationException("unboxState")

    // The history dialog's title and text and the search field's placeholder and icon:
    // SettingsDialogLambda modes 24, 25, 26 and 23 (guess).
    @JvmField val dialogTitle: TwoArgFunction = SettingsDialogLambda(24)
    @JvmField val dialogText: TwoArgFunction = SettingsDialogLambda(25)
    @JvmField val searchPlaceholder: TwoArgFunction = SettingsDialogLambda(26)
    @JvmField val searchLeadingIcon: TwoArgFunction = SettingsDialogLambda(23)
}

object FileText {
    @JvmStatic
    fun readText(file: File): String = file.readText()
}
