/*
 * An action holder that forwards each event to a replaceable callback and reports a fixed flag and
 * a mutable enabled state.
 */
package unnamed;

public final class ToggleableSource extends BaseService implements Action {
   public boolean enabled;
   public final boolean flag;
   public ValueCallback callback;

   public ToggleableSource(boolean enabled, boolean flag, ValueCallback callback) {
      this.enabled = enabled;
      this.flag = flag;
      this.callback = callback;
   }

   @Override
   public final void onAction(ActionEvent event) {
      // The callback field is read on every call, so replacing it changes where later events go.
      this.callback.invoke(event);
   }

   @Override
   public final boolean isFlagSet() {
      return this.flag;
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }
}
