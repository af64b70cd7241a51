// Stands in for the library extension functions CallableTask calls as AppExtensions: Compose's
// Density(context) and lifecycle-viewmodel's viewModelScope.
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

object AppExtensions {
    @JvmStatic
    fun densityOf(context: Context): DensityConverter = DensityConverter(context.resources.displayMetrics.density)

    @JvmStatic
    fun scopeOf(model: MovieDetailsViewModel): CoroutineScope = AndroidViewUtils.viewModelScope(model)
}
