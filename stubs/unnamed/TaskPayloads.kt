// Stands in for the library types that CallableTask's small kinds cast their payload to: an
// activity-result launcher (0), providers and resources with one call (3, 13, 15, 20, 24), the
// R8-merged holders (5, 6, 8, 14, 18), a coroutine job (9), Compose's lazy InputMethodManager
// hosts (25, 26), a transition's running state (27) and a node's dirty flags (default); and the
// check-again button's icon (PreviousIcon.icon, guess: Refresh) that ComposeLambda2 kind 0 draws.
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/** androidx.activity's ActivityResultLauncher. */
interface ContentRequester {
    fun launch(input: Any?)
}

interface ItemProvider {
    fun provide(): Any?
}

interface ConfigProvider {
    fun load(): Any?
}

interface CloseableResource {
    fun close()
}

interface Releasable {
    fun release()
}

interface Restriction {
    fun getLayout(): Any?
}

class ArrayWrapper(@JvmField val items: Array<Any?>, @JvmField val kind: Byte) {
    /** As ComposeRenderer's two-pane row reads its layout state: measured bounds to align the leading pane on. */
    @JvmField var bounds: android.graphics.Rect? = null
    @JvmField var hasBounds = false
    @JvmField var matchWidth = false
}

class ViewHolderTarget(@JvmField val target: Any?)

open class ResultWrapper

interface FrameSource

class FrameHolder(@JvmField val source: FrameSource, @JvmField val value: Float)

interface ListenerHolder

class ListenerWrapper(@JvmField val holder: ListenerHolder)

/** kotlinx.coroutines' Job as kind 9 cancels it. */
interface TaskJob {
    fun cancel(cause: CancellationException?)
}

class TaskJobImpl(parent: Job?) : TaskJob {
    @JvmField
    val job: CompletableJob = Job(parent)

    override fun cancel(cause: CancellationException?) = job.cancel(cause)
}

/** Holds the job that kind 9 cancels when there is one (Compose's LaunchedEffect). */
open class JobHolder {
    @JvmField
    var job: TaskJob? = null
}

class InputViewHost(@JvmField val view: Any?)

class EditorViewHost(@JvmField val view: Any?)

interface TransitionState {
    fun isRunning(): Boolean

    fun isFinished(): Boolean
}

class AnimatorHolder(@JvmField val state: TransitionState) {
    @JvmField val counter = AtomicInteger()
}

class SecondaryState {
    @JvmField
    var dirty: Boolean = false
}

class NodeState(@JvmField val primary: SecondaryState, @JvmField val secondary: SecondaryState?)

class NodeHost(@JvmField val state: NodeState)

/** The request TransactionalTask kind 1 publishes. */
open class RequestHolder {
    @JvmField val current = RequestSlot()
}

/** The published request (kind 1 sets it while the request is pending). */
class RequestSlot {
    @Volatile
    @JvmField var request: Any? = null

    fun setValue(value: Any?) { request = value }
}

object RequestUtils {
    /** Kind 2's call; its library body is not in the first commit. */
    @JvmStatic
    fun handle(holder: RequestHolder): Nothing = throw UnsupportedOperationException("RequestUtils.handle: not in the first commit")
}

object PreviousIcon {
    /** Kind 24's call; its library body is not in the first commit. */
    @JvmStatic
    fun from(layout: Any?): Nothing = throw UnsupportedOperationException("PreviousIcon.from: not in the first commit")

    @JvmStatic
    fun icon() = ImageVector("Filled.Refresh")

    /** ViewModelProviders.getDefaultCreationExtras: the owner's creation extras, copied. */
    @JvmStatic
    fun defaultExtras(owner: BaseComponentActivity): DefaultExtras =
        DefaultExtras().also { it.values.putAll(owner.getCreationExtras().values) }

    /** The update dialog's hint line (its body is not in the first commit): a text. */
    @JvmStatic
    fun hint(text: String, composer: ComposerImpl, changed: Int) = composer.emit("Text", null) { this.text = text }

    @JvmStatic
    fun channelsIcon() = ImageVector("Filled.LiveTv")

    @JvmStatic
    fun noResultsIcon() = ImageVector("Outlined.SearchOff")

    /** The owner's default view-model factory (HasDefaultViewModelProviderFactory). */
    @JvmStatic
    fun factoryOf(owner: StateOwner) = ViewModelFactory(owner.factory)

    /** The owner's default creation extras. */
    @JvmStatic
    fun extrasOf(owner: StateOwner) = ViewModelExtras(owner.extras)
}
