/*
 * Enumerates four kinds of playable content and keeps their entries in a static list built from
 * values().
 */
package unnamed;

public enum ContentType {
   LIVE,
   MOVIE,
   SERIES,
   SERIES_EPISODE;

   private static final EnumEntries ENTRIES = new EnumEntriesList(values());
}
