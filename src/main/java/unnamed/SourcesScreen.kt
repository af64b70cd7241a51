/*
 * Draws the sources screen over one ScreenState that is remembered across recompositions. content
 * reads that state's refs, so writing them redraws the screen, and each card's actions call
 * ScreenState methods. Those methods clear the message and start work in the repository's scope.
 * The form dialog edits an AddSourceViewModel's uiState directly and saves it through
 * SourceRefresher. Every optional part sits in its own replace group, and sibling groups use
 * distinct keys.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sources screen ("Gérer mes listes", SettingsDialogLambda mode 22): a source card
 * (ProgramGuideContent kind 1) per stored source with its refresh status and its actions, a way to
 * add a source and to refresh them all, and the add/edit form (AddSourceViewModel, saved by
 * SourceRefresher) with the field labels of SettingsDialogLambda modes 9-18.
 */
object SourcesScreen {
    /**
     * The whole screen sits in one replace group keyed by KEY, which the last endGroup closes.
     */
    @JvmStatic
    fun content(model: MainViewModel, onOpen: (SourceEntity) -> Unit, c: ComposerImpl) {
        c.startReplaceGroup(KEY)
        val repository = model.repository
        var state = c.rememberedValue()
        // Anything but a ScreenState, as on the first composition, makes a new one. Storing it
        // lets later recompositions reuse the same refs and the same collecting job.
        if (state !is ScreenState) {
            state = ScreenState(repository, c)
            c.updateRememberedValue(state)
        }
        SettingsDialogLambda(22).invoke(c, 0)
        // The add button opens a form built without a source id, unlike the form that edit opens.
        button("Ajouter une liste", true, c) { state.message.value = null; state.form.value = AddSourceViewModel(repository) }
        // Refreshing everything goes through the main view model rather than ScreenState.launch,
        // so only the message is cleared here.
        button("Tout actualiser", true, c) { state.message.value = null; model.reload() }
        val message = state.message.value as String?
        c.startReplaceGroup(if (message == null) 0 else 1)
        if (message != null) text(message, c)
        c.endGroup(false)
        @Suppress("UNCHECKED_CAST")
        val progress = LayoutUtils.collectState(repository.refreshProgress, c).value as Map<Long, String>
        @Suppress("UNCHECKED_CAST")
        val guides = LayoutUtils.collectState(repository.channelRepository.epgLoading, c).value as Set<Long>
        @Suppress("UNCHECKED_CAST")
        for (source in state.sources.value as List<SourceEntity>) {
            // A movable group keyed by the source id lets a card's remembered state follow its
            // source when the list reorders.
            c.startMovableGroup(source.id.hashCode(), source.id)
            // The rename action opens the dialog with an empty name field.
            ProgramGuideContent(
                progress[source.id], source, Action0 { onOpen(source) }, source.id in guides,
                Action0 { state.edit(source) }, Action0 { state.refresh(source) }, Action0 { state.loadGuide(source) },
                Action0 { state.renaming.value = source; state.newName.value = "" }, Action0 { state.delete(source) },
            ).invoke(ColumnContentScope(), c, 0)
            c.endGroup(false)
        }
        val form = state.form.value as AddSourceViewModel?
        c.startReplaceGroup(if (form == null) 2 else 3)
        if (form != null) formDialog(form, state, c)
        c.endGroup(false)
        val renaming = state.renaming.value as SourceEntity?
        c.startReplaceGroup(if (renaming == null) 4 else 5)
        if (renaming != null) renameDialog(renaming, state, c)
        c.endGroup(false)
        c.endGroup(false)
    }

