/*
 * Codec for byte arrays. Encoding writes each of the first size bytes preceded by its index.
 * Decoding appends bytes one at a time to a growable ByteArrayBuilder, which toBuilder can seed
 * from an existing array.
 */
package unnamed;

public final class ByteArrayCodec extends PrimitiveArrayCodec {
    public static final ByteArrayCodec DEFAULT = new ByteArrayCodec(ByteCodec.INSTANCE);

    public ByteArrayCodec(ElementCodec elementCodec) {
        super(elementCodec);
    }

    @Override
    public final Object newEmptyValue() {
        return new byte[0];
    }

    /**
     * The builder takes the given array itself as its buffer, with position at its end, so decoded
     * bytes land after the existing ones.
     */
    @Override
    public final Object toBuilder(Object value) {
        byte[] bytes = (byte[]) value;
        bytes.getClass();
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.buffer = bytes;
        builder.position = bytes.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final int getSerializedSize(Object value) {
        byte[] bytes = (byte[]) value;
        bytes.getClass();
        return bytes.length;
    }

    @Override
    public final void writeArrayTo(ElementEncoder encoder, Object value, int size) {
        byte[] bytes = (byte[]) value;
        encoder.getClass();
        bytes.getClass();
        for (int i = 0; i < size; i++) {
            byte b = bytes[i];
            encoder.encodeIndex(this.descriptor, i);
            encoder.encodeByte(b);
        }
    }

    /**
     * index is only passed to the decoder; the byte is stored at position, so elements must arrive
     * in order.
     */
    @Override
    public final void readElement(ElementDecoder decoder, int index, Object value) {
        ByteArrayBuilder builder = (ByteArrayBuilder) value;
        builder.getClass();
        byte decoded = decoder.decodeByte(this.descriptor, index);
        BuilderSupport.ensureExtraCapacity(builder);
        builder.buffer[builder.position++] = decoded;
    }
}
