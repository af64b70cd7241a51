package unnamed

/**
 * The channel next to row [id] within its source, [kind] and category [parentId], by position:
 * the first after [index] when [dir] is 1, the last before it when 0 (Int.MIN_VALUE and
 * Int.MAX_VALUE give the first and the last). With [includeHidden] off only French rows count.
 */
class ProgramLookup(
    private val id: Long,
    private val dao: ProgramDao,
    private val kind: ChannelKind,
    private val parentId: Long?,
    private val includeHidden: Boolean,
    private val index: Int,
    private val dir: Byte,
) : OneArgFunction {
    override fun invoke(input: Any?): Any? {
        val db = input as Database
        val order = if (dir.toInt() == 1) "position > ? ORDER BY position ASC" else "position < ? ORDER BY position DESC"
        val sql = "SELECT sourceId, streamKey FROM channels WHERE sourceId = (SELECT sourceId FROM channels WHERE id = ?) " +
            "AND kind = ? AND " + (if (parentId == null) "categoryId IS NULL" else "categoryId = ?") +
            (if (includeHidden) "" else " AND french = 1") + " AND " + order + " LIMIT 1"
        val args = listOfNotNull(id, ChannelDao.kindToString(kind), parentId, index.toLong())
        val found = db.list(sql, args) { it.long("sourceId")!! to it.text("streamKey")!! }.firstOrNull() ?: return null
        return StreamQueryTask(found.first, null, kind, found.second, 0.toByte()).invoke(db)
    }
}

/** loadCurrentProgram's frame: its locals across the suspending queries. */
class ProgramLoadContinuation(@JvmField val repository: ProgramRepository, completion: ContinuationBase) : ContinuationBase(completion) {
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null
    lateinit var item: PlayableItem
    @JvmField var forward: Boolean = false
    @JvmField var count: Int = 0
    @JvmField var includeHidden: Boolean = false

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.loadCurrentProgram(item, forward, this)
    }
}

/** fetchProgramCount's frame. */
class CountContinuation(@JvmField val repository: ProgramRepository, completion: ContinuationBase) : ContinuationBase(completion) {
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Past label 0 the frame needs no item.
        return repository.fetchProgramCount(NO_ITEM, this)
    }

    private companion object {
        val NO_ITEM = PlayableItem(StreamRecord(0, 0, ContentType.LIVE, null, "", "", null, null, null, null, null, 0, null, null, null, null, null, null, false), null)
    }
}
