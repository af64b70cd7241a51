/*
 * Prepares a connection to the app database in two steps. onDowngrade turns on foreign keys and,
 * unless the connection is query-only, recreates the room_table_modification_log table and marks
 * the tracker's mutex as initialized. onOpen drops every trigger whose name starts with
 * room_fts_content_sync_. Both read rows through DbStatement objects, which are closed on success
 * and on failure. The TrackerState taken from the database's TrackerHolder decides whether the log
 * table is temporary.
 */
package unnamed;

import com.alvaria.player.data.db.AppDatabase_Impl;

import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.text.StringsKt;

public final class AppDatabaseOpenCallback extends DatabaseOpenDelegate {
   public final AppDatabase_Impl database;

   public AppDatabaseOpenCallback(AppDatabase_Impl appDatabase_Impl) {
      super(4, "7ca7361ba2dd839c99778d010265bf68", "3fcceab61e4f4e9884e4bc97f0257e06");
      this.database = appDatabase_Impl;
   }

   @Override
   public final void onDowngrade(Database database) {
      SqlExecutor.execute(database, "PRAGMA foreign_keys = ON");
      TrackerHolder invalidationTracker = this.database.getTrackerHolder();
      TrackerState trackerState = invalidationTracker.tracker;
      DbStatement statement = database.query("PRAGMA query_only");

      boolean queryOnly;
      try {
         statement.step();
         queryOnly = statement.getBoolean();
      } catch (Throwable e) {
         // On failure the statement is closed with the error passed along, and the error is
         // rethrown; on success it is closed once after the try.
         try {
            throw e;
         } finally {
            ListUtils.closeFinally(statement, e);
         }
      }
      ListUtils.closeFinally(statement, null);

      if (!queryOnly) {
         SqlExecutor.execute(database, "PRAGMA temp_store = MEMORY");
         SqlExecutor.execute(database, "PRAGMA recursive_triggers = 1");
         // Dropping first means the log table is always created fresh rather than kept with its
         // earlier contents.
         SqlExecutor.execute(database, "DROP TABLE IF EXISTS room_table_modification_log");
         if (trackerState.enabled) {
            SqlExecutor.execute(database, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
         } else {
            // When tracking is not enabled, the case-sensitive replace removes TEMP, so the same
            // log table is created as an ordinary table.
            SqlExecutor.execute(database, StringsKt.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", "", false));
         }

         TrackerMutex mutex = trackerState.mutex;
         ReentrantLock reentrantLock = mutex.lock;
         // The initialized flag is written only while the mutex's ReentrantLock is held, and only
         // on a writable connection.
         reentrantLock.lock();
         try {
            mutex.initialized = true;
         } finally {
            reentrantLock.unlock();
         }
      }

      synchronized (invalidationTracker.lock) {
      }
   }

   @Override
   public final void onOpen(Database database) {
      MutableStringList triggerNamesBuilder = ListUtils.newList();
      DbStatement statement = database.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
      try {
         while (statement.step()) {
            triggerNamesBuilder.add(statement.getText(0));
         }
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            ListUtils.closeFinally(statement, e);
         }
      }
      ListUtils.closeFinally(statement, null);

      // Names are collected and the query statement closed before any DROP runs, so no schema
      // change happens while that statement is open.
      ListIterator triggerNames = ListUtils.asList(triggerNamesBuilder).listIterator(0);

      // Drop the FTS content sync triggers
      while (true) {
         ListIteratorImpl triggerIterator = (ListIteratorImpl) triggerNames;
         if (!triggerIterator.hasNext()) {
            return;
         }
         String trigger = (String) triggerIterator.next();
         // The prefix test is case-sensitive. The loop returns once the iterator is exhausted, so
         // a database with no matching triggers executes nothing.
         if (StringsKt.startsWith(trigger, "room_fts_content_sync_", false)) {
            SqlExecutor.execute(database, "DROP TRIGGER IF EXISTS ".concat(trigger));
         }
      }
   }
}
