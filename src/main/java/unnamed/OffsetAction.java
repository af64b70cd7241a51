/*
 * Action that refreshes the host's view registry and then sets its viewport offset to the fixed
 * value given at construction.
 */
package unnamed;

public final class OffsetAction implements ActionListener {
    public final OffsetHost host;
    public final float offset;

    public OffsetAction(OffsetHost offsetHost, float f) {
        this.host = offsetHost;
        this.offset = f;
    }

    @Override
    public final void applyOffset(Connection connection) {
        ViewRegistry viewRegistry = this.host.viewRegistry;
        viewRegistry.refresh();
        viewRegistry.viewport.setOffset(this.offset);
    }
}
