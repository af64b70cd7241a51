// Stands in for Room's RoomDatabase and its SQLiteConnection, one class under the name Database
// as the given code uses it (prepare/query on the connection), over android.database.sqlite;
// also nt3, with Room's suspendingTransactionId as i.
// All database work runs on one thread, so a transaction (TransactionalTask's variant 4, through
// checkAccess/openHelper/changeTracker/inTransaction) and the DAO calls inside it share it;
// tables written outside a transaction, or by a transaction that commits, are reported to the
// invalidation tracker, whose flows (RefreshTablesContinuation) the DAOs observe.
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

typealias nt3 = Database

abstract class Database {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "database").apply { isDaemon = true } }
    val dispatcher = executor.asCoroutineDispatcher()
    private val pending = HashSet<String>()
    @JvmField val i = ThreadLocal<Int>()

    /** The tables the invalidation tracker numbers, in table-id order. */
    protected abstract val tableNames: Array<String>

    val tracker by lazy {
        TableTracker(ObservedTableStates(tableNames.size), this, InvalidationSource(tableNames.size))
    }

    /** The open connection. */
    abstract val connection: SQLiteDatabase

    fun prepare(sql: String): Statement = Statement(connection, sql)

    fun query(sql: String): DbStatement = DbStatement(connection, sql)

    suspend fun <T> read(block: (Database) -> T): T = withContext(dispatcher) { block(this@Database) }

    /** Runs [block] on the connection and reports [tables] as changed. */
    suspend fun <T> write(vararg tables: String, block: (Database) -> T): T =
        withContext(dispatcher) { block(this@Database).also { invalidate(*tables) } }

    /** Room's createFlow: the tracker's flow of changed [tables], each change running [block] again. */
    fun <T> observe(vararg tables: String, block: (Database) -> T): Flow<T> =
        ScopeFlow(RefreshTablesContinuation(tracker, ids(tables.toList()), true, arrayOf(*tables), null)).map { read(block) }

    /** room-ktx's withTransaction: TransactionalTask's variant 4 runs [block] in a transaction on this thread. */
    suspend fun <R> transaction(block: suspend () -> R): R = withContext(dispatcher) {
        @Suppress("UNCHECKED_CAST")
        suspendCoroutineUninterceptedOrReturn<Any?> { TransactionalTask(4, null, this@Database, SuspendBlockFunction(block)).invoke(it) } as R
    }

    private val writable by lazy { WritableDatabase(connection) }

    private val helper = OpenHelper { writable }

    private val changes by lazy { ChangeTracker(tracker, Refresher(), null, Runnable { refreshCommitted() }) }

    /** Room's assertNotMainThread. */
    fun checkAccess() {
        check(Looper.getMainLooper()?.isCurrentThread != true) { "Cannot access database on the main thread" }
    }

    fun openHelper(): OpenHelper = helper

    fun changeTracker(): ChangeTracker = changes

    fun inTransaction(): Boolean = connection.inTransaction()

    /** The tables written in the transaction that ended are reported if it committed. */
    private fun refreshCommitted() {
        val changed = HashSet(pending).takeIf { writable.committed }
        pending.clear()
        changed?.let { bump(it) }
    }

    /** Reports [tables] as changed (on commit when inside a transaction). */
    fun invalidate(vararg tables: String) {
        if (connection.inTransaction()) pending.addAll(tables) else bump(tables.toSet())
    }

    private fun bump(tables: Set<String>) {
        if (tables.isNotEmpty()) tracker.invalidationSource.bump(ids(tables).toList())
    }

    private fun ids(tables: Collection<String>) = tables.map { tableNames.indexOf(it) }.toIntArray()

    open fun close() {
        executor.shutdown()
    }
}

/** A suspend block as the Function1 over its continuation that TransactionalTask invokes. */
class SuspendBlockFunction(private val block: suspend () -> Any?) : UnaryFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = block.startCoroutineUninterceptedOrReturn(value as Continuation<Any?>)
}