    /** The add/edit form: the kind of source (when adding), its fields, the error of the last save, save and cancel. */
    private fun formDialog(form: AddSourceViewModel, state: ScreenState, c: ComposerImpl) {
        val input = LayoutUtils.collectState(form.uiState, c).value as AddSourceUiState
        // update reads uiState.value when it runs, not input, so each change applies to the latest
        // state even if input is from an older composition.
        val update = { change: (AddSourceUiState) -> AddSourceUiState -> form.uiState.value = change(form.uiState.value) }
        // The chip index is both the selected ordinal and the index into SourceType.values(), so
        // TYPES must list its labels in SourceType's declaration order.
        val fields = TwoArgFunction { _, _ ->
            if (!input.isEditing()) StringProvider.filterChipRow(
                TYPES.map { ValuePair(it, null, 0) }, input.effectiveType.ordinal,
                Converter { index -> update { it.copy(effectiveType = SourceType.values()[index as Int]) } },
                EmptyModifier.instance, false, c, 0, 0,
            )
            field(9, null, input.name, c) { text -> update { it.copy(name = text) } }
            // Each kind's fields, the credentials and the error in their own groups, so that their nodes are not taken for others.
            c.startReplaceGroup(input.effectiveType.ordinal)
            when (input.effectiveType) {
                SourceType.URL -> {
                    // Each change parses the URL again. Credentials found in it overwrite username
                    // and password, and a URL without credentials empties both.
                    field(null, 11, input.url, c) { text ->
                        val credentials = XtreamUrlParser.parse(text.trim())
                        update {
                            it.copy(url = text, urlHasCredentials = credentials != null, username = credentials?.username.orEmpty(),
                                password = credentials?.password.orEmpty())
                        }
                    }
                    // Keys 3/4 sit inside the type's group, so they do not collide with the
                    // error's keys outside it.
                    c.startReplaceGroup(if (input.urlHasCredentials) 4 else 3)
                    if (input.urlHasCredentials) {
                        field(12, null, input.username, c) { text -> update { it.copy(username = text) } }
                        field(13, null, input.password, c) { text -> update { it.copy(password = text) } }
                    }
                    c.endGroup(false)
                }
                // A blank text sets fileUri to null, and any other text is parsed with Uri.parse.
                SourceType.FILE -> plainField("Fichier", input.fileUri?.toString().orEmpty(), c) { text ->
                    update { it.copy(fileUri = text.takeIf { t -> t.isNotBlank() }?.let(Uri::parse)) }
                }
                SourceType.XTREAM -> {
                    field(14, 15, input.serverUrl, c) { text -> update { it.copy(serverUrl = text) } }
                    field(16, null, input.username, c) { text -> update { it.copy(username = text) } }
                    field(17, null, input.password, c) { text -> update { it.copy(password = text) } }
                }
            }
            c.endGroup(false)
            // The guide address appears for every kind of source.
            field(18, 10, input.epgUrl, c) { text -> update { it.copy(epgUrl = text) } }
            c.startReplaceGroup(if (input.error == null) 5 else 6)
            if (input.error != null) text(input.error, c)
            c.endGroup(false)
            Unit
        }
        // The dialog is dismissed by clearing form. Enregistrer is disabled while input.isSaving
        // is set, and the title follows isEditing.
        AlertDialogs.show(
            Action0 { state.form.value = null },
            TwoArgFunction { _, _ -> button("Enregistrer", !input.isSaving, c) { state.save(form) } },
            null,
            TwoArgFunction { _, _ -> button("Annuler", true, c) { state.form.value = null } },
            TextContent(if (input.isEditing()) "Modifier la liste" else "Ajouter une liste"), fields,
            null, 0L, 0L, 0L, 0L, null, c, 0, 0,
        )
    }

    /** The rename dialog: the new name (a blank one keeps the old name). */
    private fun renameDialog(source: SourceEntity, state: ScreenState, c: ComposerImpl) {
        // Reading newName here redraws the dialog on each keystroke.
        val name = state.newName.value as String
        // Dismissing and Annuler both clear renaming. Renommer passes the name as it stood at the
        // last recomposition.
        AlertDialogs.show(
            Action0 { state.renaming.value = null },
            TwoArgFunction { _, _ -> button("Renommer", true, c) { state.rename(source, name) } },
            null,
            TwoArgFunction { _, _ -> button("Annuler", true, c) { state.renaming.value = null } },
            TextContent("Renommer « ${source.name} »"),
            TwoArgFunction { _, _ -> field(9, null, name, c) { state.newName.value = it } },
            null, 0L, 0L, 0L, 0L, null, c, 0, 0,
        )
    }

    /** An outlined text field whose label and placeholder are SettingsDialogLambda modes. */
    private fun field(label: Int?, placeholder: Int?, value: String, c: ComposerImpl, onChange: (String) -> Unit) =
        textField(label?.let { SettingsDialogLambda(it.toByte()) }, placeholder?.let { SettingsDialogLambda(it.toByte()) }, value, c, onChange)

    /**
     * A field with a literal label and no placeholder.
     */
    private fun plainField(label: String, value: String, c: ComposerImpl, onChange: (String) -> Unit) =
        textField(TextContent(label), null, value, c, onChange)

    private fun textField(label: TwoArgFunction?, placeholder: TwoArgFunction?, value: String, c: ComposerImpl, onChange: (String) -> Unit) =
        ButtonIcons.textField(
            value, Converter { onChange(it as String) }, EmptyModifier.instance, false, FontStyleSpec(), label, placeholder,
            null, null, null, KeyboardConfig(0, 0, 0), true, CornerShapes.rounded(), FieldColors(), c, 0, 0, 0,
        )

    private fun button(label: String, enabled: Boolean, c: ComposerImpl, onClick: () -> Unit) =
        StringProvider.actionButton(0, 0, Action0 { onClick() }, c, null, EmptyModifier.instance, label, enabled)

