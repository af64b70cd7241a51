/*
 * Resolves by forwarding to the held source's result on every call.
 */
package unnamed;

public final class SourceDelegate extends DelegateBase {
    public final SourceHolder source;

    public SourceDelegate(SourceHolder source) {
        this.source = source;
    }

    @Override
    public final ResultWrapper resolve() {
        return this.source.result();
    }
}
