/*
 * Saves the add/edit-source form through the view model's repository, then tags French-language
 * channels. saveSource either builds a SourceSpec for an existing source or calls the add method
 * that matches the source type. It then resets or updates the view model's uiState and emits the
 * saved id. loadLanguages walks every source, classifies its channels with LanguageDetector and
 * writes the marks for each source in its own transaction.
 */
package unnamed

import android.util.Log
import androidx.room.withTransaction

class SourceRefresher {
    suspend fun saveSource(viewModel: AddSourceViewModel, state: AddSourceUiState) {
        val repository = viewModel.repository
        // A bare "http://" or "https://" prefix does not count as an EPG address
        val epgUrl = state.epgUrl.trim().takeIf { it.length > 8 }
        val result: Result<Long> = if (state.isEditing()) {
            // An exception thrown while building the spec, for example by withCredentials, is
            // replaced by the fixed "Adresse invalide" failure, while a failure returned by
            // addSourceChecked passes through unchanged.
            runCatching {
                val finalUrl = when {
                    // FILE and XTREAM sources store no playlist URL here.
                    state.effectiveType != SourceType.URL -> null
                    state.urlHasCredentials -> XtreamUrlParser.withCredentials(state.url, state.username, state.password)
                    else -> state.url.trim()
                }
                SourceSpec(
                    state.editingSourceId,
                    state.name,
                    when (state.effectiveType) {
                        SourceType.URL -> PlaylistSourceType.M3U_URL
                        SourceType.FILE -> PlaylistSourceType.M3U_FILE
                        SourceType.XTREAM -> PlaylistSourceType.XTREAM
                    },
                    finalUrl,
                    state.fileUri?.toString(),
                    state.serverUrl.trim(),
                    state.username.trim(),
                    state.password,
                    epgUrl,
                    state.epgEnabled
                )
            }.fold(
                onSuccess = { source -> repository.addSourceChecked(source).map { state.editingSourceId } },
                onFailure = { Result.failure(Exception("Adresse invalide")) }
            )
        } else {
            when (state.effectiveType) {
                // If parse finds no credentials, the original load error is rethrown, and if the
                // Xtream attempt also fails, both messages are joined into one.
                SourceType.URL -> repository.addRemotePlaylist(state.name.trim(), state.url.trim(), epgUrl)
                    .recoverCatching { error ->
                        // The playlist could not be loaded: retry through the Xtream API when the URL carries credentials
                        val credentials = XtreamUrlParser.parse(state.url.trim()) ?: throw error
                        viewModel.uiState.value = viewModel.uiState.value.copy(error = null)
                        repository.addXtreamSource(
                            state.name.trim(),
                            credentials.server,
                            credentials.username,
                            credentials.password,
                            true
                        ).getOrElse { xtreamError ->
                            throw Exception(error.message + "\n\nEssai via l'API Xtream : " + xtreamError.message)
                        }
                    }
                // checkNotNull sits outside any runCatching, so a missing file throws out of
                // saveSource instead of becoming a form error.
                SourceType.FILE -> repository.addLocalPlaylist(state.name.trim(), checkNotNull(state.fileUri), epgUrl)
                SourceType.XTREAM -> repository.addXtreamSource(
                    state.name.trim(),
                    state.serverUrl.trim(),
                    state.username.trim(),
                    state.password,
                    state.epgEnabled
                )
            }
        }
        // On success the form is replaced by a fresh state that keeps only editingSourceId, and
        // only then is the id emitted.
        result.onSuccess { id ->
            viewModel.uiState.value = AddSourceUiState(editingSourceId = viewModel.editingSourceId)
            viewModel.sourceSaved.emit(id)
        }.onFailure { error ->
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isSaving = false,
                error = error.message ?: "Erreur inconnue"
            )
        }
    }

    suspend fun loadLanguages(repository: SourceRepository) {
        for (source in repository.sourceDao.getAll()) {
            // A channel whose categoryId has no entry passes a null category name to the detector.
            val categoryNames = repository.categoryDao.getForSource(source.id).associate { it.id to it.name }
            val frenchContentIds = repository.channelDao.getForSource(source.id)
                .filter { LanguageDetector.isFrench(categoryNames[it.categoryId], it.name, it.tvgId, null, null) }
                .map { it.id }
            // Each source commits separately, so a failure on a later source leaves the marks
            // already written for earlier sources in place.
            repository.database.withTransaction {
                repository.markFrenchContents(source, frenchContentIds)
            }
            Log.i("SourceRepository", "Langue : ${frenchContentIds.size} contenus francophones dans la source ${source.id}")
        }
    }
}
