/*
 * Tracks one cache entry's on-disk files and state. The constructor fixes two clean file paths and
 * two ".tmp" dirty paths under the cache directory. snapshot hands out a CacheSnapshot only while
 * the entry is readable, not being edited, not a zombie, and has every clean file present. A
 * missing file makes it drop the entry from the cache instead.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class DiskLruEntry {
    public final DiskLruCache cache;
    public final ArrayList cleanFiles;
    public CacheEditor currentEditor;
    public final ArrayList dirtyFiles;
    public final String key;
    public final long[] lengths;
    public boolean readable;
    public int snapshotCount;
    public boolean zombie;

    public DiskLruEntry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        // The builder is reset to the "key." prefix after each index. For key "abc" this yields
        // clean files abc.0 and abc.1, and dirty files abc.0.tmp and abc.1.tmp.
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        int i = 0;
        while (i < 2) {
            sb.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.setLength(length);
            i++;
        }
    }

    public final CacheSnapshot snapshot() {
        // No snapshot while an editor is open or the entry is a zombie; a half-written or removed
        // entry would otherwise be readable.
        if (!this.readable || this.currentEditor != null || this.zombie) {
            return null;
        }
        ArrayList files = this.cleanFiles;
        int size = files.size();
        int i = 0;
        while (i < size) {
            // If any clean file has vanished, the entry is removed from the cache and an
            // IOException from that removal is swallowed. null is returned either way.
            if (!this.cache.fileSystem.exists((CachePath) files.get(i))) {
                try {
                    // Lets the compiler accept the IOException handler below.
                    if (false) {
                        throw (IOException) null;
                    }
                    this.cache.removeEntry(this);
                } catch (IOException ignored) {
                }
                return null;
            }
            i++;
        }
        // Counts open snapshots; it is raised only after every file check has passed.
        this.snapshotCount++;
        return new CacheSnapshot(this.cache, this);
    }
}
