package unnamed;

public interface Provider {
  /**
   * Returns the layout modifier that implementations supply to their caller.
   */
  Modifier getLayout();

  /** The coroutine context, as TaskCoroutine reads a Provider receiver. */
  ScopeContext getContext();
}
