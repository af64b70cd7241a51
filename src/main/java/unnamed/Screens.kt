package unnamed

/** App screens' pieces whose bodies are not in the first commit. */
object Screens {
    /**
     * The activation content (ComposeBlockLambda case 4): the subscription state, the names of the sources
     * the provider gives, a button that runs the check again and one that goes on ([onNavigate]).
     */
    @JvmStatic
    fun activationContent(state: ActivationState, keys: List<*>, onCheck: Action0, onNavigate: Action0, composer: ComposeContext, changed: Int) =
        composer.container("Column", null) {
            composer.emit("Text", null) { text = "Abonnement" }
            composer.emit("Text", null) { text = describe(state) }
            composer.startReplaceGroup(1)
            for (key in keys) composer.emit("Text", null) { text = key as String }
            composer.endGroup(false)
            StringProvider.textButton("Vérifier à nouveau", onCheck, EmptyModifier.instance, null, 0L, composer, 0, 0)
            StringProvider.textButton("Voir l'activation", onNavigate, EmptyModifier.instance, null, 0L, composer, 0, 0)
        }

    /** The state in the activation screen's titles. */
    private fun describe(state: ActivationState) = when (state) {
        is VerifyingState -> "Vérification de votre abonnement…"
        is DeviceState.Provisioned -> "Abonnement actif : ${state.name}"
        DeviceState.Active -> "Abonnement actif"
        is DeviceState.Denied, is ExpiredState -> "Abonnement terminé"
        is NetworkErrorState -> "Connexion impossible"
        is NotActivatedState -> "Appareil non activé"
        is TamperedState -> "Application modifiée"
        else -> ""
    }
}
