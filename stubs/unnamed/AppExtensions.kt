// Stands in for the library extension functions CallableTask calls as AppExtensions: Compose's
// Density(context), kotlin.math's roundToInt and lifecycle-viewmodel's viewModelScope.
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

object AppExtensions {
    @JvmStatic
    fun densityOf(context: Context): DensityConverter = DensityConverter(context.resources.displayMetrics.density)

    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun scopeOf(model: MovieDetailsViewModel): CoroutineScope = AndroidViewUtils.viewModelScope(model)
}
