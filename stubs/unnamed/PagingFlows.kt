// Stands in for Paging's PagingConfig as ProgramRepository names it (PagingOptions) and the Objects2
// helpers.
package unnamed

class PagingOptions {
    @JvmField var pageSize: Int = 0
}

object Objects2 {
    /** Intrinsics.areEqual (ValueConverter). */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?) = first == second

    /** kotlinx.serialization's `.nullable` on a found class's serializer (ValueConverter case 17). */
    @JvmStatic
    fun wrap(info: ClassInfo): Any = info

    /**
     * The app's details card (its body is not in the first commit): a clickable node with the title as
     * its text and the type ("Film", "Série") as its label, holding the subtitle, the plot and the
     * detail line joined by " · ".
     */
    @JvmStatic
    fun card(
        title: String?, subtitle: String?, plot: String?, details: List<*>, onClick: ZeroArgFunction, artwork: Any?,
        typeLabel: String, composer: ComposerImpl, changed: Int,
    ) = composer.holder("Card", ClickModifier(EmptyModifier.instance, onClick, null), {
        text = title
        label = typeLabel
    }) {
        for (line in listOf(subtitle, plot, details.joinToString(" · ").ifEmpty { null })) {
            if (line != null) composer.emit("Text", null) { text = line }
        }
    }

    /** A film's duration in seconds as "1 h 42 min" or "42 min"; none when unknown. */
    @JvmStatic
    fun formatDuration(seconds: Int?): String? {
        if (seconds == null || seconds <= 0) return null
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        return if (hours > 0) "$hours h ${"%02d".format(minutes)} min" else "$minutes min"
    }

    /** The source picker's retry row: its title and its icon. */
    @JvmField val RETRY_TITLE: Composable = RememberedComposable(0, TwoArgFunction { c, _ -> (c as ComposerImpl).emit("Text", null) { text = "Réessayer" } })
    @JvmField val RETRY_ICON: Composable = RememberedComposable(0, TwoArgFunction { c, _ -> (c as ComposerImpl).emit("Icon", null) { value = "Filled.Refresh" } })
}
