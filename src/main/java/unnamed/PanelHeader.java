/*
 * Draws the activation panel's header into the composer given as the first argument; the second
 * argument is ignored. It reads the colours and text styles from composition locals, then emits
 * the icon, a 16 spacer, the title, an 8 spacer and the message in that order, so the call order
 * sets the vertical layout.
 */
package unnamed;

/** The activation panel's header: its icon, then the title and the message (centred unless wide). */
final class PanelHeader implements TwoArgFunction {
    private final boolean wide;
    private final String title;
    private final String message;
    private final ImageVector icon;

    PanelHeader(boolean wide, String title, String message, ImageVector icon) {
        this.wide = wide;
        this.title = title;
        this.message = message;
        this.icon = icon;
    }

    @Override
    public Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        AppColors colors = (AppColors) composer.consume(ThemeColors.local);
        StringResources styles = (StringResources) composer.consume(TextStyles.local);
        // The title and the message share this alignment, so they always line up with each other.
        TextAlignment align = new TextAlignment(wide ? 5 : 3);
        IconView.icon(icon, null, Dimens.size(EmptyModifier.instance, 56.0F), colors.accent, composer, 48, 0);
        Spacers.spacer(composer, Dimens.height(EmptyModifier.instance, 16.0F));
        Texts.text(title, null, 0L, 0L, null, null, 0L, align, 0L, 0, false, 0, 0, styles.titleStyle, composer, 0, 0, 0);
        Spacers.spacer(composer, Dimens.height(EmptyModifier.instance, 8.0F));
        // Only the message takes an explicit colour, the muted text colour, so it reads below the
        // title.
        Texts.text(message, null, colors.mutedText, 0L, null, null, 0L, align, 0L, 0, false, 0, 0, styles.bodyStyle, composer, 0, 0, 0);
        return kotlin.Unit.INSTANCE;
    }
}
