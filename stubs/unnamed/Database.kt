// Stands in for Room's RoomDatabase and its SQLiteConnection, one class under the name Database
// as the given code uses it (prepare/query on the connection), over android.database.sqlite;
// also nt3, with Room's suspendingTransactionId as i.
// All database work runs on one thread, so a transaction and the DAO calls inside it share it;
// tables written outside a transaction, or by a transaction that commits, are reported to the
// flows observing them.
package unnamed

import android.database.sqlite.SQLiteDatabase
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

typealias nt3 = Database

abstract class Database {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "database").apply { isDaemon = true } }
    val dispatcher = executor.asCoroutineDispatcher()
    private val versions = MutableStateFlow<Map<String, Int>>(emptyMap())
    private val pending = HashSet<String>()
    @JvmField val i = ThreadLocal<Int>()

    /** The open connection. */
    abstract val connection: SQLiteDatabase

    fun prepare(sql: String): Statement = Statement(connection, sql)

    fun query(sql: String): DbStatement = DbStatement(connection, sql)

    suspend fun <T> read(block: (Database) -> T): T = withContext(dispatcher) { block(this@Database) }

    /** Runs [block] on the connection and reports [tables] as changed. */
    suspend fun <T> write(vararg tables: String, block: (Database) -> T): T =
        withContext(dispatcher) { block(this@Database).also { invalidate(*tables) } }

    fun <T> observe(vararg tables: String, block: (Database) -> T): Flow<T> =
        versions.map { all -> tables.map { all[it] ?: 0 } }.distinctUntilChanged().map { read(block) }

    suspend fun <R> transaction(block: suspend () -> R): R = withContext(dispatcher) {
        val db = connection
        db.beginTransaction()
        var committed = false
        try {
            block().also { db.setTransactionSuccessful(); committed = true }
        } finally {
            db.endTransaction()
            if (!db.inTransaction()) {
                val changed = HashSet(pending).takeIf { committed }
                pending.clear()
                changed?.let { bump(it) }
            }
        }
    }

    /** Reports [tables] as changed (on commit when inside a transaction). */
    fun invalidate(vararg tables: String) {
        if (connection.inTransaction()) pending.addAll(tables) else bump(tables.toSet())
    }

    private fun bump(tables: Set<String>) {
        if (tables.isNotEmpty()) versions.update { all -> all + tables.associateWith { (all[it] ?: 0) + 1 } }
    }

    open fun close() {
        executor.shutdown()
    }
}
