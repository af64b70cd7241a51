/*
 * Consumer that forwards the source's target and payload, plus the callback and listener holders,
 * to the Receiver it is given; mode 0 calls handleBegin and any other mode calls handleEnd.
 */
package unnamed;

public final class DispatchConsumer implements hc0 {
    public final byte mode;
    public final ItemSource source;
    public final CallbackHolder callback;
    public final ListenerHolder listener;

    public DispatchConsumer(ItemSource source, CallbackHolder CallbackHolder, ListenerHolder ListenerHolder, byte b) {
        this.mode = b;
        this.source = source;
        this.callback = CallbackHolder;
        this.listener = ListenerHolder;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.mode;
        ListenerHolder ListenerHolder = this.listener;
        CallbackHolder CallbackHolder = this.callback;
        ItemSource source = this.source;
        // The argument must be a Receiver and the source payload a Payload, or the casts throw
        // ClassCastException.
        Receiver receiver = (Receiver) obj;
        switch (b) {
            case 0:
                receiver.handleBegin(source.target, (Payload) source.payload, CallbackHolder, ListenerHolder);
                return;
            default:
                receiver.handleEnd(source.target, (Payload) source.payload, CallbackHolder, ListenerHolder);
                return;
        }
    }
}
