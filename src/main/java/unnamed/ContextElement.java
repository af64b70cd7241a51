package unnamed;

/**
 * A CoroutineContext that exposes a te0 key.
 */
public interface ContextElement extends CoroutineContext {
    te0 getKey();
}