    private fun text(text: String, c: ComposerImpl) =
        Texts.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, true, Int.MAX_VALUE, 1, null, c, 0, 0, 0)

    /**
     * Chip labels in index order, matched to SourceType values by position.
     */
    private val TYPES = listOf("Lien M3U", "Fichier", "Accès Xtream")

    /**
     * Key of the screen's outer replace group.
     */
    private const val KEY = 0x534f5552
}

/**
 * What the sources screen keeps while it shows: the stored sources, the last message, the open form
 * and the source being renamed. The jobs run in the repository's scope.
 */
private class ScreenState(private val repository: SourceRepository, c: ComposerImpl) : Forgettable {
    val sources = MutableStateRef(emptyList<SourceEntity>(), c)
    /**
     * null means no message; report and launch are its only writers here.
     */
    val message = MutableStateRef(null, c)
    val form = MutableStateRef(null, c)
    val renaming = MutableStateRef(null, c)
    val newName = MutableStateRef("", c)
    /**
     * Actions run in this scope, not in the composition's, so they go on after the screen leaves.
     */
    private val scope = repository.scope
    /**
     * Collects in the composition's scope and replaces the whole list on each emission. forgotten
     * cancels it.
     */
    private val job = c.scope.launch { repository.sourcesFlow.collect { sources.value = it } }

    /**
     * Also passed as the Reporter of guide loads, so their messages show on this screen.
     */
    private fun report(text: String) {
        message.value = text
    }

    /** Starts an action in the repository's scope; the last action's message goes as it starts. */
    private fun launch(block: suspend CoroutineScope.() -> Unit) {
        // Cleared at once on the caller's thread, before the action has run.
        message.value = null
        scope.launch(block = block)
    }

    /** Opens the form over the source's stored fields; a managed source cannot be edited. */
    fun edit(source: SourceEntity) {
        launch {
            // A null spec is treated as a managed source, and no form opens.
            val spec = repository.toSourceSpec(source.id) ?: return@launch report(MANAGED)
            // Credentials found in the stored URL take precedence over the stored username and
            // password.
            val credentials = spec.url?.let { XtreamUrlParser.parse(it) }
            val form = AddSourceViewModel(repository, spec.id)
            // The whole state is replaced, so any field not named keeps AddSourceUiState's
            // default.
            form.uiState.value = AddSourceUiState(
                name = spec.name,
                effectiveType = when (spec.type) {
                    // This when is exhaustive over PlaylistSourceType, so a new constant stops
                    // compilation until it is mapped here.
                    PlaylistSourceType.M3U_URL -> SourceType.URL
                    PlaylistSourceType.M3U_FILE -> SourceType.FILE
                    PlaylistSourceType.XTREAM -> SourceType.XTREAM
                },
                url = spec.url.orEmpty(),
                urlHasCredentials = credentials != null,
                fileUri = spec.fileUri?.let(Uri::parse),
                serverUrl = spec.server.orEmpty(),
                username = credentials?.username ?: spec.username.orEmpty(),
                password = credentials?.password ?: spec.password.orEmpty(),
                epgUrl = spec.epgUrl.orEmpty(),
                epgEnabled = spec.epgEnabled,
                editingSourceId = spec.id,
            )
            // Qualified because the local form shadows the field. Setting it opens the dialog.
            this@ScreenState.form.value = form
        }
    }

    /** Saves the form; it closes once the source is saved and stays with its error otherwise. */
    fun save(form: AddSourceViewModel) {
        // Set before launching, so Enregistrer is disabled at once and a previous error
        // disappears.
        form.uiState.value = form.uiState.value.copy(isSaving = true, error = null)
        launch {
            SourceRefresher().saveSource(form, form.uiState.value)
            // Checks the uiState that saveSource has just updated.
            if (form.uiState.value.error == null) this@ScreenState.form.value = null
        }
    }

    fun refresh(source: SourceEntity) {
        launch { repository.refreshSource(source.id) }
    }

    /** Loads the source's guide now, with the guide address it has. */
    fun loadGuide(source: SourceEntity) {
        launch {
            // The guide address comes from the stored spec, and a missing spec gives null.
            // Messages go through report.
            GuideLoadJob(GuideSource(repository, Reporter(::report), repository.channelRepository), source.id,
                repository.toSourceSpec(source.id)?.epgUrl, true).invoke()
        }
    }

    fun rename(source: SourceEntity, name: String) {
        // The dialog closes before the rename runs.
        renaming.value = null
        launch { SuspendTask(name, SourceEditor(repository), source.id).invoke(this) }
    }

    fun delete(source: SourceEntity) {
        // A false result from updateSources is reported as a managed source.
        launch { if (!repository.updateSources(source.id)) report(MANAGED) }
    }

    /**
     * Only the collecting job is cancelled. Actions already launched in the repository's scope
     * keep running.
     */
    override fun forgotten() = job.cancel()

    private companion object {
        // Shared by edit and delete for sources that cannot be changed here.
        const val MANAGED = "Les listes sont gérées par votre fournisseur."
    }
}
