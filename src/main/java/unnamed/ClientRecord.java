package unnamed;

import android.content.Context;

/** The application's component supplier (kind 0): builds the singleton component on first use. */
public final class ClientRecord implements ComponentSupplier {
    public final Object value;
    public final byte kind;

    public ClientRecord(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind != 0) throw new AssertionError(kind);
        return new AppComponentImpl(new ApplicationContextModule((Context) value));
    }
}
