/*
 * Composable content lambda for one keyed entry of a source selection. It works out a Resolved
 * placement and an exit Empty from the selection's target key, current key and range, keeps them
 * and two handlers in remembered slots, and passes everything to Content.render. On every run that
 * executes, the remembered values are read in the same sequence: resolved, exit, toggle, click
 * handler, then select handler. A slot is recomputed only when its change flags report a
 * difference or it still holds EmptySlots.VALUE, which marks a slot never written.
 */
package unnamed;

import kotlin.Unit;

public final class ContentLambda extends LayoutLambdaBase implements ld1 {
   /**
    * Entry key that is compared against the target key, the current key, the range ends and the
    * source id to choose each branch below.
    */
   public final Object key;
   public final SourceSelection state;
   public final Target selectedTarget;
   public final Converter bindingSnapshot;
   public final Defaults defaultTarget;
   public final Scope disposableEffect;
   public final d80 keyedContext;

   public ContentLambda(Object key, SourceSelection state, Target selectedTarget, Converter bindingSnapshot, Defaults defaultTarget, Scope disposableEffect, d80 keyedContext) {
      super(2);
      this.key = key;
      this.state = state;
      this.selectedTarget = selectedTarget;
      this.bindingSnapshot = bindingSnapshot;
      this.defaultTarget = defaultTarget;
      this.disposableEffect = disposableEffect;
      this.keyedContext = keyedContext;
   }

   @Override
   public final Object g(Object composerArg, Object changedArg) {
      ComposeScopeImpl composer = (ComposeScopeImpl)composerArg;
      int changed = ((Number)changedArg).intValue();
      // When shouldExecute, given the low bit and a (changed & 3) != 2 test, returns false, the
      // whole body is skipped through skipToGroupEnd and nothing is recomputed.
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         SourceSelection state = this.state;
         w83 target = state.targetKey;
         w83 current = state.currentKey;
         Object targetValue = target.getValue();
         boolean targetChanged = composer.changed(Objects2.areEqual(this.key, targetValue));
         Object remembered = composer.rememberedValue();
         // Resolution order: selectedTarget when the key is the target and one was given;
         // otherwise a Target from range start to key when the key is neither range end; otherwise
         // defaultTarget. Example: a key equal to the range start but not the target takes the
         // last branch.
         if (targetChanged || remembered == EmptySlots.VALUE) {
            if (Objects2.areEqual(this.key, target.getValue()) && this.selectedTarget != null) {
               remembered = (Resolved)this.bindingSnapshot.convert(this.selectedTarget);
            } else if (!Objects2.areEqual(this.key, state.getRange().getStart()) && !Objects2.areEqual(this.key, state.getRange().getEnd())) {
               remembered = (Resolved)this.bindingSnapshot.convert(new Target(this.defaultTarget, state.getRange().getStart(), this.key));
            } else {
               remembered = (Resolved)this.bindingSnapshot.convert(this.defaultTarget);
            }

            composer.updateRememberedValue(remembered);
         }

         Resolved resolved = (Resolved)remembered;
         boolean endIsKey = Objects2.areEqual(state.getRange().getEnd(), this.key);
         boolean keyIsTarget = Objects2.areEqual(this.key, target.getValue());
         // The non-short-circuit | makes both changed calls run every time; with || the second
         // call would be skipped whenever the first reports a change.
         boolean transformChanged = composer.changed(endIsKey) | composer.changed(keyIsTarget);
         Object rememberedExit = composer.rememberedValue();
         if (transformChanged || rememberedExit == EmptySlots.VALUE) {
            // The exit is Empty.NONE when the key is the range end or the chosen target with a
            // selectedTarget; otherwise it mirrors the resolution above, with the Target built
            // from key back to range start.
            if (!Objects2.areEqual(state.getRange().getEnd(), this.key) && (!Objects2.areEqual(this.key, target.getValue()) || this.selectedTarget == null)) {
               if (!Objects2.areEqual(this.key, state.getRange().getStart()) && !Objects2.areEqual(this.key, state.getRange().getEnd())) {
                  rememberedExit = ((Resolved)this.bindingSnapshot.convert(new Target(this.defaultTarget, this.key, state.getRange().getStart()))).empty;
               } else {
                  rememberedExit = ((Resolved)this.bindingSnapshot.convert(this.defaultTarget)).empty;
               }
            } else {
               rememberedExit = Empty.NONE;
            }

            composer.updateRememberedValue(rememberedExit);
         }

         Empty exit = (Empty)rememberedExit;
         Object rememberedToggle = composer.rememberedValue();
         // Created only on the first run; its initial selected value is overwritten below on each
         // run, so the toggle follows current without being recreated.
         if (rememberedToggle == EmptySlots.VALUE) {
            rememberedToggle = new ToggleState(Objects2.areEqual(this.key, current.getValue()));
            composer.updateRememberedValue(rememberedToggle);
         }

         ToggleState toggle = (ToggleState)rememberedToggle;
         Placement placement = resolved.placement;
         ModifierChain modifier = new SharedModifier(resolved.keyHolder.getKey(), this.key);
         boolean selected = Objects2.areEqual(this.key, current.getValue());
         toggle.isSelected.setValue(selected);
         boolean enabled = true;
         // Enabled only when the key is the target but is neither current nor the source id.
         // Example: a key equal to both target and current gives false.
         if (!Objects2.areEqual(this.key, target.getValue()) || Objects2.areEqual(this.key, current.getValue()) || Objects2.areEqual(this.key, state.source.getId())) {
            enabled = false;
         }

         toggle.isEnabled.setValue(enabled);
         ModifierChain chain = modifier.withState(toggle);
         boolean keyChanged = composer.changed(this.key);
         Object rememberedClick = composer.rememberedValue();
         // Rebuilt whenever the key changes, so the click handler carries the present key.
         if (keyChanged || rememberedClick == EmptySlots.VALUE) {
            rememberedClick = new ClickHandler(this.key, (byte)0);
            composer.updateRememberedValue(rememberedClick);
         }

         Converter onClick = (Converter)rememberedClick;
         boolean exitChanged = composer.changedInstance(exit);
         Object rememberedSelect = composer.rememberedValue();
         if (exitChanged || rememberedSelect == EmptySlots.VALUE) {
            rememberedSelect = new SelectionHandler(exit);
            composer.updateRememberedValue(rememberedSelect);
         }

         ld1 onSelect = (ld1)rememberedSelect;
         d80 content = ButtonIcons.rememberLambda(1831990167, new ContentWrapper(this.key, this.disposableEffect, this.defaultTarget, this.keyedContext), composer);
         Content.render(this.state, onClick, chain, placement, exit, onSelect, content, composer, 100663296);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
