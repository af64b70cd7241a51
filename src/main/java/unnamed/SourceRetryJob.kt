/*
 * Forwards the stored request, with the mode widened to Int, to the host's retry.
 */
package unnamed

class SourceRetryJob(
    private val source: RetryHost,
    private val request: RetryRequest,
    private val mode: Byte,
) {
    suspend operator fun invoke() =
        source.retry(request, mode.toInt())
}
