// Stands in for the kotlinx.coroutines pieces that the Java files (PlayerManager's launches, the
// dependency provider's scopes, UpdateInstaller's and MovieDetailsViewModel's state, TaskCoroutine) call by other names: Job (CompletionHandle), CoroutineScope (rd0,
// AppUtilKt.wrapWithDefaultContext), launch (AppUtilKt.launchCoroutine), MutableStateFlow (rf4: j = compareAndSet;
// AppUtilKt.toStateHolder), launch (AppUtilKt.startAsyncJobWithDefaults),
// SupervisorJob (i12.h, ParentJob), context plus (ProtoTypes.combine), Dispatchers.Main.immediate
// (DispatcherHolder.main.immediate, in CoroutineLauncher.kt); and Compose's CompositionLocalProvider under the same holder
// name (FullscreenPlayer.provide, for ComposeLambda2 kind 2). Job and MutableStateFlow (update(expect,
// value) = updateState) under their own names, and the launch and await steps of TaskCoroutine's
// labels 0 and 7 (AppUtilKt.launchInScope, AppUtilKt.launch, FullscreenPlayer.awaitOn,
// CompletionHandle.getState), which no job reaches.
@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class, InternalForInheritanceCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** kotlinx.coroutines.Job as the Java files name it. */
interface Job : kotlinx.coroutines.Job

/** MutableStateFlow; update(null, value) sets the value, update(expect, value) only from [expect]. */
interface MutableStateFlow<T> : kotlinx.coroutines.flow.MutableStateFlow<T> {
    fun update(expect: T?, value: T) {
        if (expect == null) this.value = value else compareAndSet(expect, value)
    }
}

interface CompletionHandle : unnamed.Job {
    /** JobSupport's state, read by TaskCoroutine label 7 once complete; no job reaches it. */
    fun getState(): Any? = throw UnsupportedOperationException("getState")
}

/** A launched job under the names above. */
class JobHandle(job: Job) : CompletionHandle, Job by job

interface rd0 : df0

interface rf4<T> : unnamed.MutableStateFlow<T> {
    fun j(expect: T, update: T): Boolean = compareAndSet(expect, update)

    fun k(value: T) {
        this.value = value
    }
}

private class FlowStateHolder<T>(flow: MutableStateFlow<T>) : rf4<T>, MutableStateFlow<T> by flow

interface ParentJob : CompletableJob

private class SupervisorHandle(job: CompletableJob) : ParentJob, CompletableJob by job

object i12 {
    @JvmStatic
    fun h(): ParentJob = SupervisorHandle(SupervisorJob())

    /** Spacer, as the cards call it: it adds nothing. */
    @JvmStatic
    fun g(composer: ge1, modifier: dp2) {}
}

object ProtoTypes {
    // The Savers that ValueConverter's own restore cases are (4, 6, 7, 5, 8).
    @JvmField val outlineDescriptor = Saver(ValueConverter(4.toByte()))
    @JvmField val elevationDescriptor = Saver(ValueConverter(6.toByte()))
    @JvmField val intBoolDescriptor = Saver(ValueConverter(7.toByte()))
    @JvmField val intHolderDescriptor = Saver(ValueConverter(5.toByte()))
    @JvmField val widthDescriptor = Saver(ValueConverter(8.toByte()))

    @JvmStatic
    fun combine(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second

    /** Compose's Modifier.background(brush), as the update dialog calls it. */
    @JvmStatic
    fun background(modifier: Modifier, brush: Brush) = Backgrounds.withBrush(modifier, brush)

    /** Modifier.background; no colours headless. */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): ModifierChain = modifier
}

class MainDispatchers {
    /** Dispatchers.Main.immediate, looked up when first used. */
    @JvmField
    val immediate: CoroutineDispatcher = object : CoroutineDispatcher() {
        override fun isDispatchNeeded(context: CoroutineContext) = Dispatchers.Main.immediate.isDispatchNeeded(context)
        override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Main.immediate.dispatch(context, block)
    }
}

object AppUtilKt {
    /** toImmutableList (IptvApp's image loader). */
    @JvmStatic
    fun immutableListCopy(list: List<Any?>): List<Any?> = java.util.Collections.unmodifiableList(ArrayList(list))

    @JvmStatic
    fun wrapWithDefaultContext(context: CoroutineContext): rd0 = object : rd0 {
        override val coroutineContext = context
    }

    @JvmStatic
    fun <T> toStateHolder(initial: T): rf4<T> = FlowStateHolder(MutableStateFlow(initial))

    /** launch(context, start, block); [defaults] is the compiler's mask of the defaulted slots. */
    @JvmStatic
    fun startAsyncJobWithDefaults(
        scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit, defaults: Int,
    ): Job = scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** launch as MainActivity calls it: [block] is a MainActivityStartup or a compiled suspend lambda. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, defaults: Int): Job =
        scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) {
            if (block is BinaryFunction) block.invoke(this, NoCompletion) else (block as suspend CoroutineScope.() -> Unit).invoke(this)
        }

    /** launch in a Provider's scope (TaskCoroutine label 0); no job reaches it. */
    @JvmStatic
    fun launchInScope(scope: Provider, context: Any?, start: Any?, block: Any, defaults: Int): unnamed.Job =
        throw UnsupportedOperationException("launchInScope")

    /** launch(scope, dispatcher, start, block) (TaskCoroutine label 7); no job reaches it. */
    @JvmStatic
    fun launch(scope: AppScope, dispatcher: Dispatcher, start: StartMode, block: Any): unnamed.Job =
        throw UnsupportedOperationException("launch")

    /** The app's bottom sheet (ComposeLambda case 1); its body is not in the first commit. */
    @JvmStatic
    fun showSheet(onDismiss: ZeroArgFunction, state: ItemState, composer: ComposerImpl, changed: Int): Unit =
        throw UnsupportedOperationException("showSheet's body is not in the first commit")
}

object FullscreenPlayer {
    /** The await of runBlocking's event loop (TaskCoroutine label 7); no job reaches it. */
    @JvmStatic
    fun awaitOn(dispatcher: Dispatcher, block: AwaitLambda): Any? = throw UnsupportedOperationException("awaitOn")

    @JvmStatic
    fun provide(values: Array<ProvidedLocal>, content: TwoArgFunction, composer: ComposerImpl, changed: Int) =
        composer.provide(values, content)

    /** The outlined History icon, built on first use by the history screen. */
    @JvmField var historyIcon: ImagePainter? = null
}
