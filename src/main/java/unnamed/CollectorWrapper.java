/*
 * Wraps an upstream flow. collect gives upstream a ForwardingCollector that carries this wrapper,
 * the downstream collector and a mutable holder starting at FlowMarkers.NULL.
 */
package unnamed;

public final class CollectorWrapper implements Flow {
    public final Flow upstream;

    public CollectorWrapper(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object suspended;
        // A new holder is made on each collect call, so separate collections never share it.
        ObjectRef previous = new ObjectRef();
        previous.element = FlowMarkers.NULL;
        Object result = this.upstream.collect(new ForwardingCollector(this, previous, collector), continuation);
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result == suspended ? result : Unit.INSTANCE;
    }
}
