package unnamed

/**
 * AppTheme's themed content (the first commit builds it as `ContentLambda` kind 10, a name its
 * ContentLambda.java gives to another class): the app's content inside the material theme, which
 * holds the captured colour scheme. Its body is not in the first commit: it composes the content.
 */
class ThemeContentLambda(
    @JvmField val colorScheme: ColorScheme,
    private val content: Composable,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? = content.invoke(composer, 0)
}

/** ThemedContent's restart block: composes the theme again with the same arguments. */
class ThemedContentRestart(
    private val themeMode: ThemeMode,
    private val dynamicColor: Boolean,
    private val content: Composable,
    private val changed: Int,
) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AppTheme.ThemedContent(themeMode, dynamicColor, content, composer as Composer, ChangedFlags.update(this.changed or 1))
        return Unit
    }
}
