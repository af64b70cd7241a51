/*
 * Packs three coroutine actions into one suspend function type: each public constructor fixes a
 * kind byte and fills the shared argument, context and value slots, and invoke casts those slots
 * back according to the kind.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Suspend block run on a [CoroutineScope]; [kind] selects which action it performs. */
public class SuspendTask private constructor(
  private val kind: Byte,
  private val argument: Any?,
  private val context: Any?,
  private val value: Long,
) : suspend (CoroutineScope) -> Unit {

  public constructor(
    repository: SourceRepository,
    sourceId: Long,
    name: String,
  ) : this(1, repository, name, sourceId)

  public constructor(
    node: GestureNode,
    position: Long,
  ) : this(0, null, node, position)

  public constructor(
    name: String,
    editor: SourceEditor,
    sourceId: Long,
  ) : this(2, name, editor, sourceId)

  override suspend fun invoke(scope: CoroutineScope) {
    when (kind) {
      0.toByte() -> {
        (context as GestureNode).onStart(scope, PackedPosition(value))
      }

      // Kind 1 keeps the source ID in value and the new name in context.
      1.toByte() -> {
        (argument as SourceRepository).sourceDao.rename(value, context as String)
      }

      else -> {
        val name = argument as String
        // A blank name skips the label update, so an empty edit leaves the stored label unchanged.
        if (!name.isBlank()) {
          (context as SourceEditor).repository.setSourceLabel(value, name)
        }
      }
    }
  }
}
