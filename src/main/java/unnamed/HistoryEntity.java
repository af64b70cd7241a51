package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryEntity {
    public final long sourceId;
    public final ContentType kind;
    public final String streamKey;
    public final String name;
    public final String subtitle;
    public final String logoUrl;
    public final String tvgId;
    public final String containerExt;
    public final Long categoryId;
    public final long position;
    public final long duration;
    public final long timestamp;

    public HistoryEntity(long sourceId, ContentType kind, String streamKey, String name, String subtitle, String logoUrl, String tvgId, String containerExt, Long categoryId, long timestamp, long position, long duration) {
        // kind, streamKey and name must be non-null; getClass() throws NullPointerException on null.
        // The other references may be null.
        kind.getClass();
        streamKey.getClass();
        name.getClass();
        this.sourceId = sourceId;
        this.kind = kind;
        this.streamKey = streamKey;
        this.name = name;
        this.subtitle = subtitle;
        this.logoUrl = logoUrl;
        this.tvgId = tvgId;
        this.containerExt = containerExt;
        this.categoryId = categoryId;
        this.position = position;
        this.duration = duration;
        this.timestamp = timestamp;
    }

    public final MediaEntry toEntityDetails() {
        String subtitle = this.subtitle;
        long sourceId = this.sourceId;
        ContentType kind = this.kind;
        String streamKey = this.streamKey;
        String name = this.name;
        String logoUrl = this.logoUrl;
        String tvgId = this.tvgId;
        String containerExt = this.containerExt;
        Long categoryId = this.categoryId;
        // position, duration and timestamp are not carried into MediaEntry. subtitle is passed after
        // categoryId, not in field order.
        return new MediaEntry(sourceId, kind, streamKey, name, logoUrl, tvgId, containerExt, categoryId, subtitle, 3456);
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
        if (sourceId != other.sourceId) return false;
        if (kind != other.kind) return false;
        if (!Intrinsics.areEqual(streamKey, other.streamKey)) return false;
        if (!Intrinsics.areEqual(name, other.name)) return false;
        if (!Intrinsics.areEqual(subtitle, other.subtitle)) return false;
        if (!Intrinsics.areEqual(logoUrl, other.logoUrl)) return false;
        if (!Intrinsics.areEqual(tvgId, other.tvgId)) return false;
        if (!Intrinsics.areEqual(containerExt, other.containerExt)) return false;
        if (!Intrinsics.areEqual(categoryId, other.categoryId)) return false;
        if (position != other.position) return false;
        if (duration != other.duration) return false;
        return timestamp == other.timestamp;
    }

    @Override
    public final int hashCode() {
        // Covers the same fields as equals, in the same order, so equal entities hash alike. Each
        // step is (hash + field) * 31, and a null subtitle, logoUrl, tvgId, containerExt or
        // categoryId adds 0. Changing equals needs a matching change here.
        int sourceIdHash = Long.hashCode(this.sourceId) * 31;
        int nameHash = HashCodes.addString(HashCodes.addString((this.kind.hashCode() + sourceIdHash) * 31, 31, streamKey), 31, name);
        String subtitle = this.subtitle;
        int subtitleHash = (nameHash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        String logoUrl = this.logoUrl;
        int logoHash = (subtitleHash + (logoUrl == null ? 0 : logoUrl.hashCode())) * 31;
        String tvgId = this.tvgId;
        int tvgIdHash = (logoHash + (tvgId == null ? 0 : tvgId.hashCode())) * 31;
        String containerExt = this.containerExt;
        int containerExtHash = (tvgIdHash + (containerExt == null ? 0 : containerExt.hashCode())) * 31;
        Long categoryId = this.categoryId;
        int positionHash = HashCodes.addLong(HashCodes.addLong((containerExtHash + (categoryId != null ? categoryId.hashCode() : 0)) * 31, 31, position), 31, duration);
        return Long.hashCode(timestamp) + positionHash;
    }

    @Override
    public final String toString() {
        // Shows only name, so two entries that print the same can still differ.
        return LogHelper.concat("HistoryEntity(name=", name, ")");
    }
}
