/*
 * Runnable whose kind byte picks one of two actions on a shared target and task.
 */
package unnamed;

public final class DeferredAction implements Runnable {
  public final byte kind;
  public final Coordinator target;
  public final Task value;

  public DeferredAction(Coordinator coordinator, Task task, byte b) {
    this.kind = b;
    this.target = coordinator;
    this.value = task;
  }

  @Override // java.lang.Runnable
  public final void run() {
    byte b = this.kind;

    switch (b) {
    // Kind 0 stores the task as current and activates it only if the coordinator is active. It
    // then requests a follow-up of this class with kind 1, paired with a FailureHandler of kind 2.
    case 0: {
      Coordinator coordinator = this.target;
      Task task = this.value;
      coordinator.current = task;
      if (coordinator.active) {
        coordinator.activate(task);
      }
      coordinator.request(new DeferredAction(coordinator, task, (byte) 1), new FailureHandler(coordinator, (byte) 2));
      return;
    }
    // Any other kind finishes the task only when the target's callback is an ErrorCallback.
    default: {
      Listener listener = this.target;
      Task task = this.value;
      if (listener.callback instanceof ErrorCallback) {
        task.finish();
      }
      return;
    }
    }
  }
}
