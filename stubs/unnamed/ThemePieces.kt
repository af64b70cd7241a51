// Stands in for the material3 and Compose UI pieces AppTheme.java and Shapes.java call: Color
// (SharedUtils.color, ComposeColor, AndroidViewUtils.resolveColor), Brush.linearGradient
// (LinearGradient), ColorScheme with dark/lightColorScheme (ColorSchemes), the API 31-33 dynamic
// tonal palette (DynamicColors, TonalPalette), Typography and its tokens (TypographyTokens,
// TextStyle.copy, FontWeight, TextUnits.sp), RoundedCornerShape (CornerShapes.rounded) and the
// material3 default shapes (DefaultShapes), LocalConfiguration and LocalContext
// (AndroidCompositionLocals), MaterialTheme (MaterialThemes.materialTheme: provides the colour
// scheme as ColorLocals.LOCAL_COLORS), rememberComposableLambda (ComposableLambdas).
// Plain values: nothing is painted headless. SharedUtils.color,
// AndroidViewUtils.resolveColor, TextStyle.copy, CornerShapes.rounded(radius)
// and Checks.noWhenBranchMatched are beside their namesakes in the other stub files.
package unnamed

import android.content.Context

/** Compose's Color as a boxed value. */
class ComposeColor(@JvmField val value: Long) {
    companion object {
        @JvmField val white = SharedUtils.color(0xFFFFFFFFL)
    }
}

/** Brush.linearGradient(colors, start, end). */
class LinearGradient(@JvmField val colors: List<*>, stops: List<*>?, start: Long, end: Long) : Brush()

/**
 * material3's ColorScheme: its roles in material3's order, as [ColorSchemes] fills them. The last
 * four fields are the names ProgramGuideContent reads (guess: the card's icon box and tint, muted
 * and error text).
 */
class ColorScheme internal constructor(roles: LongArray) {
    internal constructor() : this(LongArray(48))

    @JvmField val primary = roles[0]
    @JvmField val onPrimary = roles[1]
    @JvmField val primaryContainer = roles[2]
    @JvmField val onPrimaryContainer = roles[3]
    @JvmField val inversePrimary = roles[4]
    @JvmField val secondary = roles[5]
    @JvmField val onSecondary = roles[6]
    @JvmField val secondaryContainer = roles[7]
    @JvmField val onSecondaryContainer = roles[8]
    @JvmField val tertiary = roles[9]
    @JvmField val onTertiary = roles[10]
    @JvmField val tertiaryContainer = roles[11]
    @JvmField val onTertiaryContainer = roles[12]
    @JvmField val background = roles[13]
    @JvmField val onBackground = roles[14]
    @JvmField val surface = roles[15]
    @JvmField val onSurface = roles[16]
    @JvmField val surfaceVariant = roles[17]
    @JvmField val onSurfaceVariant = roles[18]
    @JvmField val surfaceTint = roles[19]
    @JvmField val inverseSurface = roles[20]
    @JvmField val inverseOnSurface = roles[21]
    @JvmField val error = roles[22]
    @JvmField val onError = roles[23]
    @JvmField val errorContainer = roles[24]
    @JvmField val onErrorContainer = roles[25]
    @JvmField val outline = roles[26]
    @JvmField val outlineVariant = roles[27]
    @JvmField val scrim = roles[28]
    @JvmField val surfaceBright = roles[29]
    @JvmField val surfaceContainer = roles[30]
    @JvmField val surfaceContainerHigh = roles[31]
    @JvmField val surfaceContainerHighest = roles[32]
    @JvmField val surfaceContainerLow = roles[33]
    @JvmField val surfaceContainerLowest = roles[34]
    @JvmField val surfaceDim = roles[35]
    @JvmField val primaryFixed = roles[36]
    @JvmField val primaryFixedDim = roles[37]
    @JvmField val onPrimaryFixed = roles[38]
    @JvmField val onPrimaryFixedVariant = roles[39]
    @JvmField val secondaryFixed = roles[40]
    @JvmField val secondaryFixedDim = roles[41]
    @JvmField val onSecondaryFixed = roles[42]
    @JvmField val onSecondaryFixedVariant = roles[43]
    @JvmField val tertiaryFixed = roles[44]
    @JvmField val tertiaryFixedDim = roles[45]
    @JvmField val onTertiaryFixed = roles[46]
    @JvmField val onTertiaryFixedVariant = roles[47]

    @JvmField val headerBackground = primaryContainer
    @JvmField val iconTint = onPrimaryContainer
    @JvmField val mutedText = onSurfaceVariant
    @JvmField val errorText = error
}

/**
 * darkColorScheme and lightColorScheme as the app calls them: the roles it passes, then two masks of
 * the roles left to material3's defaults (those stay 0 here). The dark form lacks onError and the two
 * error containers, the light form the four error roles.
 */
object ColorSchemes {
    @JvmStatic
    fun darkColorScheme(vararg values: Long) = scheme(values, 45, 23)

