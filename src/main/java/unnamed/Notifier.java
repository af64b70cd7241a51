/*
 * Fans each event out to every registered listener by handing MimeTypes.post that listener's
 * handler and a task. Result and error both use ResultTask, and start and cancel both use
 * StartTask, told apart by their byte code. Progress uses ProgressTask.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Notifier {
   public final CopyOnWriteArrayList listeners;
   public final int index;
   public final DispatchHandler dispatchHandler;

   public Notifier(CopyOnWriteArrayList listeners, int index, DispatchHandler dispatchHandler) {
      this.listeners = listeners;
      this.index = index;
      this.dispatchHandler = dispatchHandler;
   }

   public final void dispatchResult(DispatchResult result) {
      // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
      // dispatch neither disturb this loop nor throw.
      for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
         ListenerTarget listener = entry.listener;
         MimeTypes.post(entry.handler, new ResultTask(this, listener, result, (byte)6));
      }
   }

   public final void dispatchCancel() {
      for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
         ListenerTarget listener = entry.listener;
         MimeTypes.post(entry.handler, new StartTask(this, listener, (byte)1));
      }
   }

   public final void dispatchProgress(int progress) {
      for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
         ListenerTarget listener = entry.listener;
         // The progress value is captured in each task when it is created, so every listener in
         // this pass gets the same number.
         MimeTypes.post(entry.handler, new ProgressTask((byte)1, progress, this, listener));
      }
   }

   public final void dispatchError(Exception error) {
      for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
         ListenerTarget listener = entry.listener;
         MimeTypes.post(entry.handler, new ResultTask(this, listener, error, (byte)5));
      }
   }

   public final void dispatchStart() {
      for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
         ListenerTarget listener = entry.listener;
         MimeTypes.post(entry.handler, new StartTask(this, listener, (byte)0));
      }
   }
}
