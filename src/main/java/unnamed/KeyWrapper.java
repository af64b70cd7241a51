/*
 * Wraps a DelegateKey and exposes it as the key, with equality and hashing both deferring to the
 * delegate; equals accepts only objects that implement both Keyed and KeyProvider and compares the
 * delegate with their getKey().
 */
package unnamed;

public final class KeyWrapper implements Keyed, KeyProvider {
    public final DelegateKey delegate;

    public KeyWrapper(DelegateKey delegatekey) {
        this.delegate = delegatekey;
    }

    @Override
    public final KeyValue getKey() {
        return this.delegate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Keyed) || !(obj instanceof KeyProvider)) {
            return false;
        }
        KeyValue key = ((KeyProvider) obj).getKey();
        return this.delegate.equals(key);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
