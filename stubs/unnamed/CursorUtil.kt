// Stands in for androidx.room's column-index helper under the name CursorUtil, as the sources DAO
// bodies in ValueConverter call it, and for Compose's Updater.set and the node's key-hash step
// (update, finishKeyHash) as the update dialog calls them.
package unnamed

object CursorUtil {
    @JvmStatic
    fun getColumnIndexOrThrow(statement: Statement, name: String): Int = statement.columnIndex(name)

    @JvmStatic
    fun update(setter: ComposeKey, composer: ComposerImpl, value: Any?) = UiSupport.set(setter as NodeSetter, composer, value)

    @JvmStatic
    fun finishKeyHash(composer: ComposerImpl) = UiSupport.refreshKeyHash(composer)

    @JvmStatic
    fun applyKeyHash(composer: ComposerImpl) = UiSupport.refreshKeyHash(composer)

    @JvmStatic
    fun applyHash(composer: ComposerImpl) = UiSupport.refreshKeyHash(composer)
}
