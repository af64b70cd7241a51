/*
 * Keeps one current mutation in an atomic reference. It replaces that mutation only with one of
 * equal or higher priority, then cancels the replaced one's job.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class MutationQueue {
   public final AtomicReference current = new AtomicReference((Object)null);
   public final InterruptSignal signal = new InterruptSignal();

   public final void install(Mutation mutation) {
      AtomicReference current = this.current;

      while(true) {
         Mutation previous = (Mutation)current.get();
         // A lower-priority newcomer is rejected with CancellationException; one of equal priority
         // replaces the current one.
         if (previous != null && mutation.priority.compareTo(previous.priority) < 0) {
            throw new CancellationException("Current mutation had a higher priority");
         }

         // retry the swap while no other mutation has replaced the previous one
         do {
            // If another thread swaps in a different mutation meanwhile, the inner loop ends, and
            // the outer loop re-reads the current one and checks priority again.
            if (current.compareAndSet(previous, mutation)) {
               if (previous != null) {
                  previous.job.cancel(new MutationInterrupted("Mutation interrupted", (byte)0));
               }

               return;
            }
         } while(current.get() == previous);
      }
   }
}
