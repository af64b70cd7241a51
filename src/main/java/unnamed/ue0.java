package unnamed;

public interface ue0 {
   ue0 F(ModifierContext key);

   /**
    * o returns a ue0, so calls can be chained.
    */
   ue0 o(ue0 other);

   KeyedContext u(ModifierContext key);

   Object z(ld1 operation, Object initial);
}
