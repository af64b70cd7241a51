package unnamed

/** A row of `channels`: a live channel, film, series or episode of a source. */
open class StreamRecord(
    @JvmField val id: Long,
    @JvmField val sourceId: Long,
    @JvmField val kind: ContentType,
    @JvmField val categoryId: Long?,
    @JvmField val streamKey: String,
    @JvmField val name: String,
    @JvmField val logoUrl: String?,
    @JvmField val tvgId: String?,
    @JvmField val containerExt: String?,
    @JvmField val userAgent: String?,
    @JvmField val referrer: String?,
    @JvmField val position: Int,
    @JvmField val rating: String?,
    @JvmField val plot: String?,
    @JvmField val added: Long?,
    @JvmField val backdropUrl: String?,
    @JvmField val genre: String?,
    @JvmField val year: String?,
    @JvmField val isFrench: Boolean,
) {
    companion object {
        /** rememberComposableLambda, under the name the source picker calls it (a name clash). */
        @JvmStatic
        fun composableLambda(key: Int, block: TwoArgFunction, composer: ComposerImpl): Composable =
            RememberedComposable.remember(key, block, composer)
    }
}

/** The channel row as the writers build it; its id comes from the insert. */
class ChannelEntity(
    id: Long, sourceId: Long, kind: ContentType, categoryId: Long?, streamKey: String, name: String,
    logoUrl: String?, tvgId: String?, containerExt: String?, userAgent: String?, referrer: String?,
    position: Int, rating: String?, plot: String?, added: Long?, backdropUrl: String?, genre: String?,
    year: String?, isFrench: Boolean,
) : StreamRecord(
    id, sourceId, kind, categoryId, streamKey, name, logoUrl, tvgId, containerExt, userAgent, referrer,
    position, rating, plot, added, backdropUrl, genre, year, isFrench,
) {
    /** As the details cards read them. */
    @JvmField val releaseDate: String? = year
    @JvmField val overview: String? = plot

    /** As the Xtream import fills the columns (StreamSyncJob), with the details a list leaves out defaulted. */
    constructor(
        streamKey: String, kind: ContentType, sourceId: Long, categoryId: Long?, name: String,
        logoUrl: String?, tvgId: String?, containerExt: String?, userAgent: String?,
        referrer: String?, isFrench: Boolean, position: Int, plot: String? = null,
        added: Long? = null, year: String? = null, backdropUrl: String? = null, rating: String? = null,
        genre: String? = null,
    ) : this(
        0, sourceId, kind, categoryId, streamKey, name, logoUrl, tvgId, containerExt,
        userAgent, referrer, position, rating, plot, added, backdropUrl, genre, year,
        isFrench,
    )

    /** Without id, as ChannelListBuilder calls it; [defaults] is the compiler's mask of the defaulted slots. */
    constructor(
        sourceId: Long, kind: ContentType?, categoryId: Long?, streamKey: String?, name: String?,
        logoUrl: String?, tvgId: String?, containerExt: String?, userAgent: String?, referrer: String?,
        position: Int, rating: String?, plot: String?, added: Long?, backdropUrl: String?, genre: String?,
        year: String?, isFrench: Boolean, defaults: Int,
    ) : this(
        0, sourceId, kind!!, categoryId, streamKey!!, name!!, logoUrl, tvgId, containerExt, userAgent, referrer,
        position, rating, plot, added, backdropUrl, genre, year, isFrench,
    )
}
