package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryEntity {
    public final long id;
    public final ContentType kind;
    public final String title;
    public final String name;
    public final String album;
    public final String author;
    public final String coverUrl;
    public final String sourceUrl;
    public final Long lastPlayedAt;
    public final long position;
    public final long duration;
    public final long timestamp;
    public final String subtitle;
    public final String imageUrl;

    public HistoryEntity(long id, ContentType kind, String title, String name, String album, String author, String coverUrl, String sourceUrl, Long lastPlayedAt, long timestamp, long position, long duration) {
        // kind, title and name must be non-null; getClass() throws NullPointerException on null.
        // The other references may be null.
        kind.getClass();
        title.getClass();
        name.getClass();
        this.id = id;
        this.kind = kind;
        this.title = title;
        this.name = name;
        this.album = album;
        this.author = author;
        this.coverUrl = coverUrl;
        this.sourceUrl = sourceUrl;
        this.lastPlayedAt = lastPlayedAt;
        this.position = position;
        this.duration = duration;
        this.timestamp = timestamp;
        this.subtitle = album;
        this.imageUrl = author;
    }

    public final MediaEntry toEntityDetails() {
        String album = this.album;
        long id = this.id;
        ContentType kind = this.kind;
        String title = this.title;
        String name = this.name;
        String author = this.author;
        String coverUrl = this.coverUrl;
        String sourceUrl = this.sourceUrl;
        Long lastPlayedAt = this.lastPlayedAt;
        // position, duration and timestamp are not carried into MediaEntry. album is passed after
        // lastPlayedAt, not in field order.
        return new MediaEntry(id, kind, title, name, author, coverUrl, sourceUrl, lastPlayedAt, album, 3456);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HistoryEntity)) {
            return false;
        }
        HistoryEntity other = (HistoryEntity) o;
        // All twelve fields take part; the nullable ones are compared through Intrinsics.areEqual.
        if (id != other.id) return false;
        if (kind != other.kind) return false;
        if (!Intrinsics.areEqual(title, other.title)) return false;
        if (!Intrinsics.areEqual(name, other.name)) return false;
        if (!Intrinsics.areEqual(album, other.album)) return false;
        if (!Intrinsics.areEqual(author, other.author)) return false;
        if (!Intrinsics.areEqual(coverUrl, other.coverUrl)) return false;
        if (!Intrinsics.areEqual(sourceUrl, other.sourceUrl)) return false;
        if (!Intrinsics.areEqual(lastPlayedAt, other.lastPlayedAt)) return false;
        if (position != other.position) return false;
        if (duration != other.duration) return false;
        return timestamp == other.timestamp;
    }

    @Override
    public final int hashCode() {
        // Covers the same fields as equals, in the same order, so equal entities hash alike. Each
        // step is (hash + field) * 31, and a null album, author, coverUrl, sourceUrl or
        // lastPlayedAt adds 0. Changing equals needs a matching change here.
        int idHash = Long.hashCode(this.id) * 31;
        int nameHash = HashCodes.addString(HashCodes.addString((this.kind.hashCode() + idHash) * 31, 31, title), 31, name);
        String album = this.album;
        int albumHash = (nameHash + (album == null ? 0 : album.hashCode())) * 31;
        String author = this.author;
        int authorHash = (albumHash + (author == null ? 0 : author.hashCode())) * 31;
        String coverUrl = this.coverUrl;
        int coverHash = (authorHash + (coverUrl == null ? 0 : coverUrl.hashCode())) * 31;
        String sourceUrl = this.sourceUrl;
        int sourceHash = (coverHash + (sourceUrl == null ? 0 : sourceUrl.hashCode())) * 31;
        Long lastPlayedAt = this.lastPlayedAt;
        int positionHash = HashCodes.addLong(HashCodes.addLong((sourceHash + (lastPlayedAt != null ? lastPlayedAt.hashCode() : 0)) * 31, 31, position), 31, duration);
        return Long.hashCode(timestamp) + positionHash;
    }

    @Override
    public final String toString() {
        // Shows only name, so two entries that print the same can still differ.
        return LogHelper.concat("HistoryEntity(name=", name, ")");
    }
}
