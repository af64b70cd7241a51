/*
 * Runs the coroutine bodies that MainActivity launches, picked by [kind]. Kind 0 collects window
 * layout information into the activity, and kind 1 hands body 0 and STARTED to a lifecycle repeat
 * helper. Kind 2 collects the view model's mapped UI state with duplicates removed, and kind 3 may
 * start a source refresh. Kind 4 reloads the view model unless flag is set. invoke makes a fresh
 * instance through create on each call and runs that copy's invokeSuspend, so the receiving
 * instance is only a template.
 */
package unnamed

import com.alvaria.player.MainActivity
import java.math.BigInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.distinctUntilChanged
import unnamed.StartupLambdaBase as SuspendLambdaBase

// Suspend blocks started from MainActivity, chosen by [kind].
class MainActivityStartup : SuspendLambdaBase, BinaryFunction {
    val kind: Byte
    val activity: MainActivity
    var flag: Boolean

    /**
     * This constructor always produces kind 4, the reload branch.
     */
    constructor(flag: Boolean, activity: MainActivity, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.kind = 4
        this.flag = flag
        this.activity = activity
    }

    /**
     * Kinds other than 4 come from here, with flag false.
     */
    constructor(activity: MainActivity, continuation: Continuation<Any?>?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        this.activity = activity
        this.flag = false
    }

    public override suspend fun invoke(scope: Any?, continuation: Any?): Any? {
        val completion = continuation as Continuation<Any?>
        // Kinds 0–3 return the copy's invokeSuspend result, while the else branch discards that
        // result and returns Unit.
        return when (this.kind) {
            0.toByte() -> create(completion, scope).invokeSuspend(Unit)
            1.toByte() -> create(completion, scope).invokeSuspend(Unit)
            2.toByte() -> create(completion, scope).invokeSuspend(Unit)
            3.toByte() -> create(completion, scope).invokeSuspend(Unit)
            else -> {
                create(completion, scope).invokeSuspend(Unit)
                Unit
            }
        }
    }

    /**
     * value is ignored. Kind and activity are copied, and flag carries over only for kinds outside
     * 0–3.
     */
    public override fun create(continuation: Continuation<Any?>, value: Any?): MainActivityStartup {
        val activity = this.activity
        return when (this.kind) {
            0.toByte() -> MainActivityStartup(activity, continuation, 0.toByte())
            1.toByte() -> MainActivityStartup(activity, continuation, 1.toByte())
            2.toByte() -> MainActivityStartup(activity, continuation, 2.toByte())
            3.toByte() -> MainActivityStartup(activity, continuation, 3.toByte())
            else -> MainActivityStartup(this.flag, activity, continuation)
        }
    }

    public override suspend fun invokeSuspend(o: Any?): Any? {
        return when (this.kind) {
            0.toByte() -> {
                val activity = this.activity
                // An override backend takes precedence; otherwise a shared CompatBackend instance
                // is created lazily.
                var backend = WindowBackendRegistry.overrideBackend.getValue() as WindowBackend?
                if (backend == null) {
                    // Double-checked locking: the unlocked check skips the lock once an instance
                    // exists, and the second check under the lock stops two threads from both
                    // creating one.
                    if (CompatBackend.instance == null) {
                        val lock = CompatBackend.instanceLock
                        lock.lock()
                        try {
                            if (CompatBackend.instance == null) {
                                var extension: CompatExtension?
                                try {
                                    // A missing version, a version below Version.minimum, an
                                    // unsupported extension or any thrown error leaves extension
                                    // null. The CompatBackend is still created in every one of
                                    // these cases.
                                    val version = VersionReader.currentVersion()
                                    if (version != null) {
                                        val minimum = Version.minimum
                                        val current = version.bigValue.getValue() as BigInteger
                                        if (current.compareTo(minimum.bigValue.getValue() as BigInteger) >= 0) {
                                            extension = CompatExtension(activity)
                                            if (!extension.isSupported()) {
                                                extension = null
                                            }
                                        } else {
                                            extension = null
                                        }
                                    } else {
                                        extension = null
                                    }
                                } catch (e: Throwable) {
                                    extension = null
                                }
                                CompatBackend.instance = CompatBackend(extension)
                            }
                        } finally {
                            lock.unlock()
                        }
                    }
                    // Non-null here, because either the block above set it or it was already set.
                    backend = CompatBackend.instance!!
                }

                val metrics = WindowMetricsSource()
                val option = BackendOption(11.toByte())
                ExtensionsLoader.check()
                val tracker = LayoutInfoTracker(metrics, backend, option)
                val producer = FlowProducer(29.toByte(), null, tracker, activity)
                val emptyContext: CoroutineContext = EmptyCoroutineContext
                val overflow = BufferOverflow.SUSPEND
                val flow = ChannelFlowSource(producer, emptyContext, -2, overflow)
                val mainDispatcher: CoroutineContext = Dispatchers.Main
                // If Main carries a Job, requireFailed is called and the body returns null without
                // collecting.
                if (mainDispatcher[Job] != null) {
                    Failures.requireFailed(mainDispatcher, "Flow context cannot contain job in it. Had ")
                    return null
                }
                // The flow is fused with Main unless Main equals the empty context, in which case
                // the plain flow is collected.
                val source: FlowSource = if (mainDispatcher != emptyContext) {
                    FlowFusion.fuse(flow, mainDispatcher, 0, null, 6)
                } else {
                    flow
                }
                // Collection suspends here and passes each value to ActivityCollector with kind 0.
                source.collect(ActivityCollector(activity, 0.toByte()))
                Unit
            }

            1.toByte() -> {
                val activity = this.activity
                val state = LifecycleState.STARTED
                // The inner kind-0 block has no continuation of its own; it is handed to
                // repeatWhile together with the lifecycle registry and STARTED.
                val block = MainActivityStartup(activity, null, 0.toByte())
                LifecycleHelpers.repeatWhile(activity.lifecycleRegistry, state, block)
                Unit
            }

            2.toByte() -> {
                val activity = this.activity
                val uiState = activity.viewModel().uiState
                // distinctUntilChanged drops consecutive equal mapped values, so the collector
                // sees only changes.
                val source = MappedFlow(uiState, 5.toByte()).distinctUntilChanged()
                source.collect(ActivityCollector(activity, 1.toByte()))
                Unit
            }

            3.toByte() -> {
                val activity = this.activity
                val settings = activity.settingsRepository.loadSettings()
                // A refresh job is started only when showEpgOnStart is enabled.
                if (settings.showEpgOnStart) {
                    val sourceRepository = activity.sourceRepository

                    // The refresh block runs in the repository's scope with default arguments, and
                    // the return value is not kept.
                    AppUtilKt.startAsyncJobWithDefaults(
                        sourceRepository.scope,
                        null,
                        null,
                        SourceRefreshBlock(sourceRepository, null), 3)
                }
                Unit
            }

            else -> {
                // A true flag skips the reload; kind-4 copies from create inherit the flag of the
                // instance they came from.
                if (!this.flag) {
                    this.activity.viewModel().reload()
                }
                Unit
            }
        }
    }
}
