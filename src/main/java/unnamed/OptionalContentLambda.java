/*
 * A three-argument callback that holds the settings of one list item and passes them, together
 * with the content it receives, into ListItemLayout.render. The first argument is the content, the
 * second the composer and the third an int mask of change bits. A TrailingContentLambda built from
 * enabled, state, colors and callbacks is wrapped through ButtonIcons.composableLambda and used as
 * the trailing slot. When the composer declines to execute, it calls skipToGroupEnd instead, and
 * either way it returns UnitResult.INSTANCE.
 */
package unnamed;

public final class OptionalContentLambda implements TriFunction {
   public final String title;
   public final boolean enabled;
   public final boolean visible;
   public final ItemIcon icon;
   public final InteractionState state;
   public final ComposableAction onClick;
   public final ComposableAction onLongClick;
   public final ComposableAction onSecondaryClick;
   public final ComposableAction onDismiss;
   public final ColorSet colors;
   public final ItemCallbacks callbacks;

   public OptionalContentLambda(String title, boolean enabled, boolean visible, ItemIcon icon, InteractionState state, ComposableAction onClick, ComposableAction onLongClick, ComposableAction onSecondaryClick, ComposableAction onDismiss, ColorSet colors, ItemCallbacks callbacks) {
      this.title = title;
      this.enabled = enabled;
      this.visible = visible;
      this.icon = icon;
      this.state = state;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.onSecondaryClick = onSecondaryClick;
      this.onDismiss = onDismiss;
      this.colors = colors;
      this.callbacks = callbacks;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2, Object arg3) {
      ComposableAction content = (ComposableAction) arg1;
      ComposeScopeImpl composer = (ComposeScopeImpl) arg2;
      int changed = ((Number) arg3).intValue();
      // When bits 1 and 2 (mask 6) are both clear, it ORs in 4 if the composer reports a changed
      // content instance, and 2 otherwise.
      if ((changed & 6) == 0) {
         changed |= composer.changedInstance(content) ? 4 : 2;
      }

      // The second argument is false only when bits 0x13 are exactly 18. For example, changed 18
      // gives false and changed 20 gives true.
      if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
         ListItemLayout layout = ListItemLayout.INSTANCE;
         ItemCallbacks callbacks = this.callbacks;
         boolean enabled = this.enabled;
         InteractionState state = this.state;
         ColorSet colors = this.colors;
         ContentLambda trailing = ButtonIcons.composableLambda(-656940872, new TrailingContentLambda(enabled, state, colors, callbacks), composer);
         // Shifting left by 3 and masking with 112 moves bits 1 to 3 of changed into bits 4 to 6.
         // For example, changed 4 becomes 32. The null fills the slot before trailing.
         layout.render(this.title, content, enabled, this.visible, this.icon, state, this.onClick, this.onLongClick, this.onSecondaryClick, this.onDismiss, colors, null, trailing, composer, changed << 3 & 112);
      } else {
         composer.skipToGroupEnd();
      }

      return UnitResult.INSTANCE;
   }
}
