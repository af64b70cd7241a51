/*
 * Builds the app's fixed Material theme values once, in a static initializer: a two-color
 * gradient, a dark and a light color scheme, a resized typography and five rounded shapes.
 * ThemedContent then picks the colors at composition time. It decides darkness from the ThemeMode,
 * and for SYSTEM from the configuration's night bits. It takes system dynamic colors on API 31 and
 * up when asked, and otherwise falls back to the static darkColors or lightColors. The chosen
 * scheme, the shared shapes and the shared typography go to materialTheme, with the content
 * wrapped in a composable lambda.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class AppTheme {
    public static final long accentColor;
    public static final long onPrimaryColor;
    /**
     * Two-stop gradient whose start and end use the same packed values as lightPrimary and
     * lightTertiary below, so it matches the light scheme's primary and tertiary.
     */
    public static final LinearGradient gradientBrush;
    public static final ColorScheme darkColors;
    public static final ColorScheme lightColors;
    public static final Typography typography;
    public static final Shapes shapes;

    static {
        // Every color is built by SharedUtils.color from a packed value. darkPrimary gets no field
        // of its own and in this class feeds only darkColors.
        long darkPrimary = SharedUtils.color(4289813759L);
        accentColor = SharedUtils.color(4288684287L);
        // Reused as the onPrimary role of lightColors, so the light scheme's text on primary is
        // white.
        onPrimaryColor = ComposeColor.white;
        ComposeColor[] gradientColors = new ComposeColor[2];
        long gradientStart = SharedUtils.color(4286263287L);
        gradientColors[0] = new ComposeColor(gradientStart);
        long gradientEnd = SharedUtils.color(4290782931L);
        gradientColors[1] = new ComposeColor(gradientEnd);
        // List order sets direction: the first color is the gradient's start, the second its end.
        List colors = CollectionsKt.listOf(gradientColors);
        // Runs from the zero offset to an infinite offset on both axes.
        gradientBrush = new LinearGradient(colors, null, 0L, 9187343241974906880L);
        // Some roles share one value: darkBackground and darkSurface are the same, as are
        // darkOnBackground and darkOnSurface, and darkOnSecondary and darkOnTertiary.
        long darkOnPrimary = SharedUtils.color(4279631915L);
        long darkPrimaryContainer = SharedUtils.color(4282061926L);
        long darkOnPrimaryContainer = SharedUtils.color(4293975039L);
        long darkSecondary = SharedUtils.color(4294929382L);
        long darkOnSecondary = SharedUtils.color(4281204777L);
        long darkSecondaryContainer = SharedUtils.color(4280948800L);
        long darkOnSecondaryContainer = SharedUtils.color(4294171391L);
        long darkTertiary = SharedUtils.color(4294922200L);
        long darkOnTertiary = SharedUtils.color(4281204777L);
        long darkBackground = SharedUtils.color(4278650378L);
        long darkOnBackground = SharedUtils.color(4294242043L);
        long darkSurface = SharedUtils.color(4278650378L);
        long darkOnSurface = SharedUtils.color(4294242043L);
        long darkSurfaceVariant = SharedUtils.color(4280425261L);
        long darkOnSurfaceVariant = SharedUtils.color(4291411926L);
        long darkSurfaceContainerLowest = SharedUtils.color(4278387205L);
        long darkSurfaceContainerLow = SharedUtils.color(4279176213L);
        long darkSurfaceContainer = SharedUtils.color(4279570717L);
        long darkSurfaceContainerHigh = SharedUtils.color(4280031014L);
        long darkSurfaceContainerHighest = SharedUtils.color(4280622641L);
        long darkOutline = SharedUtils.color(4284108395L);
        long darkOutlineVariant = SharedUtils.color(4281214521L);
        // Arguments are positional and must follow darkColorScheme's parameter order. Roles
        // without a local here are passed as 0L. The one inline color after the three 0L slots has
        // no named local. The two trailing ints are passed through as given.
        darkColors = ColorSchemes.darkColorScheme(darkPrimary, darkOnPrimary, darkPrimaryContainer, darkOnPrimaryContainer, 0L,
                darkSecondary, darkOnSecondary, darkSecondaryContainer, darkOnSecondaryContainer, darkTertiary, darkOnTertiary, 0L, 0L,
                darkBackground, darkOnBackground, darkSurface, darkOnSurface, darkSurfaceVariant, darkOnSurfaceVariant, 0L, 0L, 0L,
                SharedUtils.color(4294937246L), darkOutline, darkOutlineVariant, 0L, 0L, darkSurfaceContainer,
                darkSurfaceContainerHigh, darkSurfaceContainerHighest, darkSurfaceContainerLow, darkSurfaceContainerLowest, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 867702800, 65528);
        // The light scheme names fewer roles than the dark one. lightPrimary and lightTertiary
        // repeat the gradient's start and end values, and lightBackground equals lightSurface.
        long lightPrimary = SharedUtils.color(4286263287L);
        long lightPrimaryContainer = SharedUtils.color(4293647615L);
        long lightOnPrimaryContainer = SharedUtils.color(4280942677L);
        long lightSecondary = SharedUtils.color(4288681882L);
        long lightSecondaryContainer = SharedUtils.color(4294957045L);
        long lightTertiary = SharedUtils.color(4290782931L);
        long lightBackground = SharedUtils.color(4294703359L);
        long lightSurface = SharedUtils.color(4294703359L);
        long lightSurfaceVariant = SharedUtils.color(4293780982L);
        long lightSurfaceContainerLow = SharedUtils.color(4294308091L);
        // Most on-color slots are 0L here. Only onPrimary, which is the shared white, and
        // onPrimaryContainer are given, plus three inline colors placed just before
        // lightSurfaceContainerLow.
        lightColors = ColorSchemes.lightColorScheme(lightPrimary, onPrimaryColor, lightPrimaryContainer, lightOnPrimaryContainer, 0L,
                lightSecondary, 0L, lightSecondaryContainer, 0L, lightTertiary, 0L, 0L, 0L, lightBackground, 0L, lightSurface, 0L,
                lightSurfaceVariant, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, SharedUtils.color(4293912823L),
                SharedUtils.color(4293517810L), SharedUtils.color(4293057004L), lightSurfaceContainerLow, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 1073569104, 65532);
        // The Material typography tokens are read once, so both the original styles and the
        // resized copies can be put into the same Typography.
        TextStyle displayLarge = TypographyTokens.displayLarge;
        TextStyle displayMedium = TypographyTokens.displayMedium;
        TextStyle displaySmall = TypographyTokens.displaySmall;
        TextStyle headlineLarge = TypographyTokens.headlineLarge;
        TextStyle headlineMedium = TypographyTokens.headlineMedium;
        TextStyle headlineSmall = TypographyTokens.headlineSmall;
        TextStyle titleLarge = TypographyTokens.titleLarge;
        TextStyle titleMedium = TypographyTokens.titleMedium;
        TextStyle titleSmall = TypographyTokens.titleSmall;
        TextStyle bodyLarge = TypographyTokens.bodyLarge;
        TextStyle bodyMedium = TypographyTokens.bodyMedium;
        TextStyle bodySmall = TypographyTokens.bodySmall;
        TextStyle labelLarge = TypographyTokens.labelLarge;
        TextStyle labelMedium = TypographyTokens.labelMedium;
        TextStyle labelSmall = TypographyTokens.labelSmall;
        // Each withSize call fixes font size and line height in sp and may replace the weight.
        // Weights step down from black through extra-bold, bold and semi-bold to medium as the
        // styles get smaller.
        TextStyle appDisplaySmall = withSize(displaySmall, 36, 44, FontWeight.black);
        FontWeight extraBold = FontWeight.extraBold;
        TextStyle appHeadlineLarge = withSize(headlineLarge, 32, 40, extraBold);
        TextStyle appHeadlineMedium = withSize(headlineMedium, 28, 36, extraBold);
        FontWeight bold = FontWeight.bold;
        TextStyle appHeadlineSmall = withSize(headlineSmall, 24, 32, bold);
        TextStyle appTitleLarge = withSize(titleLarge, 22, 28, bold);
        FontWeight semiBold = FontWeight.semiBold;
        TextStyle appTitleMedium = withSize(titleMedium, 18, 24, semiBold);
        TextStyle appTitleSmall = withSize(titleSmall, 16, 22, semiBold);
        // The body styles pass null as the weight, so each keeps the weight its token already had.
        TextStyle appBodyLarge = withSize(bodyLarge, 18, 26, null);
        TextStyle appBodyMedium = withSize(bodyMedium, 16, 23, null);
        TextStyle appBodySmall = withSize(bodySmall, 14, 20, null);
        TextStyle appLabelLarge = withSize(labelLarge, 16, 22, semiBold);
        FontWeight medium = FontWeight.medium;
        TextStyle appLabelMedium = withSize(labelMedium, 14, 19, medium);
        TextStyle appLabelSmall = withSize(labelSmall, 13, 17, medium);
        // The first fifteen slots hold the resized styles, the last fifteen the unchanged tokens.
        typography = new Typography(displayLarge, displayMedium, appDisplaySmall, appHeadlineLarge, appHeadlineMedium,
                appHeadlineSmall, appTitleLarge, appTitleMedium, appTitleSmall, appBodyLarge, appBodyMedium, appBodySmall,
                appLabelLarge, appLabelMedium, appLabelSmall, displayLarge, displayMedium, displaySmall, headlineLarge,
                headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge,
                labelMedium, labelSmall);
        // Five rounded corner shapes with radii 8, 12, 18, 24 and 32, handed to Shapes in
        // ascending order.
        shapes = new Shapes(CornerShapes.rounded(8.0F), CornerShapes.rounded(12.0F), CornerShapes.rounded(18.0F),
                CornerShapes.rounded(24.0F), CornerShapes.rounded(32.0F));
    }

    /**
     * Returns a copy of style with fontSize and lineHeight converted to sp units, and a zero sp
     * unit in the slot after the weight. A null fontWeight keeps style's own span weight;
     * otherwise the given one wins. For example, withSize(headlineLarge, 32, 40, extraBold) yields
     * a 32 sp extra-bold style with 40 sp line height.
     */
    public static final TextStyle withSize(TextStyle style, int fontSize, int lineHeight, FontWeight fontWeight) {
        long size = TextUnits.sp(fontSize);
        long height = TextUnits.sp(lineHeight);
        return TextStyle.copy(style, 0L, size, fontWeight == null ? style.spanStyle.fontWeight : fontWeight, null,
                TextUnits.sp(0), height, null, 16646009);
    }

    /**
     * Composable that wraps content in the app theme. Every start call on the composer is paired
     * with an end or a skip, and the restart group opened first is closed with endRestartGroup
     * before the method returns normally.
     */
    public static final void ThemedContent(ThemeMode themeMode, boolean dynamicColor, Composable content, Composer composer, int changed) {
        composer.startRestartGroup(-1525263448);
        // Builds the dirty bits: 4 if themeMode's ordinal changed, else 2; 32 if dynamicColor
        // changed, else 16. The caller's changed bits are OR-ed in.
        int dirty = (composer.changed(themeMode.ordinal()) ? 4 : 2) | changed | (composer.changed(dynamicColor) ? 32 : 16);
        // darkTheme starts true, so the DARK case needs no assignment; SYSTEM and LIGHT clear it
        // where needed.
        boolean darkTheme = true;
        // When shouldExecute reports that nothing needs recomposing, the else branch skips the
        // whole group instead of rebuilding the scheme.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            switch (themeMode) {
                case SYSTEM:
                    // Each case opens and at once closes a replace group with its own key, so
                    // every branch leaves its own group in the composition.
                    composer.startReplaceGroup(-1194320451);
                    // Masks uiMode with 0x30 (Configuration.UI_MODE_NIGHT_MASK) and compares the
                    // result with 32 (UI_MODE_NIGHT_YES). Any other night value, including
                    // undefined, gives a light theme.
                    if ((((Configuration) composer.consume(AndroidCompositionLocals.localConfiguration)).uiMode & 0x30) != 32) {
                        darkTheme = false;
                    }
                    composer.end(false);
                    break;
                case LIGHT:
                    composer.startReplaceGroup(1630821032);
                    composer.end(false);
                    darkTheme = false;
                    break;
                case DARK:
                    composer.startReplaceGroup(1630852739);
                    composer.end(false);
                    break;
                default:
                    composer.startReplaceGroup(-1194321838);
                    composer.end(false);
                    // Reached only for a ThemeMode outside the three listed cases; the method
                    // returns right after this check.
                    Checks.noWhenBranchMatched();
                    return;
            }
            int sdk;
            ColorScheme colorScheme;
            // Dynamic colors come from the system on API 31+; API 34+ reads each color role directly.
            if (dynamicColor && (sdk = Build.VERSION.SDK_INT) >= 31) {
                composer.startReplaceGroup(1630964164);
                // The context is read from the composition, so the color resources below resolve
                // against the composition's own resources.
                Context context = (Context) composer.consume(AndroidCompositionLocals.localContext);
                if (darkTheme) {
                    if (sdk >= 34) {
                        // On API 34 and up each role is read from its own system color resource.
                        // The dark scheme takes inversePrimary, inverseSurface and
                        // inverseOnSurface from the light resources, so the inverse roles show the
                        // opposite theme's colors.
                        long primary = AndroidViewUtils.resolveColor(context, android.R.color.system_primary_dark);
                        long onPrimary = AndroidViewUtils.resolveColor(context, android.R.color.system_on_primary_dark);
                        long primaryContainer = AndroidViewUtils.resolveColor(context, android.R.color.system_primary_container_dark);
                        long onPrimaryContainer = AndroidViewUtils.resolveColor(context, android.R.color.system_on_primary_container_dark);
                        long inversePrimary = AndroidViewUtils.resolveColor(context, android.R.color.system_primary_light);
                        long secondary = AndroidViewUtils.resolveColor(context, android.R.color.system_secondary_dark);
                        long onSecondary = AndroidViewUtils.resolveColor(context, android.R.color.system_on_secondary_dark);
                        long secondaryContainer = AndroidViewUtils.resolveColor(context, android.R.color.system_secondary_container_dark);
                        long onSecondaryContainer = AndroidViewUtils.resolveColor(context, android.R.color.system_on_secondary_container_dark);
                        long tertiary = AndroidViewUtils.resolveColor(context, android.R.color.system_tertiary_dark);
                        long onTertiary = AndroidViewUtils.resolveColor(context, android.R.color.system_on_tertiary_dark);
                        long tertiaryContainer = AndroidViewUtils.resolveColor(context, android.R.color.system_tertiary_container_dark);
                        long onTertiaryContainer = AndroidViewUtils.resolveColor(context, android.R.color.system_on_tertiary_container_dark);
                        long background = AndroidViewUtils.resolveColor(context, android.R.color.system_background_dark);
                        long onBackground = AndroidViewUtils.resolveColor(context, android.R.color.system_on_background_dark);
                        long surface = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_dark);
                        long onSurface = AndroidViewUtils.resolveColor(context, android.R.color.system_on_surface_dark);
                        long surfaceVariant = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_variant_dark);
                        long onSurfaceVariant = AndroidViewUtils.resolveColor(context, android.R.color.system_on_surface_variant_dark);
                        long inverseSurface = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_light);
                        long inverseOnSurface = AndroidViewUtils.resolveColor(context, android.R.color.system_on_surface_light);
                        long outline = AndroidViewUtils.resolveColor(context, android.R.color.system_outline_dark);
                        long outlineVariant = AndroidViewUtils.resolveColor(context, android.R.color.system_outline_variant_dark);
                        long surfaceBright = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_bright_dark);
                        long surfaceDim = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_dim_dark);
                        long surfaceContainer = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_container_dark);
                        long surfaceContainerHigh = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_container_high_dark);
                        long surfaceContainerHighest = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_container_highest_dark);
                        long surfaceContainerLow = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_container_low_dark);
                        long surfaceContainerLowest = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_container_lowest_dark);
                        // The fixed, fixed-dim and on-fixed colors come from the system_*_fixed
                        // resources, which have no dark or light suffix. The light branch passes
                        // the same resources.
                        colorScheme = ColorSchemes.darkColorScheme(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary,
                                secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer,
                                onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant,
                                AndroidViewUtils.resolveColor(context, android.R.color.system_primary_dark), inverseSurface,
                                inverseOnSurface, 0L, outline, outlineVariant, 0L, surfaceBright, surfaceContainer, surfaceContainerHigh,
                                surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim,
                                AndroidViewUtils.resolveColor(context, android.R.color.system_primary_fixed),
                                AndroidViewUtils.resolveColor(context, android.R.color.system_primary_fixed_dim),
                                AndroidViewUtils.resolveColor(context, android.R.color.system_on_primary_fixed),
                                AndroidViewUtils.resolveColor(context, android.R.color.system_on_primary_fixed_variant),
                                AndroidViewUtils.resolveColor(context, android.R.color.system_secondary_fixed),
                                AndroidViewUtils.resolveColor(context, android.R.color.system_secondary_fixed_dim),
                                AndroidViewUtils.resolveColor(context, android.R.color.system_on_secondary_fixed),
                                AndroidViewUtils.resolveColor(context, android.R.color.system_on_secondary_fixed_variant),
                                AndroidViewUtils.resolveColor(context, android.R.color.system_tertiary_fixed),
                                AndroidViewUtils.resolveColor(context, android.R.color.system_tertiary_fixed_dim),
                                AndroidViewUtils.resolveColor(context, android.R.color.system_on_tertiary_fixed),
                                AndroidViewUtils.resolveColor(context, android.R.color.system_on_tertiary_fixed_variant), 331350016, 0);
                    } else {
                        // On API 31 to 33 the per-role resources are not used. A single
                        // TonalPalette is built from the context, and its fields are mapped onto
                        // the dark roles, several of them reused for more than one role.
                        TonalPalette palette = DynamicColors.tonalPalette(context);
                        colorScheme = ColorSchemes.darkColorScheme(palette.primaryFixedDim, palette.darkOnPrimary,
                                palette.onPrimaryFixedVariant, palette.primaryFixed, palette.lightPrimary, palette.secondaryFixedDim,
                                palette.darkOnSecondary, palette.onSecondaryFixedVariant, palette.secondaryFixed,
                                palette.tertiaryFixedDim, palette.darkOnTertiary, palette.onTertiaryFixedVariant, palette.tertiaryFixed,
                                palette.darkBackground, palette.darkOnBackground, palette.darkBackground, palette.darkOnBackground,
                                palette.darkSurfaceVariant, palette.darkOnSurfaceVariant, palette.primaryFixedDim,
                                palette.darkOnBackground, palette.darkInverseOnSurface, 0L, palette.darkOutline,
                                palette.darkSurfaceVariant, palette.scrim, palette.darkSurfaceBright, palette.darkSurfaceContainer,
                                palette.darkSurfaceContainerHigh, palette.darkSurfaceContainerHighest, palette.darkSurfaceContainerLow,
                                palette.darkSurfaceContainerLowest, palette.darkBackground, palette.primaryFixed,
                                palette.primaryFixedDim, palette.onPrimaryFixed, palette.onPrimaryFixedVariant, palette.secondaryFixed,
                                palette.secondaryFixedDim, palette.onSecondaryFixed, palette.onSecondaryFixedVariant,
                                palette.tertiaryFixed, palette.tertiaryFixedDim, palette.onTertiaryFixed,
                                palette.onTertiaryFixedVariant, 62914560, 0);
                    }
                } else if (sdk >= 34) {
                    // Mirrors the dark API 34 block with the *_light resources. The inverse roles
                    // again come from the dark set.
                    long primary = AndroidViewUtils.resolveColor(context, android.R.color.system_primary_light);
                    long onPrimary = AndroidViewUtils.resolveColor(context, android.R.color.system_on_primary_light);
                    long primaryContainer = AndroidViewUtils.resolveColor(context, android.R.color.system_primary_container_light);
                    long onPrimaryContainer = AndroidViewUtils.resolveColor(context, android.R.color.system_on_primary_container_light);
                    long inversePrimary = AndroidViewUtils.resolveColor(context, android.R.color.system_primary_dark);
                    long secondary = AndroidViewUtils.resolveColor(context, android.R.color.system_secondary_light);
                    long onSecondary = AndroidViewUtils.resolveColor(context, android.R.color.system_on_secondary_light);
                    long secondaryContainer = AndroidViewUtils.resolveColor(context, android.R.color.system_secondary_container_light);
                    long onSecondaryContainer = AndroidViewUtils.resolveColor(context, android.R.color.system_on_secondary_container_light);
                    long tertiary = AndroidViewUtils.resolveColor(context, android.R.color.system_tertiary_light);
                    long onTertiary = AndroidViewUtils.resolveColor(context, android.R.color.system_on_tertiary_light);
                    long tertiaryContainer = AndroidViewUtils.resolveColor(context, android.R.color.system_tertiary_container_light);
                    long onTertiaryContainer = AndroidViewUtils.resolveColor(context, android.R.color.system_on_tertiary_container_light);
                    long background = AndroidViewUtils.resolveColor(context, android.R.color.system_background_light);
                    long onBackground = AndroidViewUtils.resolveColor(context, android.R.color.system_on_background_light);
                    long surface = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_light);
                    long onSurface = AndroidViewUtils.resolveColor(context, android.R.color.system_on_surface_light);
                    long surfaceVariant = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_variant_light);
                    long onSurfaceVariant = AndroidViewUtils.resolveColor(context, android.R.color.system_on_surface_variant_light);
                    long inverseSurface = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_dark);
                    long inverseOnSurface = AndroidViewUtils.resolveColor(context, android.R.color.system_on_surface_dark);
                    long outline = AndroidViewUtils.resolveColor(context, android.R.color.system_outline_light);
                    long outlineVariant = AndroidViewUtils.resolveColor(context, android.R.color.system_outline_variant_light);
                    long surfaceBright = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_bright_light);
                    long surfaceDim = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_dim_light);
                    long surfaceContainer = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_container_light);
                    long surfaceContainerHigh = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_container_high_light);
                    long surfaceContainerHighest = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_container_highest_light);
                    long surfaceContainerLow = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_container_low_light);
                    long surfaceContainerLowest = AndroidViewUtils.resolveColor(context, android.R.color.system_surface_container_lowest_light);
                    colorScheme = ColorSchemes.lightColorScheme(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary,
                            secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer,
                            onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant,
                            AndroidViewUtils.resolveColor(context, android.R.color.system_primary_light), inverseSurface,
                            inverseOnSurface, outline, outlineVariant, 0L, surfaceBright, surfaceContainer, surfaceContainerHigh,
                            surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim,
                            AndroidViewUtils.resolveColor(context, android.R.color.system_primary_fixed),
                            AndroidViewUtils.resolveColor(context, android.R.color.system_primary_fixed_dim),
                            AndroidViewUtils.resolveColor(context, android.R.color.system_on_primary_fixed),
                            AndroidViewUtils.resolveColor(context, android.R.color.system_on_primary_fixed_variant),
                            AndroidViewUtils.resolveColor(context, android.R.color.system_secondary_fixed),
                            AndroidViewUtils.resolveColor(context, android.R.color.system_secondary_fixed_dim),
                            AndroidViewUtils.resolveColor(context, android.R.color.system_on_secondary_fixed),
                            AndroidViewUtils.resolveColor(context, android.R.color.system_on_secondary_fixed_variant),
                            AndroidViewUtils.resolveColor(context, android.R.color.system_tertiary_fixed),
                            AndroidViewUtils.resolveColor(context, android.R.color.system_tertiary_fixed_dim),
                            AndroidViewUtils.resolveColor(context, android.R.color.system_on_tertiary_fixed),
                            AndroidViewUtils.resolveColor(context, android.R.color.system_on_tertiary_fixed_variant), 331350016, 0);
                } else {
                    // On API 31 to 33 the light scheme is filled from a TonalPalette too, mixing
                    // its light and dark fields per role exactly as listed.
                    TonalPalette palette = DynamicColors.tonalPalette(context);
                    colorScheme = ColorSchemes.lightColorScheme(palette.lightPrimary, palette.lightOnPrimary, palette.primaryFixed,
                            palette.onPrimaryFixed, palette.primaryFixedDim, palette.lightSecondary, palette.lightOnSecondary,
                            palette.secondaryFixed, palette.onSecondaryFixed, palette.lightTertiary, palette.lightOnTertiary,
                            palette.tertiaryFixed, palette.onTertiaryFixed, palette.lightBackground, palette.darkSurfaceContainerLow,
                            palette.lightBackground, palette.darkSurfaceContainerLow, palette.darkOnBackground,
                            palette.darkSurfaceVariant, palette.lightPrimary, palette.darkInverseOnSurface,
                            palette.lightInverseOnSurface, palette.lightOutline, palette.darkOnSurfaceVariant, palette.scrim,
                            palette.lightBackground, palette.lightSurfaceContainer, palette.lightSurfaceContainerHigh,
                            palette.darkOnBackground, palette.lightSurfaceContainerLow, palette.lightSurfaceContainerLowest,
                            palette.lightSurfaceDim, palette.primaryFixed, palette.primaryFixedDim, palette.onPrimaryFixed,
                            palette.onPrimaryFixedVariant, palette.secondaryFixed, palette.secondaryFixedDim,
                            palette.onSecondaryFixed, palette.onSecondaryFixedVariant, palette.tertiaryFixed,
                            palette.tertiaryFixedDim, palette.onTertiaryFixed, palette.onTertiaryFixedVariant, 62914560, 0);
                }
                // Closes the dynamic-color replace group opened before the dark or light split, so
                // both sub-branches leave the same group structure.
                composer.end(false);
            } else if (darkTheme) {
                composer.startReplaceGroup(-1194309038);
                composer.end(false);
                colorScheme = darkColors;
            } else {
                composer.startReplaceGroup(-1194308173);
                composer.end(false);
                colorScheme = lightColors;
            }
            // The content is passed to materialTheme inside a lambda that also captures the chosen
            // colorScheme.
            Composable themedContent = ComposableLambdas.composableLambda(1725016956, new ThemeContentLambda(colorScheme, content, (byte) 10), composer);
            // Shapes and typography are the same static objects for every mode; only the color
            // scheme differs between calls.
            MaterialThemes.materialTheme(colorScheme, shapes, typography, themedContent, composer, 3504);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup may return null, and then no restart block is set. Otherwise
        // ThemedContentRestart keeps the original arguments and the caller's changed bits, so the
        // composer can run this method again on its own.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ThemedContentRestart(themeMode, dynamicColor, content, changed);
        }
    }
}
