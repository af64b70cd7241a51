package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

/** Mapping from UUID to initialization data. */
public final class DrmSchemeData implements Parcelable {

    /** The {@link UUID} of the protection scheme. */
    public final UUID uuid;

    /** The URL of the server to which license requests should be made. */
    public final String licenseUrl;

    /** The mimeType of {@link #data}. */
    public final String mimeType;

    /** The initialization data. */
    public final byte[] data;

    // Lazily initialized hashcode.
    public int cachedHash;

    /**
     * Reads fields in exactly the order writeToParcel writes them: two longs for the UUID, then
     * license URL, mime type and data. Changing one side alone corrupts every later field.
     */
    public DrmSchemeData(Parcel in) {
        uuid = new UUID(in.readLong(), in.readLong());
        licenseUrl = in.readString();
        String mimeType = in.readString();
        String info = my4.a;
        this.mimeType = mimeType;
        data = in.createByteArray();
    }

    /**
     * @param uuid The {@link UUID} of the protection scheme.
     * @param licenseUrl The URL of the server to which license requests should be made. May be null.
     * @param mimeType The mimeType of the initialization data.
     * @param data The initialization data.
     */
    public DrmSchemeData(UUID uuid, String licenseUrl, String mimeType, byte[] data) {
        this.uuid = Objects.requireNonNull(uuid);
        this.licenseUrl = licenseUrl;
        Objects.requireNonNull(mimeType);
        this.mimeType = no2.n(mimeType);
        this.data = data;
    }

    /** Returns whether this data applies to the given scheme UUID, or to any scheme. */
    public boolean matchesUuid(UUID uuid) {
        // Data stored under ax.b matches any argument. Otherwise the argument must equal this
        // UUID. A null argument throws only when the first check fails.
        return ax.b.equals(this.uuid) || uuid.equals(this.uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DrmSchemeData)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        DrmSchemeData other = (DrmSchemeData) obj;
        return Objects.equals(licenseUrl, other.licenseUrl)
                && Objects.equals(mimeType, other.mimeType)
                && Objects.equals(uuid, other.uuid)
                && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed. A hash that really is 0 is recomputed on each call, which
        // still gives the same result.
        if (cachedHash == 0) {
            int result = uuid.hashCode() * 31;
            // Combines uuid, licenseUrl (0 when null) and mimeType with a factor of 31. The
            // content hash of data is added last.
            result = jb2.b((result + (licenseUrl == null ? 0 : licenseUrl.hashCode())) * 31, 31, mimeType);
            cachedHash = Arrays.hashCode(data) + result;
        }
        return cachedHash;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor.
        dest.writeLong(uuid.getMostSignificantBits());
        dest.writeLong(uuid.getLeastSignificantBits());
        dest.writeString(licenseUrl);
        dest.writeString(mimeType);
        dest.writeByteArray(data);
    }

    public static final Creator<DrmSchemeData> CREATOR = new l4((byte) 3);

}
