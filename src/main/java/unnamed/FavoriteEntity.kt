package unnamed

/** A row of `favorites`, keyed like history by source, kind and stream key. */
class FavoriteEntity(
    @JvmField val sourceId: Long,
    @JvmField val kind: ContentType,
    @JvmField val streamKey: String,
    @JvmField val name: String,
    @JvmField val logoUrl: String?,
    @JvmField val addedAt: Long,
) {
    /** Whether this is the favourite of stream [streamKey] of kind [kind] in source [sourceId]. */
    fun isOf(sourceId: Long, kind: ContentType, streamKey: String) =
        this.sourceId == sourceId && this.kind == kind && this.streamKey == streamKey
}
