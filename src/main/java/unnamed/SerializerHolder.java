/*
 * Returns the shared SerializerImpl instance as the serializer.
 */
package unnamed;

public final class SerializerHolder {
    public final wy1 serializer() {
        return SerializerImpl.INSTANCE;
    }
}
