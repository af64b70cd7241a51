package unnamed;

/** The stream client's interceptor filter (kind 29): it drops the settings' User-Agent interceptor. */
public final class a62 implements OneArgFunction {
    public final byte kind;

    public a62(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object interceptor) {
        return interceptor instanceof SettingsInterceptor;
    }
}
