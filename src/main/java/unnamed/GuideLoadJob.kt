package unnamed

class GuideLoadJob(
    private val source: GuideSource,
    private val channelId: Long,
    private val guideKey: String?,
    private val refresh: Boolean,
) {
    suspend operator fun invoke() {
        val repository = source.repository
        val reporter = source.reporter
        val channelRepository = source.channelRepository

        // A blank key is passed as null, so updateEpgUrl never receives an empty key.
        repository.updateEpgUrl(channelId, guideKey?.takeIf { it.isNotBlank() }, refresh)
        // Only a refresh loads the guide and reports a result.
        if (refresh) {
            // A missing source ends the job silently, with no report.
            val sourceEntity = repository.sourceDao.getById(channelId) ?: return
            val xmltvUrl = repository.epgUrlFor(sourceEntity)
            if (xmltvUrl != null) {
                channelRepository.loadChannel(channelId, xmltvUrl).fold(
                    onSuccess = { programmes ->
                        reporter.report(
                            if (programmes > 0) "Guide chargé : $programmes programmes"
                            else "Aucun programme correspondant aux chaînes"
                        )
                    },
                    onFailure = { reporter.report("Échec du chargement du guide") },
                )
            } else {
                reporter.report("Aucune URL de guide pour cette source")
            }
        }
    }
}
