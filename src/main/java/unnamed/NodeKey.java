/*
 * Keyed node description: d() builds a new CallbackNode from the vc1 key, and g points an existing
 * node's callback at that key. Two keys are equal only when they hold the very same key instance.
 */
package unnamed;

final class NodeKey extends ip2 {
    public final vc1 key;

    public NodeKey(vc1 key) {
        this.key = key;
    }

    @Override
    public final cp2 d() {
        return new CallbackNode(key);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NodeKey)) {
            return false;
        }
        vc1 otherKey = ((NodeKey) o).key;
        return this.key == otherKey;
    }

    @Override
    public final void g(cp2 node) {
        ((CallbackNode) node).callback = key;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}
