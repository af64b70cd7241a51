/*
 * Node that always reports itself active and not removed, and that returns itself as its own list.
 */
package unnamed;

public final class ConstantTrueNode extends BaseNode implements Incomplete {
    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final ConstantTrueNode getList() {
        return this;
    }

    @Override
    public final boolean isRemoved() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
