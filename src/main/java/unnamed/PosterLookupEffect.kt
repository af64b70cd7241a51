package unnamed

/**
 * The poster card's artwork lookup (openItemCard's LaunchedEffect, keyed on the record's id, on whether
 * the card's image is null and on the poster found). Only a card that shows no image asks the repository,
 * with the poster found before (one that failed to load, see ClearImageOnError) as the existing one; the poster it
 * gives becomes the card's image.
 */
class PosterLookupEffect(private val repository: ArtworkRepository, private val record: StreamRecord, image: nf4, found: nf4, completion: sd0?, kind: Byte) : ld1 {
    private val image = image as mt2
    private val found = found as mt2

    override fun g(receiver: Any?, completion: Any?): Any? = startSuspending(completion as Continuation?) {
        if (image.value == null) repository.resolvePoster(record, found.value as String?)?.let { image.value = it; found.value = it }
    }
}
