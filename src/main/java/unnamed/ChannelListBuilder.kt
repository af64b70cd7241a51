/*
 * Rebuilds the stored categories and channels of one source as a suspending task. It runs two
 * source queries, inserts one CategoryEntity per category key, pairs the returned ids with those
 * keys, and builds one ChannelEntity per playlist entry using the id of its kind and group.
 * Channels are then inserted in chunks of 500. label records which database call the task is
 * waiting on, and keys, savedRepository and chunks carry what the later steps need across a
 * suspension.
 */
package unnamed

import java.util.LinkedHashMap

/**
 * categories is keyed by Pair(kind, group name), entries holds Triple(kind, group name,
 * PlaylistEntry) values, and channelInfo is keyed by Pair(kind, URL); repository and source must
 * not be null once the task runs.
 */
class ChannelListBuilder(
    @JvmField val repository: SourceRepository?,
    @JvmField val source: SourceEntity?,
    @JvmField val categories: LinkedHashMap<Any?, Any?>?,
    @JvmField val entries: List<Any?>?,
    @JvmField val channelInfo: LinkedHashMap<Any?, Any?>?,
    completion: CompletionContinuation?
) : UnarySuspendLambda(1, completion), UnaryFunction {
    /**
     * The category keys in list order, kept for the resume at label 3 so they can be matched with
     * the returned ids.
     */
    @JvmField
    var keys: List<Any?>? = null

    @JvmField
    var savedRepository: SourceRepository? = null

    /**
     * Remaining channel batches, kept together with savedRepository for each resume at label 4.
     */
    @JvmField
    var chunks: Iterator<Any?>? = null

    /**
     * 0 at start, 1 after the first source query, 2 after the second, 3 after the category insert,
     * 4 after a channel batch insert.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Builds a fresh task from the same inputs with the given completion and runs it; the instance
     * invoke is called on never runs itself.
     */
    override fun invoke(value: Any?): Any? {
        val completion = value as CompletionContinuation?
        return ChannelListBuilder(repository, source, categories, entries, channelInfo, completion)
            .invokeSuspend(UnitResult.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var repository = this.repository
        val categoryDao = repository!!.categoryDao
        val state = label.toInt()
        val unit = UnitResult.INSTANCE
        val source = this.source
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        var batches: Iterator<Any?>? = null
        run l1@{
            var keys: List<Any?>? = null
            var inserted: Any? = null
            run l2@{
                run l3@{
                    // Each resume state jumps to the step after the call it waited on: 1 to the
                    // second query, 2 to building categories, 3 to pairing ids, 4 to the next
                    // batch.
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    if (state == 4) {
                                        batches = this.chunks
                                        repository = savedRepository
                                        Checks.throwOnFailure(result)
                                        return@l1
                                    }
                                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                                keys = this.keys
                                Checks.throwOnFailure(result)
                                inserted = result
                                return@l2
                            }
                            Checks.throwOnFailure(result)
                            return@l3
                        }
                        Checks.throwOnFailure(result)
                    } else {
                        Checks.throwOnFailure(result)
                        val channelDao = repository!!.channelDao
                        val sourceId = source!!.id
                        label = 1
                        val database = channelDao.database
                        val outcome = DatabaseCalls.runSuspending(this, SourceQuery(sourceId, 9), database, false, true)
                        // The query result is discarded; only the suspended marker matters, and it
                        // makes the task return and later resume at label 1.
                        if ((if (outcome !== suspended) unit else outcome) === suspended) {
                            return suspended
                        }
                    }
                    val sourceId = source!!.id
                    label = 2
                    val database = categoryDao.database
                    val outcome = DatabaseCalls.runSuspending(this, SourceQuery(sourceId, 3), database, false, true)
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                val keySet = categories!!.keys
                // Keys are copied to a list so one order fixes both each category's position and
                // the order its id comes back in.
                keys = keySet.toList()
                val expected = IterableSizes.sizeOrDefault(keys, 10)
                val records = ArrayList<Any?>(expected)
                val iterator = keys!!.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val next = index + 1
                    // index only goes negative if it wraps past Int.MAX_VALUE, which is reported
                    // as an index overflow.
                    if (index < 0) {
                        IndexErrors.throwIndexOverflow()
                        throw NullPointerException()
                    }
                    val pair = item as Pair<*, *>
                    val kind = pair.first as StreamKind?
                    val name = pair.second as String?
                    val sourceId = source!!.id
                    // The group name fills two fields, and the key's position is the order, e.g.
                    // the third key gets 2.
                    records.add(CategoryEntity(sourceId, kind, name, name, index))
                    index = next
                }
                this.keys = keys
                label = 3
                val database = categoryDao.database
                // Whether the insert returns at once or resumes at label 3, its result is read
                // below as the list of ids.
                inserted = DatabaseCalls.runSuspending(this, ListQuery(categoryDao, records, 14), database, false, true)
                if (inserted === suspended) {
                    return suspended
                }
            }
            // Pairs each category key with the id it was stored under.
            val ids = inserted as List<Any?>?
            val keyIterator = keys!!.iterator()
            val idIterator = ids!!.iterator()
            // Pairing stops at the shorter list, so 4 keys and 3 ids give 3 pairs and the fourth
            // key gets no id.
            val size = Math.min(IterableSizes.sizeOrDefault(keys, 10), IterableSizes.sizeOrDefault(ids, 10))
            val pairs = ArrayList<Any?>(size)
            while (keyIterator.hasNext() && idIterator.hasNext()) {
                val key = keyIterator.next()
                val id = idIterator.next()
                pairs.add(Pair(key, id))
            }
            val categoryIds = MapHelpers.toMap(pairs)
            val entries: Iterable<Any?>? = this.entries
            val expectedEntries = IterableSizes.sizeOrDefault(entries, 10)
            val channels = ArrayList<Any?>(expectedEntries)
            var position = 0
            for (item in entries!!) {
                val next = position + 1
                if (position < 0) {
                    IndexErrors.throwIndexOverflow()
                    throw NullPointerException()
                }
                val triple = item as Triple<*, *, *>
                val kind = triple.first as StreamKind?
                val groupName = triple.second as String?
                val entry = triple.third as PlaylistEntry
                val sourceId = source!!.id
                // A kind and group with no stored id leaves categoryId null.
                val categoryId = categoryIds.get(Pair(kind, groupName)) as Long?
                val url = entry.url
                val name = entry.name
                val attributes = entry.attrs
                val logoUrl = entry.logoUrl
                val live = StreamKind.LIVE
                val channelInfo = this.channelInfo
                // For LIVE entries, the entry's own normalized logo comes first and channelInfo is
                // the fallback. For other kinds, the channelInfo image comes first and the logo is
                // the fallback. Both lookups use the kind and the entry URL.
                var image: String?
                if (kind === live) {
                    image = StringUtils.cleanOrNull(logoUrl)
                    if (image == null) {
                        val info = channelInfo!!.get(Pair(kind, url)) as ChannelInfo?
                        if (info != null) {
                            image = info.imageUrl
                        } else {
                            image = null
                        }
                    }
                } else {
                    val info = channelInfo!!.get(Pair(kind, url)) as ChannelInfo?
                    if (info != null) {
                        image = info.imageUrl
                        if (image == null) {
                            image = StringUtils.cleanOrNull(logoUrl)
                        }
                    } else {
                        image = StringUtils.cleanOrNull(logoUrl)
                    }
                }
                val tvgId = entry.tvgId
                val userAgent = entry.userAgent
                val referrer = entry.referrer
                val filterKeywords = ContentFilter.keywords
                // matches is computed from the entry's group, name and tvgId plus its tvg-language
                // and tvg-country attributes, and is stored on the channel.
                val matches = ContentFilter.matches(
                    entry.group,
                    name,
                    tvgId,
                    attributes.get("tvg-language") as String?,
                    attributes.get("tvg-country") as String?
                )
                // position counts from 0 over all entries, so each channel keeps its place in the
                // entries list.
                channels.add(
                    ChannelEntity(
                        sourceId, kind, categoryId, url, name, image, tvgId, null, userAgent, referrer,
                        position, null, null, null, null, null, null, matches, 258049
                    )
                )
                position = next
            }
            // Channels are stored in batches of 500.
            batches = channels.chunked(500).iterator()
        }
        var stepResult: Any?
        do {
            // Once no batch is left the task ends with unit; an empty entries list reaches here
            // without any channel insert.
            if (!batches!!.hasNext()) {
                return unit
            }
            val batch = batches!!.next() as List<*>
            val channelDao = repository!!.channelDao
            // keys is not needed past label 3 and is cleared; the repository and the iterator are
            // saved because locals are lost when the insert suspends.
            this.keys = null
            savedRepository = repository
            this.chunks = batches
            label = 4
            val database = channelDao.database
            stepResult = DatabaseCalls.runSuspending(this, ListQuery(channelDao, batch, 16), database, false, true)
            // A batch that finishes without suspending loops straight to the next one; a
            // suspension returns the marker and resumes at label 4.
            if (stepResult !== suspended) {
                stepResult = unit
            }
        } while (stepResult !== suspended)
        return suspended
    }
}
