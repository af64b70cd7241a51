// Stands in for Room's RoomOpenDelegate: the schema version and hashes, and the steps run when the
// database opens (onDowngrade holds Room's pre-migrate step in the given AppDatabaseOpenCallback).
package unnamed;

public abstract class DatabaseOpenDelegate {
    public final int version;
    public final String identityHash;
    public final String legacyIdentityHash;

    public DatabaseOpenDelegate(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    public abstract void onDowngrade(Database database);

    public abstract void onOpen(Database database);
}
