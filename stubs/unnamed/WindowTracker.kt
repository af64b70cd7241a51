// Stands in for androidx.window's WindowInfoTracker as MainActivityStartup kind 0 inlines it
// (WindowBackendRegistry, WindowBackend, CompatBackend, CompatExtension, VersionReader, Version,
// WindowMetricsSource, BackendOption, ExtensionsLoader, LayoutInfoTracker, FlowProducer) and the
// kotlinx.coroutines pieces it calls (ChannelFlowSource, FlowSource, FlowFusion). With no window extensions (as on
// a phone without folds, and under Robolectric) the layout-info flow emits nothing: collecting it
// suspends until the lifecycle cancels it.
package unnamed

import java.math.BigInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector

interface WindowBackend

object WindowBackendRegistry {
    @JvmField val overrideBackend = ValueRef(null)
}

class CompatExtension(activity: Any?) {
    /** No window extensions are present here. */
    fun isSupported(): Boolean = false
}

class CompatBackend(@JvmField val extension: CompatExtension?) : WindowBackend {
    companion object {
        @JvmField var instance: CompatBackend? = null
        @JvmField val instanceLock = ReentrantLock()
    }
}

class Version(value: Long) {
    @JvmField val bigValue = ValueRef(BigInteger.valueOf(value))

    companion object {
        @JvmField val minimum = Version(1)
    }
}

object VersionReader {
    /** The extensions version; null when the device has none. */
    @JvmStatic
    fun currentVersion(): Version? = null
}

class WindowMetricsSource

class BackendOption(kind: Byte)

object ExtensionsLoader {
    @JvmStatic
    fun check() {}
}

class LayoutInfoTracker(metrics: WindowMetricsSource, backend: WindowBackend, option: BackendOption)

class FlowProducer(kind: Byte, continuation: Any?, tracker: LayoutInfoTracker, activity: Any?)

interface FlowSource {
    suspend fun collect(collector: FlowCollector<Any?>)
}

class ChannelFlowSource(producer: FlowProducer, context: CoroutineContext, capacity: Int, overflow: BufferOverflow) : FlowSource {
    override suspend fun collect(collector: FlowCollector<Any?>) = awaitCancellation()
}

object FlowFusion {
    @JvmStatic
    fun fuse(flow: FlowSource, context: CoroutineContext, capacity: Int, overflow: BufferOverflow?, mask: Int): FlowSource = flow
}
