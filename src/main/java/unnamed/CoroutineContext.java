package unnamed;

public interface CoroutineContext {
   CoroutineContext F(ModifierContext key);

   /**
    * o returns a CoroutineContext, so calls can be chained.
    */
   CoroutineContext o(CoroutineContext other);

   KeyedContext u(ModifierContext key);

   Object z(ld1 operation, Object initial);
}
