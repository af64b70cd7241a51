package unnamed;

/** Kind 18: a throwable's cause, the step of the walk down a cause chain. */
public final class ThrowablePredicate implements kotlin.jvm.functions.Function1<Object, Object> {
   private final byte kind;

   public ThrowablePredicate(byte kind) {
      this.kind = kind;
   }

   @Override
   public Object invoke(Object value) {
      return ((Throwable) value).getCause();
   }
}
