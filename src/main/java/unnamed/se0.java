package unnamed;

/**
 * A ue0 that exposes a te0 key.
 */
public interface se0 extends ue0 {
    te0 getKey();
}
