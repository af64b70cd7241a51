package unnamed

/** A row of `categories`: a group of a source's channels of one kind. */
open class CategoryEntity(
    @JvmField val id: Long,
    @JvmField val sourceId: Long,
    @JvmField val kind: ContentType,
    @JvmField val name: String,
    /** The provider's own id of the category. */
    @JvmField val categoryId: String?,
    @JvmField val sortIndex: Int,
) {
    /** Without id, as ChannelListBuilder calls it. */
    constructor(sourceId: Long, kind: ContentType?, name: String?, categoryId: String?, sortIndex: Int) :
        this(0, sourceId, kind!!, name!!, categoryId, sortIndex)
}

/** The category row under the names StreamSyncJob gives its fields. */
class CategoryKey(accountId: Long, type: ContentType, categoryName: String, categoryId: String?, sortIndex: Int) :
    CategoryEntity(0, accountId, type, categoryName, categoryId, sortIndex) {
    val categoryName: String get() = name

    // The pair ComposeRenderer builds under this name (a name clash): the leading pane's width and the gap.
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null

    constructor(first: Any?, second: Any?) : this(0, ContentType.LIVE, "", null, 0) {
        this.first = first
        this.second = second
    }
}
