// Placeholders, not stand-ins: MediaViewModel2.java (a first-commit view model) waits for the
// view-model layer, but CallableTask kind 16 names its type; ComposeComponentsKt.java (the cards)
// waits for the home screen, but ComposeLambda2 kind 2 provides its artwork local; DefaultSpecs.java
// waits for its spring-spec classes, but ValueConverter case 13 reads its unspecified vector. Delete
// each when its first-commit file joins the build (the duplicate class then fails the build).
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class MediaViewModel2 private constructor() {
    /** lifecycle-viewmodel's viewModelScope. */
    val viewModelScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}

object ComposeComponentsKt {
    @JvmField val LocalArtworkRepository = ProviderKey(DefaultProviderFactory(26), 1)
}

object DefaultSpecs {
    @JvmField val Unspecified = Offset(Float.NaN, Float.NaN)
}
