package unnamed

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** The kind of source the add/edit form is filled for. */
enum class SourceType { URL, FILE, XTREAM }

/**
 * The add/edit-source form. [editingSourceId] is the source being edited, 0 when a new one is
 * added; SourceRefresher.saveSource saves [uiState] and emits the saved id on [sourceSaved].
 */
class AddSourceViewModel(val repository: SourceRepository, val editingSourceId: Long = 0L) {
    val uiState = MutableStateFlow(AddSourceUiState(editingSourceId = editingSourceId))
    val sourceSaved = MutableSharedFlow<Long>()
}

/** The form's input. [epgEnabled] is the guide switch, stored as the source's epgEnabled. */
data class AddSourceUiState(
    val name: String = "",
    val effectiveType: SourceType = SourceType.URL,
    val url: String = "",
    /** The URL carries Xtream credentials, which the form shows as [username] and [password]. */
    val urlHasCredentials: Boolean = false,
    val fileUri: Uri? = null,
    val serverUrl: String = "",
    val username: String = "",
    val password: String = "",
    val epgUrl: String = "",
    val epgEnabled: Boolean = true,
    val editingSourceId: Long = 0L,
    val isSaving: Boolean = false,
    val error: String? = null,
) {
    /** The form edits an existing source (saved through SourceRepository.addSourceChecked). */
    fun isEditing(): Boolean = editingSourceId != 0L
}
