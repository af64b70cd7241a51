package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EditableSource {
    public final String password;
    public final String referer;
    public final String url;
    public final String userAgent;

    /**
     * name and type must be non-null, since getClass() throws NullPointerException otherwise. The
     * other strings may be null.
     */
    public EditableSource(long id, String name, PlaylistSourceType type, String url, String user, String password, String referer, String userAgent, String token, boolean enabled) {
        name.getClass();
        type.getClass();
        this.id = id;
        this.name = name;
        this.type = type;
        this.url = url;
        this.user = user;
        this.password = password;
        this.referer = referer;
        this.userAgent = userAgent;
        this.token = token;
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
        // Equality covers every field, including password and token. hashCode must use the same
        // fields.
        return this.id == editableSource.id && Intrinsics.areEqual(this.name, editableSource.name) && this.type == editableSource.type && Intrinsics.areEqual(this.url, editableSource.url) && Intrinsics.areEqual(this.user, editableSource.user) && Intrinsics.areEqual(this.password, editableSource.password) && Intrinsics.areEqual(this.referer, editableSource.referer) && Intrinsics.areEqual(this.userAgent, editableSource.userAgent) && Intrinsics.areEqual(this.token, editableSource.token) && this.enabled == editableSource.enabled;
    }

    public final int hashCode() {
        // Uses the same field order as equals with a factor of 31. Null strings contribute 0, and
        // enabled is added last without a multiplier.
        int hashCode = (this.type.hashCode() + jb2.b(Long.hashCode(this.id) * 31, 31, this.name)) * 31;
        String url = this.url;
        int i = 0;
        int hashCode2 = (hashCode + (url == null ? 0 : url.hashCode())) * 31;
        String user = this.user;
        int hashCode3 = (hashCode2 + (user == null ? 0 : user.hashCode())) * 31;
        String password = this.password;
        int hashCode4 = (hashCode3 + (password == null ? 0 : password.hashCode())) * 31;
        String referer = this.referer;
        int hashCode5 = (hashCode4 + (referer == null ? 0 : referer.hashCode())) * 31;
        String userAgent = this.userAgent;
        int hashCode6 = (hashCode5 + (userAgent == null ? 0 : userAgent.hashCode())) * 31;
        String token = this.token;
        if (token != null) {
            i = token.hashCode();
        }
        return Boolean.hashCode(this.enabled) + ((hashCode6 + i) * 31);
    }

    public final String toString() {
        // Lists only id, name and type, so the URL, user, password and token stay out of the text.
        return "EditableSource(id=" + this.id + ", name=" + this.name + ", type=" + this.type + ")";
    }

    public final long id;
    public final String name;
    public final PlaylistSourceType type;
    public final String user;
    public final String token;
    public final boolean enabled;
}
