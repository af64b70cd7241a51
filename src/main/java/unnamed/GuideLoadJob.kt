/*
 * Saves a source's guide address and enabled flag, then, for an enabled source only, loads its
 * XMLTV guide and reports the outcome as a user message. The repository, the reporter and the
 * channel repository all come from the given `GuideSource`.
 */
package unnamed

class GuideLoadJob(
    private val source: GuideSource,
    private val sourceId: Long,
    private val epgUrl: String?,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        val repository = source.repository
        val reporter = source.reporter
        val channelRepository = source.channelRepository

        // A blank address is passed as null, so updateEpgUrl never receives an empty address.
        repository.updateEpgUrl(sourceId, epgUrl?.takeIf { it.isNotBlank() }, enabled)
        // Only an enabled guide is loaded and reports a result.
        if (enabled) {
            // If the source is no longer stored, the job stops without reporting anything.
            val sourceEntity = repository.sourceDao.getById(sourceId) ?: return
            val xmltvUrl = repository.epgUrlFor(sourceEntity)
            if (xmltvUrl != null) {
                // A success with 0 programmes gets its own message; any failure gets one generic
                // message and its exception is dropped.
                channelRepository.loadEpg(sourceId, xmltvUrl).fold(
                    onSuccess = { programmes ->
                        reporter.report(
                            if (programmes > 0) "Guide chargé : $programmes programmes"
                            else "Aucun programme correspondant aux chaînes"
                        )
                    },
                    onFailure = { reporter.report("Échec du chargement du guide") },
                )
            } else {
                // Reached when `epgUrlFor` yields no address for the stored source.
                reporter.report("Aucune URL de guide pour cette source")
            }
        }
    }
}
