package unnamed

// Returns the id of the category, inserting an uncategorized entry the first time it is missing.
private suspend fun resolveCategoryId(
    categoryIds: HashMap<Pair<ContentType, String>, Long>,
    components: SourceRepository,
    account: SourceEntity,
    streamType: ContentType,
    categoryId: String?
): Long? {
    // A missing id maps to one shared fallback, so every uncategorized stream of a type
    // shares a single entry.
    val id = categoryId ?: "Sans catégorie"
    // Inserts only on the first miss per (type, id); later streams reuse the cached id. A category
    // id absent from the fetched lists is also inserted here, as "Sans catégorie" under its own id.
    return categoryIds.getOrPut(Pair(streamType, id)) {
        // single() throws unless exactly one id comes back for the one row.
        components.categoryWriteDao.insertAll(
            listOf(
                CategoryKey(
                    accountId = account.id,
                    type = streamType,
                    categoryName = "Sans catégorie",
                    categoryId = id,
                    sortIndex = Int.MAX_VALUE
                )
            )
        ).single()
    }
}

private suspend fun syncStreams(
    components: SourceRepository,
    account: SourceEntity,
    itemsByType: Map<ContentType, List<Category>>,
    liveChannels: List<LiveStream>,
    movies: List<LiveStream>,
    series: List<SeriesItem>,
    existing: LinkedHashMap<Pair<ContentType, String>, StreamRecord>
) {
    // Everything for the account is cleared first, so the full reinsert below leaves no stale
    // rows.
    components.channelDao.deleteByAccount(account.id)
    components.categoryWriteDao.deleteByAccount(account.id)

    // Build category ID lookup once before the loop
    val categoryIds = HashMap<Pair<ContentType, String>, Long>()
    // sortIndex restarts at 0 for each type. When names repeat within a type, the last id wins in
    // the lookup.
    itemsByType.forEach { (streamType, catList) ->
        val categories = catList.mapIndexed { index, category ->
            CategoryKey(
                accountId = account.id,
                type = streamType,
                categoryName = category.name,
                categoryId = category.id,
                sortIndex = index
            )
        }
        // Returned ids are matched to rows by position, so they must come back in input order.
        val catIds = components.categoryWriteDao.insertAll(categories)
        catIds.forEachIndexed { i, id ->
            categoryIds[Pair(streamType, catList[i].id)] = id
        }
    }

    val allChannels = ArrayList<ChannelEntity>(liveChannels.size + movies.size + series.size)

    // Build a map of ContentType -> {category name -> category id}
    val catNameById = itemsByType.mapValues { (_, list) -> list.associate { it.id to it.name } }

    // position is the index within each type's own list. Live streams prefer their own icon
    // over the stored row's logo in existing, which is keyed by stream id.
    liveChannels.forEachIndexed { idx, x ->
        allChannels.add(
            ChannelEntity(
                streamKey = x.id,
                kind = ContentType.LIVE,
                sourceId = account.id,
                categoryId = resolveCategoryId(categoryIds, components, account, ContentType.LIVE, x.categoryId),
                name = x.name,
                logoUrl = StringUtils.cleanOrNull(x.iconUrl)
                    ?: (existing[Pair(ContentType.LIVE, x.id)]?.logoUrl),
                tvgId = x.epgChannelId,
                containerExt = null,
                userAgent = null,
                referrer = null,
                isFrench = FrenchTrackDetector.isFrench(
                    catNameById[ContentType.LIVE]?.get(x.categoryId), x.name, x.epgChannelId, null, null
                ),
                position = idx
            )
        )
    }
    // Unlike live streams, the stored row's logo in existing wins over the stream's own icon.
    movies.forEachIndexed { idx, x ->
        allChannels.add(
            ChannelEntity(
                streamKey = x.id,
                kind = ContentType.MOVIE,
                sourceId = account.id,
                categoryId = resolveCategoryId(categoryIds, components, account, ContentType.MOVIE, x.categoryId),
                name = x.name,
                logoUrl = existing[Pair(ContentType.MOVIE, x.id)]?.logoUrl
                    ?: StringUtils.cleanOrNull(x.iconUrl),
                tvgId = null,
                userAgent = null,
                referrer = null,
                isFrench = FrenchTrackDetector.isFrench(
                    catNameById[ContentType.MOVIE]?.get(x.categoryId), x.name, null, null, null
                ),
                position = idx,
                containerExt = x.extension,
                rating = x.rating,
                added = x.addedDate,
                year = x.year
            )
        )
    }

    series.forEachIndexed { idx, x ->
        allChannels.add(
            ChannelEntity(
                streamKey = x.id,
                kind = ContentType.SERIES,
                sourceId = account.id,
                categoryId = resolveCategoryId(categoryIds, components, account, ContentType.SERIES, x.categoryId),
                name = x.name,
                logoUrl = existing[Pair(ContentType.SERIES, x.id)]?.logoUrl
                    ?: StringUtils.cleanOrNull(x.coverUrl),
                tvgId = null,
                containerExt = null,
                userAgent = null,
                referrer = null,
                isFrench = FrenchTrackDetector.isFrench(
                    catNameById[ContentType.SERIES]?.get(x.categoryId), x.name, null, null, null
                ),
                position = idx,
                plot = x.plot,
                backdropUrl = x.backdrop,
                added = x.lastModified,
                rating = StringUtils.cleanOrNull(x.rating)
                    ?: existing[Pair(ContentType.SERIES, x.id)]?.rating,
                // Year: the first four characters of the release date when they are all digits
                year = x.releaseDate?.take(4)?.let { y -> if (y.length == 4 && y.all { c -> c.isDigit() }) y else null },
                genre = x.genre
            )
        )
    }
    // Writes in batches of 500: 1200 channels give 500, 500 and 200. An empty list writes nothing.
    allChannels.chunked(500).forEach { chunk ->
        components.channelDao.insertAll(chunk)
    }
}

/** The Xtream catalogue of [account] written anew; CatalogRefresh runs it in one transaction. */
@Suppress("UNCHECKED_CAST")
suspend fun SourceRepository.replaceCatalog(
    account: SourceEntity,
    categories: Map<ContentType, List<Category>>,
    liveChannels: List<*>,
    movies: List<*>,
    series: List<*>,
    existing: Map<Pair<ContentType, String>, StreamRecord>,
) = syncStreams(
    this, account, categories, liveChannels as List<LiveStream>, movies as List<LiveStream>,
    series as List<SeriesItem>, LinkedHashMap(existing),
)
