package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The favourites and history screens' view model (ModuleFactory type 3, key u62)
 * over the library (PlaybackRepository). The lists are null until their first read.
 */
class LibraryViewModel(private val repository: PlaybackRepository) : BaseViewModel() {
    private val scope = AndroidViewUtils.viewModelScope(this)

    @JvmField val favorites: StateFlow<List<FavoriteEntity>?> = repository.favorites.stateIn(scope, SharingStarted.Eagerly, null)

    @JvmField val history: StateFlow<List<HistoryEntity>?> = repository.history.stateIn(scope, SharingStarted.Eagerly, null)

    fun removeFavorite(favorite: FavoriteEntity): Job = scope.launch { repository.removeFavorite(favorite) }

    fun removeHistory(entry: HistoryEntity): Job = scope.launch { repository.removeHistory(entry) }

    fun clearHistory(): Job = scope.launch { repository.clearHistory() }
}
