package unnamed

import kotlinx.coroutines.CoroutineScope

/** Suspend block run on a [CoroutineScope]; [kind] selects which action it performs. */
public class SuspendTask private constructor(
  private val kind: Byte,
  private val argument: Any?,
  private val context: Any?,
  private val delayMillis: Long,
) : suspend (CoroutineScope) -> Unit {

  /**
   * The Long is passed as the first argument of rename.
   */
  public constructor(
    scope: SourceRepository,
    delay: Long,
    tag: String,
  ) : this(1, scope, tag, delay)

  /**
   * The Long is wrapped in PackedPosition for onStart.
   */
  public constructor(
    database: GestureNode,
    delay: Long,
  ) : this(0, null, database, delay)

  public constructor(
    activate: String,
    holder: SourceEditor,
    delay: Long,
  ) : this(2, activate, holder, delay)

  override suspend fun invoke(scope: CoroutineScope) {
    // Kind 0 and 1 are explicit; every other kind, which is only 2, sets a label.
    when (kind) {
      0.toByte() -> {
        (context as GestureNode).onStart(scope, PackedPosition(delayMillis))
      }

      1.toByte() -> {
        (argument as SourceRepository).sourceDao.rename(delayMillis, context as String)
      }

      else -> {
        val name = argument as String
        // A blank name leaves the label unchanged.
        if (!name.isBlank()) {
          (context as SourceEditor).repository.setSourceLabel(delayMillis, name)
        }
      }
    }
  }
}
