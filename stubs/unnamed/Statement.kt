// Stands in for androidx.sqlite's SQLiteStatement as the given DAO code calls it (bindText takes
// the value first), over android.database.sqlite. A query runs on its first column lookup or
// step, after binding; any other statement runs on step.
package unnamed

import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteProgram

open class Statement(private val db: SQLiteDatabase, private val sql: String) : AutoCloseable {
    private val args = HashMap<Int, Any?>()
    private var cursor: Cursor? = null

    fun bindLong(index: Int, value: Long) { args[index] = value }

    fun bindText(value: String, index: Int) { args[index] = value }

    fun bindNull(index: Int) { args[index] = null }

    fun step(): Boolean {
        when (DatabaseUtils.getSqlStatementType(sql)) {
            DatabaseUtils.STATEMENT_SELECT, DatabaseUtils.STATEMENT_PRAGMA -> return cursor().moveToNext()
        }
        db.compileStatement(sql).use { bind(it); it.execute() }
        return false
    }

    fun columnIndex(name: String): Int = cursor().getColumnIndexOrThrow(name)

    fun getLong(index: Int): Long = cursor!!.getLong(index)

    fun getText(index: Int): String = cursor!!.getString(index)

    fun isNull(index: Int): Boolean = cursor!!.isNull(index)

    override fun close() { cursor?.close() }

    private fun bind(program: SQLiteProgram) {
        for ((index, value) in args) {
            when (value) {
                null -> program.bindNull(index)
                is Long -> program.bindLong(index, value)
                else -> program.bindString(index, value as String)
            }
        }
    }

    private fun cursor(): Cursor = cursor ?: db.rawQueryWithFactory(
        { _, driver, table, query -> bind(query); SQLiteCursor(driver, table, query) }, sql, null, ""
    ).also { cursor = it }
}

/** Stands in for the statement that Database.query returns (getBoolean reads column 0). */
class DbStatement(db: SQLiteDatabase, sql: String) : Statement(db, sql) {
    fun getBoolean(): Boolean = getLong(0) != 0L
}
