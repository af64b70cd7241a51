package unnamed

/** Where the update's download and install stand, as the update dialog shows it. */
sealed class DownloadState

object IdleState : DownloadState()

/** Downloading; [progress] is the fraction done, null while the length is unknown. */
open class Downloading(@JvmField val progress: Float?) : DownloadState()

/** Downloading, as TaskCoroutine's label 10 names it. */
class DownloadProgress(progress: Float?) : Downloading(progress)

/** The system refuses installs from this app until the user allows them. */
object UnknownSourceState : DownloadState()

/** The package was handed to the system installer. */
object InstallableState : DownloadState()

class DownloadFailed(@JvmField val message: String) : DownloadState()
