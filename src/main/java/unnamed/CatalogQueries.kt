package unnamed

/** Clears a source's rows: kind 9 its channels, kind 3 its categories (ChannelListBuilder). */
class SourceQuery(private val sourceId: Long, private val kind: Int) : OneArgFunction {
    override fun invoke(database: Any?): Any? {
        val db = database as Database
        when (kind) {
            9 -> db.deleteChannels(sourceId).also { db.invalidate("channels") }
            3 -> db.deleteCategories(sourceId).also { db.invalidate("categories") }
            else -> throw IllegalStateException("SourceQuery kind $kind")
        }
        return Unit
    }
}

/** Writes rows: kind 14 categories (their ids in order), kind 16 channels (ChannelListBuilder). */
class ListQuery(private val dao: Any?, private val rows: List<Any?>, private val kind: Int) : OneArgFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(database: Any?): Any? {
        val db = database as Database
        return when (kind) {
            14 -> db.insertCategories(rows as List<CategoryEntity>).also { db.invalidate("categories") }
            16 -> db.insertChannels(rows as List<ChannelEntity>).also { db.invalidate("channels") }
            else -> throw IllegalStateException("ListQuery kind $kind")
        }
    }
}

/** The French-content rule that the playlist import applies to each entry. */
object ContentFilter {
    /** The language tags FrenchTrackDetector looks for in titles and names. */
    @JvmField
    val keywords: Set<*> = FrenchTrackDetector.frenchTags

    @JvmStatic
    fun matches(group: String?, name: String?, tvgId: String?, languages: String?, countries: String?): Boolean =
        FrenchTrackDetector.isFrench(group, name, tvgId, languages, countries)
}

/** FrenchTrackDetector as SourceRefresher.loadLanguages names it. */
typealias LanguageDetector = FrenchTrackDetector

/** Text helpers of the imports. */
object StringUtils {
    /** [text] trimmed, or null when it is null or blank. */
    @JvmStatic
    fun cleanOrNull(text: String?): String? = text?.trim()?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun clean(text: String?): String? = cleanOrNull(text)
}
