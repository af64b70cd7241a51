// Stands in for androidx.room's SQLiteStatementUtil.getColumnIndexOrThrow under the name h22.i,
// as StreamQueryTask calls it.
package unnamed

object h22 {
    @JvmStatic
    fun i(statement: Statement, name: String): Int = statement.columnIndex(name)
}
