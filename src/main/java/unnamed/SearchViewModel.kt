package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * The search screen's view model: the typed query, the content types it looks in, whether a search
 * runs, and the stored channels, films and series whose name holds the trimmed query (two
 * characters or more), read again when the channels change. Results are null while a search starts.
 */
@OptIn(ExperimentalCoroutinesApi::class)
open class SearchViewModel(private val programs: ProgramRepository) : BaseViewModel() {
    private val queryState = MutableStateFlow("")
    private val filterState = MutableStateFlow(ContentType.entries.toSet())
    private val searchingState = MutableStateFlow(false)

    @JvmField val query: StateFlow<String> = queryState.asStateFlow()
    @JvmField val filters: StateFlow<Set<ContentType>> = filterState.asStateFlow()
    @JvmField val searching: StateFlow<Boolean> = searchingState.asStateFlow()

    @JvmField val results: Flow<List<StreamRecord>?> = combine(queryState, filterState) { text, kinds -> text.trim() to kinds }
        .flatMapLatest { (text, kinds) ->
            if (text.length < 2) flowOf(emptyList())
            else programs.programDao.search(text, kinds)
                .onStart<List<StreamRecord>?> {
                    searchingState.value = true
                    emit(null)
                }
                .onEach { if (it != null) searchingState.value = false }
        }

    fun setQuery(text: String) {
        queryState.value = text
    }

    fun setFilters(kinds: Set<ContentType>) {
        filterState.value = kinds
    }
}

/** The name ModuleFactory builds it under (type 6, key ay3); the library it is given is not read. */
class ProgramViewModel(programs: ProgramRepository, library: PlaybackRepository) : SearchViewModel(programs)
