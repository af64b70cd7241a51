/*
 * Holds a source's settings as an immutable value: id, name, type, url, file URI, server,
 * username, password, EPG URL and an enabled flag. The constructor checks only name and type, and
 * hashCode folds in the fields in the same order that equals compares them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EditableSource {
    public final String server;
    public final String username;
    public final String url;
    public final String password;

    /**
     * Only name and type are checked for null, through getClass, which throws NullPointerException
     * on null. Every other String may be null, and hashCode depends on this split.
     */
    public EditableSource(long id, String name, PlaylistSourceType type, String url, String fileUri, String server, String username, String password, String epgUrl, boolean enabled) {
        name.getClass();
        type.getClass();
        this.id = id;
        this.name = name;
        this.type = type;
        this.url = url;
        this.fileUri = fileUri;
        this.server = server;
        this.username = username;
        this.password = password;
        this.epgUrl = epgUrl;
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditableSource)) {
            return false;
        }
        EditableSource editableSource = (EditableSource) obj;
        // Equality covers every field, including password and epgUrl. hashCode must use the same
        // fields.
        return this.id == editableSource.id && Intrinsics.areEqual(this.name, editableSource.name) && this.type == editableSource.type && Intrinsics.areEqual(this.url, editableSource.url) && Intrinsics.areEqual(this.fileUri, editableSource.fileUri) && Intrinsics.areEqual(this.server, editableSource.server) && Intrinsics.areEqual(this.username, editableSource.username) && Intrinsics.areEqual(this.password, editableSource.password) && Intrinsics.areEqual(this.epgUrl, editableSource.epgUrl) && this.enabled == editableSource.enabled;
    }

    public final int hashCode() {
        // Seeds the hash from the id and name through jb2.b and adds the type's hash. It then
        // takes each nullable field in turn, adding 0 for null and multiplying by 31 before the
        // next field.
        int hashCode = (this.type.hashCode() + jb2.b(Long.hashCode(this.id) * 31, 31, this.name)) * 31;
        String url = this.url;
        int i = 0;
        int hashCode2 = (hashCode + (url == null ? 0 : url.hashCode())) * 31;
        String fileUri = this.fileUri;
        int hashCode3 = (hashCode2 + (fileUri == null ? 0 : fileUri.hashCode())) * 31;
        String server = this.server;
        int hashCode4 = (hashCode3 + (server == null ? 0 : server.hashCode())) * 31;
        String username = this.username;
        int hashCode5 = (hashCode4 + (username == null ? 0 : username.hashCode())) * 31;
        String password = this.password;
        int hashCode6 = (hashCode5 + (password == null ? 0 : password.hashCode())) * 31;
        String epgUrl = this.epgUrl;
        // Example: when epgUrl is null, i stays 0, so the result is hashCode6 * 31 plus
        // Boolean.hashCode(enabled), which is 1231 for true and 1237 for false.
        if (epgUrl != null) {
            i = epgUrl.hashCode();
        }
        return Boolean.hashCode(this.enabled) + ((hashCode6 + i) * 31);
    }

    public final String toString() {
        // Lists only id, name and type, so the addresses, user name and password stay out of the text.
        return "EditableSource(id=" + this.id + ", name=" + this.name + ", type=" + this.type + ")";
    }

    public final long id;
    public final String name;
    public final PlaylistSourceType type;
    public final String fileUri;
    public final String epgUrl;
    public final boolean enabled;
}
