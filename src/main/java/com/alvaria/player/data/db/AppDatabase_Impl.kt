/*
 * Implements the database by wrapping a SQLiteOpenHelper. open() installs the helper at schema
 * version 4, and nothing touches the file until connection is first read. That first read makes
 * the helper open the file and capture its handle. On a new file it creates the six tables; on an
 * older one it drops and rebuilds them. Each DAO is built once at construction with this object
 * and reaches SQL through connection, so open must run before any DAO is used. close shuts the
 * helper and then the base database.
 */
package com.alvaria.player.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import unnamed.ArtworkDao
import unnamed.CategoryDao
import unnamed.CategoryWriteDao
import unnamed.ChannelDao
import unnamed.FavoriteDao
import unnamed.HistoryDao
import unnamed.AppDatabaseOpenCallback
import unnamed.ProgramDao
import unnamed.SourceDao
import unnamed.TrackerHolder
import unnamed.TrackerState

/** Opens AppDatabase with SQLiteOpenHelper and creates its tables. */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Null until open() runs. It owns the file handle and is closed in close().
     */
    private var helper: SQLiteOpenHelper? = null

    /**
     * The handle captured in onConfigure, read by connection from any thread. Volatile makes a
     * handle stored on one thread visible to the others.
     */
    @Volatile
    private var opened: SQLiteDatabase? = null

    /**
     * Each DAO is created once with this database, and its accessor below returns that same
     * instance on every call.
     */
    private val sources = SourceDao(this)
    private val categoryWrites = CategoryWriteDao(this)
    private val channels = ChannelDao(this)
    private val programs = ProgramDao(this)
    private val categories = CategoryDao(this)
    private val artwork = ArtworkDao(this)
    private val favorites = FavoriteDao(this)
    private val history = HistoryDao(this)
    /**
     * A single holder built from the base class's tracker table states; getTrackerHolder hands out
     * this one instance.
     */
    private val trackerHolder = TrackerHolder(TrackerState(true, tracker.tableStates))

    override val tableNames: Array<String>
        get() = TABLES

    /**
     * Returns the captured handle when there is one. Otherwise it asks the helper for a writable
     * database, which opens the file, runs onConfigure and so fills opened for later reads.
     * Reading this before open() throws, because helper is then null.
     */
    override val connection: SQLiteDatabase
        get() = opened ?: helper!!.writableDatabase

    /** Opens the file [name] (null: in memory) on first use. */
    fun open(context: Context, name: String? = "alvaria.db"): AppDatabase_Impl {
        // The version decides which callback runs: a new file gets onCreate, and a file at a lower
        // version gets onUpgrade.
        helper = object : SQLiteOpenHelper(context, name, null, 4) {
            // onConfigure runs before onCreate, onUpgrade and onOpen, so the handle is stored
            // before any table code can read connection.
            override fun onConfigure(db: SQLiteDatabase) {
                opened = db
            }

            override fun onCreate(db: SQLiteDatabase) = createAllTables(db)

            // Once the file is ready, the open callback's two hooks receive this database object
            // rather than the raw handle.
            override fun onOpen(db: SQLiteDatabase) {
                val callback = AppDatabaseOpenCallback(this@AppDatabase_Impl)
                callback.onDowngrade(this@AppDatabase_Impl)
                callback.onOpen(this@AppDatabase_Impl)
            }

            // The migrations from versions 1-3 are not known: an older file is built anew.
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                // Drops in TABLES order, children first and sources last, which every other table
                // references. All stored rows are lost.
                for (table in TABLES) db.execSQL("DROP TABLE IF EXISTS `$table`")
                createAllTables(db)
            }
        }
        return this
    }

    /**
     * Builds the six tables and four indexes. IF NOT EXISTS lets the same statements run on a
     * fresh file and again after onUpgrade has dropped everything.
     */
    private fun createAllTables(db: SQLiteDatabase) {
        // sources is the parent table. Every other table's sourceId references its id with ON
        // DELETE CASCADE, so deleting a source also removes its rows elsewhere, as long as SQLite
        // foreign keys are enabled on the connection.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `sources` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, " +
                "`type` TEXT NOT NULL, `encryptedUrl` TEXT, `fileUri` TEXT, `server` TEXT, `username` TEXT, " +
                "`encryptedPassword` TEXT, `encryptedEpgUrl` TEXT, `displayHost` TEXT, `epgEnabled` INTEGER NOT NULL, " +
                "`createdAt` INTEGER NOT NULL, `lastRefreshAt` INTEGER, `lastEpgRefreshAt` INTEGER, `lastError` TEXT, " +
                "`liveCount` INTEGER NOT NULL, `movieCount` INTEGER NOT NULL, `seriesCount` INTEGER NOT NULL, " +
                "`expiresAt` INTEGER, `managedKey` TEXT, `managedHash` TEXT)"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`sourceId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `categoryId` INTEGER, `streamKey` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, `logoUrl` TEXT, `tvgId` TEXT, `containerExt` TEXT, `userAgent` TEXT, " +
                "`referrer` TEXT, `position` INTEGER NOT NULL, `rating` TEXT, `plot` TEXT, `added` INTEGER, " +
                "`backdropUrl` TEXT, `genre` TEXT, `year` TEXT, `french` INTEGER NOT NULL, " +
                "FOREIGN KEY(`sourceId`) REFERENCES `sources`(`id`) ON DELETE CASCADE)"
        )
        // Matches lookups of one channel by source, kind and stream key, the same triple that keys
        // history and favorites.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_sourceId_kind_streamKey` ON `channels` (`sourceId`, `kind`, `streamKey`)")
        // Serves listing one category's channels.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_categoryId` ON `channels` (`categoryId`)")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`sourceId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `name` TEXT NOT NULL, `categoryId` TEXT, " +
                "`sortIndex` INTEGER NOT NULL, FOREIGN KEY(`sourceId`) REFERENCES `sources`(`id`) ON DELETE CASCADE)"
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_categories_sourceId` ON `categories` (`sourceId`)")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `programmes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`sourceId` INTEGER NOT NULL, `channelKey` TEXT NOT NULL, `startAtMillis` INTEGER NOT NULL, " +
                "`stopAtMillis` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, " +
                "FOREIGN KEY(`sourceId`) REFERENCES `sources`(`id`) ON DELETE CASCADE)"
        )
        // Serves reading one channel's guide within a source.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_programmes_sourceId_channelKey` ON `programmes` (`sourceId`, `channelKey`)")
        // history and favorites have no id column. The composite key (sourceId, kind, streamKey)
        // allows one row per item, so a plain second insert of the same item conflicts.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `history` (`sourceId` INTEGER NOT NULL, `kind` TEXT NOT NULL, " +
                "`streamKey` TEXT NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT, `logoUrl` TEXT, `tvgId` TEXT, " +
                "`containerExt` TEXT, `categoryId` INTEGER, `watchedAt` INTEGER NOT NULL, `positionMs` INTEGER NOT NULL, " +
                "`durationMs` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `kind`, `streamKey`), " +
                "FOREIGN KEY(`sourceId`) REFERENCES `sources`(`id`) ON DELETE CASCADE)"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `favorites` (`sourceId` INTEGER NOT NULL, `kind` TEXT NOT NULL, " +
                "`streamKey` TEXT NOT NULL, `name` TEXT NOT NULL, `logoUrl` TEXT, `addedAt` INTEGER NOT NULL, " +
                "PRIMARY KEY(`sourceId`, `kind`, `streamKey`), " +
                "FOREIGN KEY(`sourceId`) REFERENCES `sources`(`id`) ON DELETE CASCADE)"
        )
    }

    fun getTrackerHolder(): TrackerHolder = trackerHolder

    /**
     * These accessors return the instances built at construction; none of them opens the database.
     */
    override fun sourceDao(): SourceDao = sources

    override fun categoryWriteDao(): CategoryWriteDao = categoryWrites

    override fun channelDao(): ChannelDao = channels

    override fun programDao(): ProgramDao = programs

    override fun categoryDao(): CategoryDao = categories

    override fun artworkDao(): ArtworkDao = artwork

    override fun favoriteDao(): FavoriteDao = favorites

    override fun historyDao(): HistoryDao = history

    /**
     * Closes the helper's file before the base class runs its own close.
     */
    override fun close() {
        helper?.close()
        super.close()
    }

    private companion object {
        /**
         * Children come first and sources last; onUpgrade drops in this order, and tableNames
         * exposes the same array.
         */
        val TABLES = arrayOf("favorites", "history", "programmes", "categories", "channels", "sources")
    }
}
