// Stands in for the Room pieces behind TransactionalTask's variant 4 (room-ktx's compatibility
// withTransaction body): the open helper's writable database (SupportSQLiteDatabase over the
// android one, remembering whether the outermost transaction committed), the invalidation
// tracker's refresh (the tables written in a committed transaction are reported to the tracker),
// and the blocking trigger sync (TrackerJob kind 5 wrapped by WrappedJob kind 7, run by runBlocking).
package unnamed

import android.database.sqlite.SQLiteDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

class WritableDatabase(@JvmField val delegate: SQLiteDatabase) {
    private val marks = ArrayDeque<Boolean>()
    private var failed = false

    /** Whether the last outermost transaction committed. */
    var committed = false
        private set

    fun inTransaction(): Boolean = delegate.inTransaction()

    fun begin() {
        delegate.beginTransaction()
        marks.addLast(false)
    }

    fun beginNonExclusive() {
        delegate.beginTransactionNonExclusive()
        marks.addLast(false)
    }

    fun markSuccessful() {
        delegate.setTransactionSuccessful()
        marks[marks.lastIndex] = true
    }

    /** A level that ends unmarked rolls the whole transaction back, as Android does. */
    fun end() {
        delegate.endTransaction()
        if (!marks.removeLast()) failed = true
        if (marks.isEmpty()) {
            committed = !failed
            failed = false
        }
    }
}

class OpenHelper(private val writable: () -> WritableDatabase) {
    fun writableDatabase(): WritableDatabase = writable()
}

/** Room's InvalidationTracker as variant 4 calls it. */
class ChangeTracker(
    @JvmField val tables: TableTracker,
    @JvmField val refresher: Refresher,
    @JvmField val refreshScope: CoroutineScope?,
    @JvmField val refreshTask: Runnable,
)

class Refresher {
    /** Runs the refresh at once, on the database's thread where the transaction ended. */
    fun refresh(scope: CoroutineScope?, task: Runnable) = task.run()
}

/** Kind 5: the tracker's trigger sync. */
class TrackerJob(@JvmField val kind: Byte, completion: Continuation<*>?, private val tracker: ChangeTracker) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = TrackerTask(21, null, tracker.tables).invoke(scope)
}

/** Kind 7: runs [job] for runBlocking. */
class WrappedJob(@JvmField val kind: Byte, completion: Continuation<*>?, private val job: suspend (CoroutineScope) -> Any?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = job(scope)
}
