// Stands in for the Room / sqlite-framework pieces CallableTask kinds 12 and 21 name: the driver
// that opens a connection by file name (DatabaseProvider, as Room's AndroidSQLiteDriver does; as the
// view-model component's inputs it carries the singleton and retained components, first and second), and
// FrameworkSQLiteOpenHelper's lazy open helper (DatabaseConfig, its database holder, SqliteHelper).
// The app's database opens through its own Database stand-in; nothing reaches these here.
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

open class DatabaseProvider(@JvmField val first: Any? = null, @JvmField val second: Any? = null) {
    /** ":memory:" gives a private in-memory database. */
    open fun open(fileName: String): Any = SQLiteDatabase.openOrCreateDatabase(fileName, null)

    constructor(first: Any?) : this(first, null)
}

/** FrameworkSQLiteOpenHelper's inputs. */
class DatabaseConfig(@JvmField val context: Context, @JvmField val name: String?, @JvmField val callback: CallbackFunction,
                     @JvmField val writeAheadLogging: Boolean)

/** The holder of the wrapped database (FrameworkSQLiteOpenHelper's DBRefHolder). */
class ErrorHandlerHolder(kind: Byte, variant: Byte) {
    @JvmField
    var delegate: Any? = null
}

/** An R8-merged lambda class (kind 10 is the memory cache's sizeOf; also the helper's open callback). */
open class CallbackFunction(@JvmField val kind: Byte)

/** The open helper; schema creation and upgrades stay with the caller's callback, which nothing reaches. */
class SqliteHelper(context: Context, name: String?, holder: ErrorHandlerHolder, callback: CallbackFunction) :
    SQLiteOpenHelper(context, name, null, 1) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
