package unnamed

/** The sources screen's editor, as SuspendTask kind 2 reaches the repository through it. */
class SourceEditor(@JvmField val repository: SourceRepository)
