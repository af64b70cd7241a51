// Stands in for androidx.room's column-index helper under the name CursorUtil, as the sources DAO
// bodies in ValueConverter call it.
package unnamed

object CursorUtil {
    @JvmStatic
    fun getColumnIndexOrThrow(statement: Statement, name: String): Int = statement.columnIndex(name)
}
