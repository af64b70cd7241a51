/*
 * Reacts to lifecycle events in one of two ways chosen by kind, with target cast to match.
 */
package unnamed;

import java.util.Iterator;

public final class LifecycleObserver implements LifecycleEventObserver {
   public final byte kind;
   public final Object target;

   public LifecycleObserver(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onStateChanged(LifecycleOwner owner, Event event) {
      byte kind = this.kind;
      switch(kind) {
      case 0:
         AvHolder holder = (AvHolder)this.target;
         // Kind 0 records the event's target state. Only when a host is attached does it copy that
         // state to every entry and refresh each one, iterating over a copied list of the entries.
         holder.state = event.targetState();
         if (holder.host != null) {
            Iterator iterator = CollectionUtilsKt.toArrayList(holder.entries).iterator();

            while(iterator.hasNext()) {
               TuItem item = (TuItem)iterator.next();
               item.getClass();
               item.state = event.targetState();
               item.refresh();
            }
         }
         break;
      default:
         PiState piState = (PiState)this.target;
         // Any other kind tracks only start and stop; other events leave started unchanged.
         if (event == Event.ON_START) {
            piState.started = true;
         } else if (event == Event.ON_STOP) {
            piState.started = false;
         }
      }

   }
}