    @JvmStatic
    fun lightColorScheme(vararg values: Long) = scheme(values, 44, 22)

    private fun scheme(values: LongArray, count: Int, errorsFrom: Int): ColorScheme {
        val roles = LongArray(48)
        values.copyInto(roles, 0, 0, errorsFrom)
        values.copyInto(roles, 26, errorsFrom, count)
        return ColorScheme(roles)
    }
}

/** material3's dynamic tonal palette (API 31-33): each role from the nearest system accent or neutral tone. */
class TonalPalette internal constructor(context: Context) {
    private val res = context.resources
    private fun tone(id: Int) = SharedUtils.color(res.getColor(id, null).toLong() and 0xFFFFFFFFL)

    @JvmField val lightPrimary = tone(android.R.color.system_accent1_600)
    @JvmField val lightOnPrimary = tone(android.R.color.system_accent1_0)
    @JvmField val primaryFixed = tone(android.R.color.system_accent1_100)
    @JvmField val primaryFixedDim = tone(android.R.color.system_accent1_200)
    @JvmField val onPrimaryFixed = tone(android.R.color.system_accent1_900)
    @JvmField val onPrimaryFixedVariant = tone(android.R.color.system_accent1_700)
    @JvmField val darkOnPrimary = tone(android.R.color.system_accent1_800)
    @JvmField val lightSecondary = tone(android.R.color.system_accent2_600)
    @JvmField val lightOnSecondary = tone(android.R.color.system_accent2_0)
    @JvmField val secondaryFixed = tone(android.R.color.system_accent2_100)
    @JvmField val secondaryFixedDim = tone(android.R.color.system_accent2_200)
    @JvmField val onSecondaryFixed = tone(android.R.color.system_accent2_900)
    @JvmField val onSecondaryFixedVariant = tone(android.R.color.system_accent2_700)
    @JvmField val darkOnSecondary = tone(android.R.color.system_accent2_800)
    @JvmField val lightTertiary = tone(android.R.color.system_accent3_600)
    @JvmField val lightOnTertiary = tone(android.R.color.system_accent3_0)
    @JvmField val tertiaryFixed = tone(android.R.color.system_accent3_100)
    @JvmField val tertiaryFixedDim = tone(android.R.color.system_accent3_200)
    @JvmField val onTertiaryFixed = tone(android.R.color.system_accent3_900)
    @JvmField val onTertiaryFixedVariant = tone(android.R.color.system_accent3_700)
    @JvmField val darkOnTertiary = tone(android.R.color.system_accent3_800)
    @JvmField val darkBackground = tone(android.R.color.system_neutral1_900)
    @JvmField val darkOnBackground = tone(android.R.color.system_neutral1_100)
    @JvmField val darkInverseOnSurface = tone(android.R.color.system_neutral1_800)
    @JvmField val darkSurfaceBright = tone(android.R.color.system_neutral1_800)
    @JvmField val darkSurfaceContainer = tone(android.R.color.system_neutral1_900)
    @JvmField val darkSurfaceContainerHigh = tone(android.R.color.system_neutral1_800)
    @JvmField val darkSurfaceContainerHighest = tone(android.R.color.system_neutral1_800)
    @JvmField val darkSurfaceContainerLow = tone(android.R.color.system_neutral1_900)
    @JvmField val darkSurfaceContainerLowest = tone(android.R.color.system_neutral1_1000)
    @JvmField val scrim = tone(android.R.color.system_neutral1_1000)
    @JvmField val lightBackground = tone(android.R.color.system_neutral1_10)
    @JvmField val lightInverseOnSurface = tone(android.R.color.system_neutral1_50)
    @JvmField val lightSurfaceContainer = tone(android.R.color.system_neutral1_50)
    @JvmField val lightSurfaceContainerHigh = tone(android.R.color.system_neutral1_100)
    @JvmField val lightSurfaceContainerLow = tone(android.R.color.system_neutral1_50)
    @JvmField val lightSurfaceContainerLowest = tone(android.R.color.system_neutral1_0)
    @JvmField val lightSurfaceDim = tone(android.R.color.system_neutral1_100)
    @JvmField val darkSurfaceVariant = tone(android.R.color.system_neutral2_700)
    @JvmField val darkOnSurfaceVariant = tone(android.R.color.system_neutral2_200)
    @JvmField val darkOutline = tone(android.R.color.system_neutral2_400)
    @JvmField val lightOutline = tone(android.R.color.system_neutral2_500)
}

object DynamicColors {
    @JvmStatic
    fun tonalPalette(context: Context) = TonalPalette(context)
}

/** FontWeight with material's named weights. */
class FontWeight(@JvmField val weight: Int) {
    companion object {
        @JvmField val normal = FontWeight(400)
        @JvmField val medium = FontWeight(500)
        @JvmField val semiBold = FontWeight(600)
        @JvmField val bold = FontWeight(700)
        @JvmField val extraBold = FontWeight(800)
        @JvmField val black = FontWeight(900)
    }
}

/** The span part of a TextStyle that AppTheme reads (its weight). */
class TextStyleSpan(@JvmField val fontWeight: FontWeight?)

