/*
 * Creates requests to provide a value, either a fixed one through provide or one computed by a
 * Converter through provideComputed. reconcile checks each request against the holder already in
 * use. It keeps a dynamic, static or computed holder while it still matches the request, and
 * otherwise makes a fresh DynamicValueHolder, ComputedValueHolder or StaticValueHolder. The lazily
 * built holder from the constructor is exposed through getState.
 */
package unnamed;

public abstract class AbstractStateHolder {
    /**
     * Built once from the init action passed to the constructor; getState hands out this same
     * instance.
     */
    public final LazyValueHolder holder;


    public AbstractStateHolder(Action0 initStateHolder) {
        this.holder = new LazyValueHolder(initStateHolder);
    }

    /**
     * The third argument records whether initialValue was null.
     */
    public ProvidedEntry provide(Object initialValue) {
        return new ProvidedEntry(
                this,
                initialValue,
                initialValue == null,
                null,
                null,
                true);
    }

    public ValueHolder getState() {
        return this.holder;
    }

    public final ProvidedEntry provideComputed(Converter mapValueFunction) {
        return new ProvidedEntry(
                this,
                null,
                false,
                null,
                mapValueFunction,
                false
        );
    }

    // Reuses the current holder when it still fits the request, otherwise builds a new one.
    public final ValueHolder reconcile(ProvidedEntry mapGeneratorRequest, ValueHolder initialMap) {
        boolean isDynamic = initialMap instanceof DynamicValueHolder;
        ValueHolder reused = null;
        if (isDynamic) {
            // A dynamic holder is kept only for a dynamic request. Its tracked state then takes
            // the request's current value instead of the holder being rebuilt.
            if (mapGeneratorRequest.dynamic) {
                DynamicValueHolder dynamicHolder = (DynamicValueHolder) initialMap;
                reused = dynamicHolder;
                dynamicHolder.state.setValue(mapGeneratorRequest.currentValue());
            }
        } else {
            ValueHolder candidate;
            if (initialMap instanceof StaticValueHolder) {
                // A static holder is kept only for a non-dynamic request that has a value or an
                // explicit null, and only when that value equals the stored one under
                // CoreUtils.areEqual. For example, a stored "a" and a requested "a" reuse the
                // holder, while "b" builds a new StaticValueHolder.
                if ((mapGeneratorRequest.nullProvided || mapGeneratorRequest.value != null) && !mapGeneratorRequest.dynamic) {
                    Object value = mapGeneratorRequest.currentValue();
                    StaticValueHolder staticHolder = (StaticValueHolder) initialMap;
                    candidate = staticHolder;
                    if (CoreUtils.areEqual(value, staticHolder.value)) {
                        reused = candidate;
                    }
                }
            } else if (initialMap instanceof ComputedValueHolder) {
                Converter compute = mapGeneratorRequest.compute;
                ComputedValueHolder computedHolder = (ComputedValueHolder) initialMap;
                candidate = computedHolder;
                // Reference comparison: a converter that behaves the same but is a different
                // instance still forces a new ComputedValueHolder.
                if (compute == computedHolder.compute) {
                    reused = candidate;
                }
            }
        }
        if (reused == null) {
            if (mapGeneratorRequest.dynamic) {
                Object value = mapGeneratorRequest.value;
                EqualityPolicy policy = mapGeneratorRequest.policy;
                // A request without an equality policy falls back to EqualityPolicy.DEFAULT.
                EqualityPolicy effectivePolicy = policy == null ? EqualityPolicy.DEFAULT : policy;
                TrackedValue tracked = new TrackedValue(value, effectivePolicy);
                return new DynamicValueHolder(tracked);
            }
            Converter mapValueFunction = mapGeneratorRequest.compute;
            if (mapValueFunction != null) {
                return new ComputedValueHolder(mapValueFunction);
            }
            Object value = mapGeneratorRequest.currentValue();
            return new StaticValueHolder(value);
        }
        return reused;
    }
}
