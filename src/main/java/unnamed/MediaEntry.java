package unnamed;

/**
 * A history row as a playable entry (HistoryEntity.toEntityDetails). Nothing reads it yet; the
 * same name also stands for Media3's MediaItem in UriMediaSource and WindowOverrideTimeline.
 */
public final class MediaEntry {
    public MediaEntry(long sourceId, ContentType kind, String streamKey, String name, String logoUrl, String tvgId, String containerExt, Long categoryId, String subtitle, int defaults) {
    }
}
