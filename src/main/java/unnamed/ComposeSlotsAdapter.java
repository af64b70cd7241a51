/*
 * Adapts item content to a slots provider for a lazy list. The count comes from the content's
 * intervals, and keys come from the items map, falling back to the content's default key. item
 * composes one index inside a restart group that can re-run it with the same arguments. Two
 * adapters are equal exactly when their content is equal.
 */
package unnamed;

public final class ComposeSlotsAdapter implements SlotsProvider {
    public final ItemContent content;
    public final ItemScope state;
    public final IndexedMap items;
    public final ListHost scope;

    @Override
    public final int itemCount() {
        return this.content.intervals().size;
    }

    public ComposeSlotsAdapter(ListHost scope, ItemContent content, ItemScope state, IndexedMap items) {
        this.scope = scope;
        this.content = content;
        this.state = state;
        this.items = items;
    }

    @Override
    public final Object getKey(int i) {
        Object key = this.items.keyAt(i);
        // A null key from the map falls back to the content's default key for that index.
        return key == null ? this.content.defaultKeyAt(i) : key;
    }

    @Override
    public final Object getContentType(int i) {
        return this.content.contentTypeAt(i);
    }

    @Override
    public final void item(int index, Object key, ComposeContext composer, int changed) {
        composer.startRestartGroup(-462424778);
        // Change flags are built per argument: index 4 or 2, key 32 or 16, and this adapter 256 or
        // 128, then OR-ed with the caller's flags.
        int i = (composer.changedInt(index) ? 4 : 2) | changed | (composer.changedInstance(key) ? 32 : 16) | (composer.changed(this) ? 256 : 128);
        // When nothing changed and the caller passes 0, the flags are 2 | 16 | 128 = 146, so the
        // second argument to shouldExecute is false.
        if (composer.shouldExecute(i & 1, (i & 147) != 146)) {
            ItemHost.compose(key, index, this.scope.itemModifier, Helpers.composableLambda(-824725566, new ItemBody(this, index, (byte) 1), composer), composer, (((i >> 3) & 14) | 3072) | ((i << 3) & 112));
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block re-invokes with the same index and key and the caller's original
            // flags.
            restartScope.block = new RestartBlock(this, index, key, changed, (byte) 5);
        }
    }

    @Override
    public final int getIndex(Object key) {
        return this.items.indexOf(key);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hashing use content only; scope, state and items are ignored.
        return this == other || ((other instanceof ComposeSlotsAdapter) && ComposeUtils.areEqual(this.content, ((ComposeSlotsAdapter) other).content));
    }

    @Override
    public final int hashCode() {
        return this.content.hashCode();
    }
}
