package unnamed

/**
 * The favourite star beside a film, a channel or a series (the details screens, the browse rows),
 * as the empty favourites screen names it: filled when [present], a click on "Favori [name]" adds
 * the item to the favourites or removes it.
 */
object FavoriteStar {
    @JvmStatic
    fun content(name: String, present: Boolean, onToggle: () -> Unit, composer: ComposerImpl) =
        composer.emit("Icon", ClickModifier(EmptyModifier.instance, ZeroArgFunction { onToggle() }, "Favori $name")) {
            label = "Favori"
            value = if (present) "Filled.Star" else "Outlined.StarBorder"
        }
}
