// Stands in for room-ktx's RoomDatabase.withTransaction, as the repositories import it: runs the
// block in one SQLite transaction on the app's Database; observers hear of its writes on commit.
package androidx.room

import unnamed.Database

suspend fun <R> Database.withTransaction(block: suspend () -> R): R = transaction(block)
