/*
 * Base for items attached through a pm slot to a ww2 owner. release detaches the item and
 * setActive changes its flag; both call the owner's b() only while the item is attached.
 * Subclasses supply notifyChanged and may override the three hook methods.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class QueueItem {
    public List dependencies;
    public r02 key;
    public List observers;
    public pm slot;
    public boolean active;

    public QueueItem(r02 key, boolean active) {
        this.key = key;
        // Both lists start as the shared empty list.
        this.observers = CollectionsKt.emptyList();
        this.dependencies = CollectionsKt.emptyList();
        this.active = active;
    }

    public abstract void notifyChanged();

    public void onAttach(qw2 event) {
    }

    public void onBind(qw2 event) {
        event.getClass();
    }

    public void onRelease() {
    }

    public final void release() {
        pm slot = this.slot;
        // Detaches only when h on the slot's ys2 returns true for this item; otherwise release
        // changes nothing.
        if (slot != null && ((ys2) slot.o).h(this)) {
            ww2 owner = (ww2) slot.n;
            if (equals(owner.f)) {
                // When this item is the owner's f, onRelease runs only if g is -1, and f, g and h
                // are reset either way.
                if (owner.g == -1) {
                    onRelease();
                }
                owner.f = null;
                owner.g = 0;
                owner.h = null;
            }
            owner.d.remove(this);
            owner.e.remove(this);
            this.slot = null;
            owner.b();
        }
    }

    public final void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            pm slot = this.slot;
            if (slot != null) {
                ((ww2) slot.n).b();
            }
        }
    }
}
