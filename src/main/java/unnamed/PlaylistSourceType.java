/*
 * Lists three ways a playlist source can be given, with the entries kept in a static list.
 */
package unnamed;

public enum PlaylistSourceType {
   M3U_URL,
   M3U_FILE,
   XTREAM;

   private static final EnumEntries ENTRIES = new EnumEntriesList(values());
}
