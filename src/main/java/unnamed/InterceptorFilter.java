package unnamed;

/** The stream client's interceptor filter (kind 29): it drops the settings' User-Agent interceptor. */
public final class InterceptorFilter implements OneArgFunction {
    public final byte kind;

    public InterceptorFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object interceptor) {
        // Kind 10: a cover's initial, the word's first character.
        if (kind == 10) return String.valueOf(((String) interceptor).charAt(0));
        return interceptor instanceof SettingsInterceptor;
    }
}
