/*
 * Saves and restores the state of lazily created handles under one saved-state registry entry.
 * restoreState merges what the registry returns with any state already held, then forces the
 * handles to exist. saveState writes the held state plus each handle's non-empty bundle under its
 * key, and re-arms restoreState.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateHandlesSaver implements StateBundleProvider {
    public final StateRegistry owner;
    public final LazyValue handlesProvider;
    public boolean restored;
    public Bundle restoredState;

    public SavedStateHandlesSaver(StateRegistry stateRegistry, HandlesOwner handlesOwner) {
        stateRegistry.getClass();
        this.owner = stateRegistry;
        HandlesFactory factory = new HandlesFactory(handlesOwner, (byte) 26);
        this.handlesProvider = new LazyValue(factory);
    }

    @Override
    public final Bundle saveState() {
        Bundle state = AndroidViewUtils.bundleOf(Arrays.copyOf(new ValuePair[0], 0));
        Bundle bundle = this.restoredState;
        if (bundle != null) {
            state.putAll(bundle);
        }

        for (Map.Entry entry : (Set<Map.Entry>) ((HandlesHolder) this.handlesProvider.getValue()).handles.entrySet()) {
            String key = (String) entry.getKey();
            Bundle handleState = ((BundleSource) ((HandleEntry) entry.getValue()).handle.provider).toBundle();
            // An empty handle bundle is skipped, so a restored bundle already under that key is
            // kept.
            if (!handleState.isEmpty()) {
                key.getClass();
                state.putBundle(key, handleState);
            }
        }

        // Clearing the flag lets the next restoreState call merge from the registry again.
        this.restored = false;
        return state;
    }

    public final void restoreState() {
        if (this.restored) {
            return;
        }

        Bundle consumed = this.owner.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
        Bundle state = AndroidViewUtils.bundleOf(Arrays.copyOf(new ValuePair[0], 0));
        Bundle bundle = this.restoredState;
        if (bundle != null) {
            state.putAll(bundle);
        }

        if (consumed != null) {
            // Registry values are added after the held ones, so they win on equal keys.
            state.putAll(consumed);
        }

        this.restoredState = state;
        this.restored = true;
        // Forces the handles to be created.
        this.handlesProvider.getValue();
    }
}
