/*
 * A no-argument action whose caseId picks one of two jobs over six untyped slots. Case 0 pushes a
 * new registry, key, saver, value and inputs into a SaveableHolder. Every other caseId launches a
 * SaveSourceCoroutine in the provider's scope and then runs the given action. The slots are cast
 * to the types each case expects, so mismatched arguments fail with ClassCastException when invoke
 * runs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Action0 {
    public final byte caseId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public TaskRunnable(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, byte caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Only caseId 0 is special; any other byte value takes the default path.
        switch (this.caseId) {
            case 0:
                SaveableHolder holder = (SaveableHolder) first;
                SaveableRegistry registry = (SaveableRegistry) second;
                Saver saver = (Saver) third;
                String holderKey = (String) fourth;
                Object[] inputs = (Object[]) sixth;
                boolean changed = false;
                // The saver, value and inputs are always replaced. Only a new registry or key
                // counts as a change.
                if (holder.registry != registry) {
                    holder.registry = registry;
                    changed = true;
                }
                if (!Intrinsics.areEqual(holder.key, holderKey)) {
                    holder.key = holderKey;
                    changed = true;
                }
                holder.saver = saver;
                holder.value = fifth;
                holder.inputs = inputs;
                // Re-register only when the registry or the key changed.
                RegistryEntry entry = holder.entry;
                // A holder with no current entry is never registered here, even when its key or
                // registry changed. Only an existing registration is dropped and redone, and
                // holder.entry is cleared before register runs again.
                if (entry != null && changed) {
                    ((ValueProviderEntry) entry).unregister();
                    holder.entry = null;
                    holder.register();
                }
                break;
            default:
                Provider provider = (Provider) first;
                Action0 action0 = (Action0) second;
                SourceService sourceService = (SourceService) third;
                SourceEntity sourceEntity = (SourceEntity) fourth;
                MutableStateRef mutableStateRef = (MutableStateRef) fifth;
                MutableStateRef mutableStateRef2 = (MutableStateRef) sixth;
                // The coroutine gets the source service, the entity and both state refs. action0
                // is invoked right after the job is started, in the same call.
                AppUtilKt.startAsyncJobWithDefaults(provider, null, null, new SaveSourceCoroutine(sourceService, sourceEntity, mutableStateRef, mutableStateRef2, null), 3);
                action0.invoke();
                break;
        }
        return unit;
    }
}
