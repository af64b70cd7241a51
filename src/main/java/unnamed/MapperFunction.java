package unnamed;

/** The app's merged one-argument lambdas; kind 25 writes a byte as two lower-case hex digits (the device MAC). */
public final class MapperFunction implements OneArgFunction {

    public final byte kind;

    public MapperFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind == 25) {
            return String.format("%02x", (Byte) value);
        }
        throw new IllegalStateException("MapperFunction kind " + this.kind);
    }
}
