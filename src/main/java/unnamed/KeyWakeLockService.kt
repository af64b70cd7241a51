/*
 * Turns main-source input events into wake-lock requests sent to the controller: type 4 emits a
 * new lock and type 5 emits its release. Detach and input-cancel also release the lock. The
 * wakeLock field is the only state, and null means no lock is held.
 */
package unnamed

class KeyWakeLockService : BaseService(), KeyListener {
    private var wakeLock: WakeLock? = null
    lateinit var controller: WakeLockController

    override fun onInputEvent(touchInput: TouchInputSnapshot, source: EventSource, timestamp: Long) {
        if (source != EventSource.Main) return
        val knownKeyType = touchInput.actionType
        // Event type 4 acquires the lock, event type 5 releases it
        if (knownKeyType == 4) {
            startAsyncJobWithDefaults(coroutineScope) { acquireWakeLock() }
        } else if (knownKeyType == 5) {
            startAsyncJobWithDefaults(coroutineScope) { releaseWakeLock() }
        }
    }

    override fun onDetach() {
        releaseWakeLockNow()
    }

    override fun onCancelInput() {
        releaseWakeLockNow()
    }

    suspend fun acquireWakeLock() {
        // While a lock is held, a repeated type-4 event emits nothing, so locks never stack.
        if (wakeLock == null) {
            wakeLock = WakeLock().also { lock ->
                controller.emit(lock)
            }
        }
    }

    suspend fun releaseWakeLock() {
        wakeLock?.let { lock ->
            controller.emit(WakeLockRelease(lock))
            // Clearing the field after the emit makes a second release a no-op.
            wakeLock = null
        }
    }

    /**
     * This is a non-suspending form of releaseWakeLock, called from the detach and cancel
     * callbacks.
     */
    fun releaseWakeLockNow() {
        wakeLock?.let { lock ->
            controller.tryEmit(WakeLockRelease(lock))
            wakeLock = null
        }
    }
}
