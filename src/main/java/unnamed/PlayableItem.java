package unnamed;

/**
 * A channel, film or episode as the player takes it: its channel row, the names the player reads
 * under other names (type, containerExtension) and the subtitle shown under the name.
 */
public class PlayableItem extends StreamRecord {
   public final ContentType type;
   public final String subtitle;
   public final String containerExtension;

   public PlayableItem(StreamRecord row, String subtitle) {
      super(row.id, row.sourceId, row.kind, row.categoryId, row.streamKey, row.name, row.logoUrl, row.tvgId,
            row.containerExt, row.userAgent, row.referrer, row.position, row.rating, row.plot, row.added,
            row.backdropUrl, row.genre, row.year, row.isFrench);
      this.type = row.kind;
      this.subtitle = subtitle;
      this.containerExtension = row.containerExt;
   }

   public final boolean isLive() {
      return this.kind == ContentType.LIVE;
   }

   /** The M3U Referer, as the start of playback names it. */
   public final String getReferer() {
      return this.referrer;
   }

   /** The channel's category, within which the next and previous channels are looked up. */
   public final Long getParentId() {
      return this.categoryId;
   }

   /** The item knows its place in its list, so the neighbour lookup starts from it. */
   public final String getSortKey() {
      return this.streamKey;
   }

   /** Live channels and films have a next and a previous one in their list (the neighbour lookup walks them). */
   public final boolean hasNeighbours() {
      return this.kind == ContentType.LIVE || this.kind == ContentType.MOVIE;
   }

   public final int getSortIndex() {
      return this.position;
   }
}
