// Stands in for kotlin.io.closeFinally under the name no.m: closes, and a failure while closing
// after [cause] is added to it as suppressed.
package unnamed

import java.io.Closeable

object no {
    @JvmStatic
    fun m(closeable: Closeable?, cause: Throwable?) = when {
        closeable == null -> {}
        cause == null -> closeable.close()
        else -> try {
            closeable.close()
        } catch (closeFailure: Throwable) {
            cause.addSuppressed(closeFailure)
        }
    }
}
