// Stands in for Room's DBUtil.performSuspending as the decompiled DAO callers use it: runs a query
// on the database's own thread (in a transaction when asked) and resumes the caller's frame;
// DatabaseSupport.runQuery is the same call under ProgramRepository's name; transactionContext is
// DBUtil.getCoroutineContext.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object DatabaseCalls {
    @JvmStatic
    fun runSuspending(continuation: Continuation<Any?>, query: OneArgFunction, database: Database, readOnly: Boolean, inTransaction: Boolean): Any? =
        suspend {
            if (inTransaction && !readOnly) database.transaction { database.read { query.invoke(it) } }
            else database.read { query.invoke(it) }
        }.startCoroutineUninterceptedOrReturn(continuation)
}

object DatabaseSupport {
    @JvmStatic
    fun runQuery(continuation: ContinuationBase, query: OneArgFunction, database: Database, readOnly: Boolean, inTransaction: Boolean): Any? =
        DatabaseCalls.runSuspending(continuation, query, database, readOnly, inTransaction)

    /** DBUtil.getCoroutineContext: the database's own thread, at once. */
    @JvmStatic
    fun transactionContext(database: Database, inTransaction: Boolean, continuation: Continuation<*>): Any? = database.dispatcher
}
