/*
 * Continuation that stores the value it is resumed with, sets the sign bit of resumeLabel, and
 * calls owner.resume again with false and itself.
 */
package unnamed;

public final class SuspendContinuation extends ResumableContinuation {
  public boolean isOpened;
  public StateRecord state;
  public Object result;
  public int resumeLabel;
  public final IntTag owner;

  public SuspendContinuation(IntTag field, ContinuationFrame continuation) {
    super(continuation);
    this.owner = field;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.resumeLabel |= Integer.MIN_VALUE;
    return this.owner.resume(false, this);
  }
}
