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
