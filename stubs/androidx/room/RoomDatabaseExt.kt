// Stands in for room-ktx's RoomDatabase.withTransaction, as the repositories import it: the app's
// Database runs the block through TransactionalTask's variant 4 (the given compatibility body) on
// its own thread; observers hear of its writes on commit.
package androidx.room

import unnamed.Database

suspend fun <R> Database.withTransaction(block: suspend () -> R): R = transaction(block)
