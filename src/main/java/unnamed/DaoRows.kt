package unnamed

import android.content.ContentValues

// Row reading and writing shared by the DAOs.

internal fun Statement.text(column: String): String? = columnIndex(column).let { if (isNull(it)) null else getText(it) }

internal fun Statement.long(column: String): Long? = columnIndex(column).let { if (isNull(it)) null else getLong(it) }

/** A row of `channels` read whole. */
internal fun Statement.streamRecord() = StreamRecord(
    long("id")!!, long("sourceId")!!, ChannelDao.stringToKind(text("kind")!!), long("categoryId"),
    text("streamKey")!!, text("name")!!, text("logoUrl"), text("tvgId"), text("containerExt"),
    text("userAgent"), text("referrer"), long("position")!!.toInt(), text("rating"), text("plot"),
    long("added"), text("backdropUrl"), text("genre"), text("year"), long("french") != 0L,
)

internal fun <T> Database.list(sql: String, args: List<Any>, row: (Statement) -> T): List<T> =
    prepare(sql).use { st ->
        args.forEachIndexed { i, v -> if (v is Long) st.bindLong(i + 1, v) else st.bindText(v as String, i + 1) }
        buildList { while (st.step()) add(row(st)) }
    }

internal fun values(vararg pairs: Pair<String, Any?>) = ContentValues().apply {
    for ((key, value) in pairs) {
        when (value) {
            null -> putNull(key)
            is Long -> put(key, value)
            is Int -> put(key, value)
            is Boolean -> put(key, if (value) 1 else 0)
            is ContentType -> put(key, value.name)
            is PlaylistSourceType -> put(key, value.name)
            else -> put(key, value as String)
        }
    }
}

internal fun Database.insertAll(table: String, rows: List<ContentValues>): List<Long> =
    rows.map { connection.insertOrThrow(table, null, it) }

internal fun idArg(value: Long) = arrayOf(value.toString())

/** The tables whose rows belong to a source (and go with it). */
internal val SOURCE_TABLES = arrayOf("sources", "channels", "categories", "programmes", "history", "favorites")
