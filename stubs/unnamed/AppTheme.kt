// Stands in for the gradient of the first commit's AppTheme.java, which is not in the build yet (its
// theme composable needs the material3 colour schemes, typography and ContentLambda's other shape).
// Remove this file when AppTheme.java comes in.
package unnamed

object AppTheme {
    @JvmField val gradientBrush = Brush()
}
