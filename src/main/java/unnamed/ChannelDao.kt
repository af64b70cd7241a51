package unnamed

import com.alvaria.player.data.db.AppDatabase

/** Reached as channelDao: writes, clears and reads a source's channels (StreamSyncJob, SourceRepository, EpgSourceLoader). */
class ChannelDao(@JvmField val database: AppDatabase) {
    /** The images of a source's stored channels; ChannelListBuilder looks them up by kind and stream key. */
    suspend fun getImages(sourceId: Long): List<ChannelInfo> = database.read {
        it.list("SELECT kind, streamKey, logoUrl FROM channels WHERE sourceId = ?", listOf(sourceId)) { st ->
            ChannelInfo(stringToKind(st.text("kind")!!), st.text("streamKey")!!, st.text("logoUrl"))
        }
    }

    suspend fun getEpgChannelIds(sourceId: Long): List<String> = database.read {
        it.list("SELECT DISTINCT tvgId FROM channels WHERE sourceId = ? AND tvgId IS NOT NULL", listOf(sourceId)) { st ->
            st.text("tvgId")!!
        }
    }

    suspend fun deleteByAccount(sourceId: Long) {
        database.write("channels") { it.deleteChannels(sourceId) }
    }

    suspend fun insertAll(channels: List<ChannelEntity>) {
        database.write("channels") { it.insertChannels(channels) }
    }

    companion object {
        @JvmStatic
        fun kindToString(kind: ContentType): String = kind.name

        @JvmStatic
        fun stringToKind(value: String): ContentType = ContentType.valueOf(value)
    }
}

internal fun Database.deleteChannels(sourceId: Long) {
    connection.delete("channels", "sourceId = ?", idArg(sourceId))
}

internal fun Database.insertChannels(channels: List<ChannelEntity>) {
    insertAll("channels", channels.map {
        values(
            "sourceId" to it.sourceId, "kind" to it.kind, "categoryId" to it.categoryId, "streamKey" to it.streamKey,
            "name" to it.name, "logoUrl" to it.logoUrl, "tvgId" to it.tvgId, "containerExt" to it.containerExt,
            "userAgent" to it.userAgent, "referrer" to it.referrer, "position" to it.position, "rating" to it.rating,
            "plot" to it.plot, "added" to it.added, "backdropUrl" to it.backdropUrl, "genre" to it.genre,
            "year" to it.year, "french" to it.isFrench,
        ).apply { if (it.id != 0L) put("id", it.id) }
    })
}

/** The stored channels of a source, as SourceRefresher.loadLanguages reads them. */
suspend fun ChannelDao.getForSource(sourceId: Long): List<StreamRecord> = getStoredItems(sourceId)

/** The stored channels of a source, read by the Xtream import to keep what it had found (CatalogRefresh). */
suspend fun ChannelDao.getStoredItems(sourceId: Long): List<StreamRecord> = database.read {
    it.list("SELECT * FROM channels WHERE sourceId = ?", listOf(sourceId)) { st -> st.streamRecord() }
}
