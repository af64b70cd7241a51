// Placeholders, not stand-ins. MediaViewModel2.java (a first-commit view model) waits for the
// view-model layer, but CallableTask kind 16 names its type. Delete this file when
// unnamed/MediaViewModel2.java joins the build (the duplicate class then fails the build).
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class MediaViewModel2 private constructor() {
    /** lifecycle-viewmodel's viewModelScope. */
    val viewModelScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}

/** DefaultSpecs.java waits for its spring-spec classes; ValueConverter
 *  case 13 reads its unspecified vector. Delete this when unnamed/DefaultSpecs.java joins the build. */
object DefaultSpecs {
    @JvmField val Unspecified = Offset(Float.NaN, Float.NaN)
}