object TextUnits {
    /** A TextUnit in sp, packed as Compose packs it (unit type sp in the high word, the float's bits below). */
    @JvmStatic
    fun sp(value: Int) = 0x1_0000_0000L or (java.lang.Float.floatToRawIntBits(value.toFloat()).toLong() and 0xFFFFFFFFL)
}

/** material3's baseline type scale, by name and weight. */
object TypographyTokens {
    @JvmField val displayLarge = TextStyle.of("displayLarge", FontWeight.normal)
    @JvmField val displayMedium = TextStyle.of("displayMedium", FontWeight.normal)
    @JvmField val displaySmall = TextStyle.of("displaySmall", FontWeight.normal)
    @JvmField val headlineLarge = TextStyle.of("headlineLarge", FontWeight.normal)
    @JvmField val headlineMedium = TextStyle.of("headlineMedium", FontWeight.normal)
    @JvmField val headlineSmall = TextStyle.of("headlineSmall", FontWeight.normal)
    @JvmField val titleLarge = TextStyle.of("titleLarge", FontWeight.normal)
    @JvmField val titleMedium = TextStyle.of("titleMedium", FontWeight.medium)
    @JvmField val titleSmall = TextStyle.of("titleSmall", FontWeight.medium)
    @JvmField val bodyLarge = TextStyle.of("bodyLarge", FontWeight.normal)
    @JvmField val bodyMedium = TextStyle.of("bodyMedium", FontWeight.normal)
    @JvmField val bodySmall = TextStyle.of("bodySmall", FontWeight.normal)
    @JvmField val labelLarge = TextStyle.of("labelLarge", FontWeight.medium)
    @JvmField val labelMedium = TextStyle.of("labelMedium", FontWeight.medium)
    @JvmField val labelSmall = TextStyle.of("labelSmall", FontWeight.medium)
}

/** material3's Typography: fifteen styles and their fifteen emphasized forms. */
class Typography(
    @JvmField val displayLarge: TextStyle, @JvmField val displayMedium: TextStyle, @JvmField val displaySmall: TextStyle,
    @JvmField val headlineLarge: TextStyle, @JvmField val headlineMedium: TextStyle, @JvmField val headlineSmall: TextStyle,
    @JvmField val titleLarge: TextStyle, @JvmField val titleMedium: TextStyle, @JvmField val titleSmall: TextStyle,
    @JvmField val bodyLarge: TextStyle, @JvmField val bodyMedium: TextStyle, @JvmField val bodySmall: TextStyle,
    @JvmField val labelLarge: TextStyle, @JvmField val labelMedium: TextStyle, @JvmField val labelSmall: TextStyle,
    @JvmField val displayLargeEmphasized: TextStyle, @JvmField val displayMediumEmphasized: TextStyle,
    @JvmField val displaySmallEmphasized: TextStyle, @JvmField val headlineLargeEmphasized: TextStyle,
    @JvmField val headlineMediumEmphasized: TextStyle, @JvmField val headlineSmallEmphasized: TextStyle,
    @JvmField val titleLargeEmphasized: TextStyle, @JvmField val titleMediumEmphasized: TextStyle,
    @JvmField val titleSmallEmphasized: TextStyle, @JvmField val bodyLargeEmphasized: TextStyle,
    @JvmField val bodyMediumEmphasized: TextStyle, @JvmField val bodySmallEmphasized: TextStyle,
    @JvmField val labelLargeEmphasized: TextStyle, @JvmField val labelMediumEmphasized: TextStyle,
    @JvmField val labelSmallEmphasized: TextStyle,
)

/** RoundedCornerShape(radius.dp). */
data class RoundedCorner(val radius: Float) : CornerShape()

/** material3's ShapeDefaults for the three larger shapes that Shapes always takes from them. */
object DefaultShapes {
    @JvmField val LARGE_INCREASED: CornerShape = RoundedCorner(20f)
    @JvmField val EXTRA_LARGE_INCREASED: CornerShape = RoundedCorner(32f)
    @JvmField val EXTRA_EXTRA_LARGE: CornerShape = RoundedCorner(48f)
}

/** LocalConfiguration (the content host provides its context's configuration) and LocalContext. */
object AndroidCompositionLocals {
    @JvmField val localConfiguration = ProviderKey { null }
    @JvmField val localContext = ContextAmbient.local
}

object ComposableLambdas {
    @JvmStatic
    fun composableLambda(key: Int, block: TwoArgFunction, composer: ComposerImpl): Composable =
        RememberedComposable.remember(key, block, composer)
}

/** MaterialTheme: the content under the colour scheme (shapes and typography are read by no screen). */
object MaterialThemes {
    @JvmStatic
    fun materialTheme(colorScheme: ColorScheme, shapes: Shapes, typography: Typography, content: Composable, composer: ComposerImpl, changed: Int) =
        composer.provide(arrayOf(ColorLocals.LOCAL_COLORS.provides(colorScheme)), content)
}
