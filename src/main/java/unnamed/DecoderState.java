/*
 * Null-checks the descriptor, then builds a uw0 reader from it and a reference object naming this
 * instance's readIfAbsent method.
 */
package unnamed;

public final class DecoderState {
    public final uw0 reader;
    public boolean readHelper;

    public DecoderState(e14 descriptor) {
        descriptor.getClass();
        aa1 readIfAbsent = new aa1(2, this, DecoderState.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, (byte) 2);
        this.reader = new uw0(descriptor, readIfAbsent);
    }
}
