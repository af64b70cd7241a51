package unnamed

/** The settings screen: the five sections of SettingsItemLambda (kinds 0-4) in order, over the view model's state. */
object SettingsScreen {
    @JvmStatic
    fun content(viewModel: SettingsViewModel, composer: ComposerImpl, changed: Int) {
        val state = LayoutUtils.collectState(viewModel.uiState, composer)
        val scope = SectionScope()
        for (kind in 0..4) {
            composer.startReplaceGroup(kind)
            SettingsItemLambda(viewModel, state, kind.toByte()).invoke(scope, composer, 0)
            composer.endGroup(false)
        }
    }
}

/**
 * The subscription section (ComposeBlockLambda case 4) over the settings view model: its activation state and
 * the provider's sources; [onNavigate] is the section's second button.
 */
object SettingsActivation {
    @JvmStatic
    fun content(viewModel: SettingsViewModel, onNavigate: Action0, composer: ComposerImpl, changed: Int) {
        val activation = LayoutUtils.collectState(viewModel.activationState, composer)
        val sources = LayoutUtils.collectState(viewModel.sources, composer)
        ComposeBlockLambda(viewModel, onNavigate, activation, sources, 4.toByte()).invoke(ContentScope(), composer, 0)
    }
}
