/*
 * One three-argument callback class serves many settings-screen slots, chosen by the kind byte.
 * Section kinds call SettingsUi.section with a French title and a new SettingsItemLambda of a
 * content kind, so each section's body reuses this class with the same view model and state
 * holder. Content kinds read fields from the SettingsUiState in settingsState and draw headers,
 * toggles, selectors and a slider, each change handler bound to the view model. Handlers are
 * cached through rememberedValue and updateRememberedValue, and are rebuilt only when their key
 * changed or no value is stored.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class SettingsItemLambda implements TriFunction {
   /**
    * Kinds 0 to 4 create content kinds 6, 7, 5, 8 and 9 in that order. Any value outside 0 to 8,
    * including 9 or a negative byte, takes the default branch, which is the epgOnStart toggle.
    */
   public final byte kind;
   public final SettingsViewModel viewModel;
   public final StateHolder settingsState;

   public SettingsItemLambda(SettingsViewModel viewModel, StateHolder settingsState, byte kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.settingsState = settingsState;
   }

   // Kinds 0-4 render the settings sections, the other kinds render their content.
   @Override
   public final Object invoke(Object arg1, Object arg2, Object arg3) {
      byte kind = this.kind;
      // ORed into changed in kind 7 when the composer reports the scope as changed; otherwise 2 is
      // used.
      int changedBit = 4;
      LayoutModifier modifier = LayoutModifier.BASE;
      SettingsViewModel vm = this.viewModel;
      EmptySlot empty = ComposerSlots.EMPTY;
      Object unit = UnitResult.INSTANCE;
      StateHolder state = this.settingsState;
      // Starts false for each call. In kind 7 it becomes true when a tmdbKey is set; elsewhere it
      // only serves as the fallback of a conditional.
      boolean flag = false;
      switch (kind) {
      case 0: {
         SectionScope scope = (SectionScope) arg1;
         ComposeScopeImpl composer = (ComposeScopeImpl) arg2;
         int changed = (Integer) arg3;
         scope.getClass();
         // Because flag is still false, the second argument is just whether bits 0x11 differ from
         // 16. For example, changed 16 gives false and changed 17 gives true.
         if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : flag)) {
            // Each pass builds a new content lambda of kind 6 that shares vm and state. The other
            // section branches follow the same pattern with their own title and content kind.
            SettingsUi.section("Langue", 1, ButtonIcons.composableLambda(627739890, new SettingsItemLambda(vm, state, (byte) 6), composer), composer, 438);
         } else {
            composer.skipToGroupEnd();
         }
         break;
      }
      case 1: {
         SectionScope scope = (SectionScope) arg1;
         ComposeScopeImpl composer = (ComposeScopeImpl) arg2;
         int changed = (Integer) arg3;
         scope.getClass();
         if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : flag)) {
            SettingsUi.section("Affiches des films et s\u00e9ries", 2, ButtonIcons.composableLambda(391122065, new SettingsItemLambda(vm, state, (byte) 7), composer), composer, 438);
         } else {
            composer.skipToGroupEnd();
         }
         break;
      }
      case 2: {
         SectionScope scope = (SectionScope) arg1;
         ComposeScopeImpl composer = (ComposeScopeImpl) arg2;
         int changed = (Integer) arg3;
         scope.getClass();
         if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : flag)) {
            SettingsUi.section("Apparence", 2, ButtonIcons.composableLambda(154504240, new SettingsItemLambda(vm, state, (byte) 5), composer), composer, 438);
         } else {
            composer.skipToGroupEnd();
         }
         break;
      }
      case 3: {
         SectionScope scope = (SectionScope) arg1;
         ComposeScopeImpl composer = (ComposeScopeImpl) arg2;
         int changed = (Integer) arg3;
         scope.getClass();
         if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : flag)) {
            SettingsUi.section("Lecture des vid\u00e9os", 3, ButtonIcons.composableLambda(-82113585, new SettingsItemLambda(vm, state, (byte) 8), composer), composer, 438);
         } else {
            composer.skipToGroupEnd();
         }
         break;
      }
      case 4: {
         SectionScope scope = (SectionScope) arg1;
         ComposeScopeImpl composer = (ComposeScopeImpl) arg2;
         int changed = (Integer) arg3;
         scope.getClass();
         if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : flag)) {
            SettingsUi.section("Guide des programmes", 4, ButtonIcons.composableLambda(-318731410, new SettingsItemLambda(vm, state, (byte) 9), composer), composer, 438);
         } else {
            composer.skipToGroupEnd();
         }
         break;
      }
      case 5: {
         ContentScope scope = (ContentScope) arg1;
         ComposeScopeImpl composer = (ComposeScopeImpl) arg2;
         int changed = (Integer) arg3;
         scope.getClass();
         if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            SettingsUi.header("Couleurs de l'application", composer, 6);
            // Options are ordered dark, light, system, and each pair maps a ThemeMode to its
            // label.
            ValuePair[] pairs = new ValuePair[3];
            ThemeMode dark = ThemeMode.DARK;
            pairs[0] = new ValuePair(dark, "Sombre");
            ThemeMode light = ThemeMode.LIGHT;
            pairs[1] = new ValuePair(light, "Clair");
            ThemeMode system = ThemeMode.SYSTEM;
            pairs[2] = new ValuePair(system, "Automatique");
            List options = CollectionsKt.listOf(pairs);
            // Labels are added in the same order as options, so an index means the same row in
            // both lists.
            ArrayList displayOptions = new ArrayList<>(IterableUtils.collectionSizeOrDefault(options, 10));
            for (ValuePair pair : (List<ValuePair>) options) {
               displayOptions.add(new DropdownItem((String) pair.second, null));
            }
            // Linear search for the current themeMode. It leaves selectedIndex at the matching
            // position, or sets it to -1 if no pair matches. For example, LIGHT gives 1.
            Iterator iterator = options.iterator();
            int selectedIndex = 0;
            while (true) {
               if (!iterator.hasNext()) {
                  selectedIndex = -1;
                  break;
               }
               // Compares by reference and re-reads the state on every step.
               if (((ValuePair) iterator.next()).first == ((SettingsUiState) state.getValue()).themeMode) {
                  break;
               }
               selectedIndex++;
            }
            SettingsViewModel currentVm = this.viewModel;
            boolean vmChanged = composer.changedInstance(currentVm);
            Object onSelect = composer.rememberedValue();
            // Rebuilt only when the view model instance changed or the slot was empty, so the
            // handler keeps the options list captured at that time.
            if (vmChanged || onSelect == empty) {
               onSelect = new ThemeSelectLambda(currentVm, options, (byte) 20);
               composer.updateRememberedValue(onSelect);
            }
            StringProvider.selector(displayOptions, selectedIndex, (Converter) onSelect, null, false, composer, 0, 24);
            // The dynamic-colour toggle appears only on SDK 31 and above. Both branches open and
            // close a replace group with its own key, so the group nesting is the same either way.
            if (Build.VERSION.SDK_INT >= 31) {
               composer.startReplaceGroup(-1368717526);
               Spacers.spacer(composer, Dimens.height(modifier, 12.0F));
               boolean dynamicColors = ((SettingsUiState) state.getValue()).dynamicColors;
               boolean toggleVmChanged = composer.changedInstance(currentVm);
               Object onToggle = composer.rememberedValue();
               if (toggleVmChanged || onToggle == empty) {
                  onToggle = new BoundFunctionReference(1, currentVm, SettingsViewModel.class, "setDynamic", "setDynamic(Z)Lkotlinx/coroutines/Job;", 8, (byte) 8);
                  composer.updateRememberedValue(onToggle);
               }
               SettingsUi.toggle("Couleurs de mon fond d'\u00e9cran", "Adapte les couleurs \u00e0 votre fond d'\u00e9cran (Material You).", dynamicColors, (Converter) onToggle, composer, 54);
               composer.closeGroup(false);
            } else {
               composer.startReplaceGroup(-1368494574);
               composer.closeGroup(false);
            }
         } else {
            composer.skipToGroupEnd();
         }
         break;
      }
      case 6: {
         ContentScope scope = (ContentScope) arg1;
         ComposeScopeImpl composer = (ComposeScopeImpl) arg2;
         int changed = (Integer) arg3;
         scope.getClass();
         if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : flag)) {
            // The toggle shows the stored frenchOnly value; the remembered handler below forwards
            // changes to setFrenchOnly on the view model.
            boolean frenchOnly = ((SettingsUiState) state.getValue()).frenchOnly;
            SettingsViewModel currentVm = this.viewModel;
            boolean vmChanged = composer.changedInstance(currentVm);
            Object onToggle = composer.rememberedValue();
            if (vmChanged || onToggle == empty) {
               onToggle = new BoundFunctionReference(1, currentVm, SettingsViewModel.class, "setFrenchOnly", "setFrenchOnly(Z)Lkotlinx/coroutines/Job;", 8, (byte) 6);
               composer.updateRememberedValue(onToggle);
            }
            SettingsUi.toggle("Seulement en fran\u00e7ais", "Affiche uniquement les cha\u00eenes, films et s\u00e9ries en fran\u00e7ais. Vos favoris restent toujours visibles.", frenchOnly, (Converter) onToggle, composer, 54);
         } else {
            composer.skipToGroupEnd();
         }
         break;
      }
      case 7: {
         ContentScope scope = (ContentScope) arg1;
         ComposeScopeImpl composer = (ComposeScopeImpl) arg2;
         int changed = (Integer) arg3;
         scope.getClass();
         // The only kind that fills its own scope bits. When bits 1 and 2 are clear, it ORs in 4
         // if composer.changed(scope) is true, and 2 otherwise.
         if ((changed & 6) == 0) {
            changed |= !composer.changed(scope) ? 2 : changedBit;
         }
         // The second argument is false only when bits 0x13 are exactly 18.
         if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            // Only whether a key exists is passed on, not the key itself.
            if (((SettingsUiState) state.getValue()).tmdbKey != null) {
               flag = true;
            }
            SettingsViewModel currentVm = this.viewModel;
            boolean vmChanged = composer.changedInstance(currentVm);
            Object onKeyChange = composer.rememberedValue();
            if (vmChanged || onKeyChange == empty) {
               onKeyChange = new BoundFunctionReference(1, currentVm, SettingsViewModel.class, "setTmdbKey", "setTmdbKey(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, (byte) 7);
               composer.updateRememberedValue(onKeyChange);
            }
            // Masking with 0xe forwards bits 1 to 3, which carry the scope's change bits.
            SettingsUi.apiKeyInput(scope, flag, (Converter) onKeyChange, composer, changed & 0xe);
         } else {
            composer.skipToGroupEnd();
         }
         break;
      }
      case 8: {
         ContentScope scope = (ContentScope) arg1;
         ComposeScopeImpl composer = (ComposeScopeImpl) arg2;
         int changed = (Integer) arg3;
         scope.getClass();
         if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            // The remembered MutableFloat is rebuilt whenever the stored bufferSeconds changes, so
            // a new stored value replaces any local slider value.
            boolean bufferChanged = composer.changedFloat(((SettingsUiState) state.getValue()).bufferSeconds);
            Object bufferState = composer.rememberedValue();
            if (bufferChanged || bufferState == empty) {
               float initialSeconds = ((SettingsUiState) state.getValue()).bufferSeconds;
               bufferState = new MutableFloat(initialSeconds);
               composer.updateRememberedValue(bufferState);
            }
            MutableFloat buffer = (MutableFloat) bufferState;
            // The cast truncates, so 12.7 seconds is shown as 12.
            SettingsUi.header("R\u00e9serve de vid\u00e9o : " + (int) buffer.get() + " secondes", composer, 0);
            TypeStyle textStyle = ((TypographySet) composer.consume(TypographyLocals.CURRENT)).smallText;
            TextViews.text("Plus la r\u00e9serve est grande, moins la vid\u00e9o s'arr\u00eate quand Internet est lent (d\u00e9marrage un peu plus long).", null, ((ColorPalette) composer.consume(ColorLocals.CURRENT)).mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 6, 0, 131066);
            float value = buffer.get();
            // The slider is limited to 5 to 180 seconds.
            ClosedFloatingPointRange<Float> range = RangesKt.rangeTo(5.0F, 180.0F);
            SizedModifier sliderModifier = Dimens.heightIn(modifier, 48.0F, Float.NaN);
            boolean bufferStateChanged = composer.changed(buffer);
            Object onValueChange = composer.rememberedValue();
            if (bufferStateChanged || onValueChange == empty) {
               // Writes each slider move into buffer only. It is rebuilt when a different
               // MutableFloat instance is remembered.
               onValueChange = new FloatStateSetter(buffer, (byte) 1);
               composer.updateRememberedValue(onValueChange);
            }
            Converter onChange = (Converter) onValueChange;
            SettingsViewModel currentVm = this.viewModel;
            // Uses | rather than ||, so both changed calls run on every pass. The commit handler
            // is rebuilt if either the view model or buffer changed.
            boolean commitChanged = composer.changedInstance(currentVm) | composer.changed(buffer);
            Object onFinished = composer.rememberedValue();
            if (commitChanged || onFinished == empty) {
               onFinished = new SliderCommitLambda(currentVm, buffer, (byte) 14);
               composer.updateRememberedValue(onFinished);
            }
            // The slider shows buffer's local value. onChange updates that value while dragging,
            // and onFinished passes the view model and buffer to SliderCommitLambda.
            Sliders.slider(value, onChange, sliderModifier, false, range, 34, (Action) onFinished, null, null, composer, 196992, 392);
            Spacers.spacer(composer, Dimens.height(modifier, 16.0F));
            SettingsUi.header("Taille de l'image par d\u00e9faut", composer, 6);
            // `entries` is read twice, once for labels and once for the index. Both must use the
            // same order, or the selected row would be wrong.
            Iterable ratios = AspectRatio.getEntries();
            ArrayList ratioOptions = new ArrayList<>(IterableUtils.collectionSizeOrDefault(ratios, 10));
            for (AspectRatio ratio : (Iterable<AspectRatio>) ratios) {
               ratioOptions.add(new DropdownItem(ratio.label(), null));
            }
            EnumEntries ratioEntries = AspectRatio.getEntries();
            AspectRatio currentRatio = ((SettingsUiState) state.getValue()).aspectRatio;
            // indexOf returns -1 when the stored ratio is not among the entries, for example when
            // it is null.
            int ratioIndex = ratioEntries.indexOf(currentRatio);
            boolean ratioVmChanged = composer.changedInstance(currentVm);
            Object onRatioSelect = composer.rememberedValue();
            if (ratioVmChanged || onRatioSelect == empty) {
               // Byte 0 picks the aspect-ratio handler; the format selector below uses byte 1 with
               // the same class.
               onRatioSelect = new SettingsChoiceLambda(currentVm, (byte) 0);
               composer.updateRememberedValue(onRatioSelect);
            }
            StringProvider.selector(ratioOptions, ratioIndex, (Converter) onRatioSelect, null, false, composer, 0, 24);
            Spacers.spacer(composer, Dimens.height(modifier, 16.0F));
            SettingsUi.header("Format des cha\u00eenes (Xtream)", composer, 6);
            Iterable formats = LiveFormat.getEntries();
            ArrayList formatOptions = new ArrayList<>(IterableUtils.collectionSizeOrDefault(formats, 10));
            for (LiveFormat format : (Iterable<LiveFormat>) formats) {
               formatOptions.add(new DropdownItem(format.label(), null));
            }
            EnumEntries formatEntries = LiveFormat.getEntries();
            LiveFormat currentFormat = ((SettingsUiState) state.getValue()).liveFormat;
            // The format index comes from the same entries order used for the labels above. An
            // unmatched or null format gives -1.
            int formatIndex = formatEntries.indexOf(currentFormat);
            boolean formatVmChanged = composer.changedInstance(currentVm);
            Object onFormatSelect = composer.rememberedValue();
            if (formatVmChanged || onFormatSelect == empty) {
               onFormatSelect = new SettingsChoiceLambda(currentVm, (byte) 1);
               composer.updateRememberedValue(onFormatSelect);
            }
            StringProvider.selector(formatOptions, formatIndex, (Converter) onFormatSelect, null, false, composer, 0, 24);
            Spacers.spacer(composer, Dimens.height(modifier, 16.0F));
            boolean autoReconnect = ((SettingsUiState) state.getValue()).autoReconnect;
            boolean reconnectVmChanged = composer.changedInstance(currentVm);
            Object onReconnectToggle = composer.rememberedValue();
            if (reconnectVmChanged || onReconnectToggle == empty) {
               onReconnectToggle = new BoundFunctionReference(1, currentVm, SettingsViewModel.class, "setAutoReconnect", "setAutoReconnect(Z)Lkotlinx/coroutines/Job;", 8, (byte) 9);
               composer.updateRememberedValue(onReconnectToggle);
            }
            SettingsUi.toggle("Reconnexion automatique", "Relance la cha\u00eene toute seule si la connexion est coup\u00e9e.", autoReconnect, (Converter) onReconnectToggle, composer, 54);
            // Extra settings are added only on SDK 33 and above. The group is closed once after
            // the if, and that single close covers both keyed groups.
            if (Build.VERSION.SDK_INT >= 33) {
               composer.startReplaceGroup(-1601686687);
               SettingsUi.extraSettings(0, composer);
            } else {
               composer.startReplaceGroup(1887337555);
            }
            composer.closeGroup(false);
         } else {
            composer.skipToGroupEnd();
         }
         break;
      }
      default: {
         ContentScope scope = (ContentScope) arg1;
         ComposeScopeImpl composer = (ComposeScopeImpl) arg2;
         int changed = (Integer) arg3;
         scope.getClass();
         if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : flag)) {
            // Default branch: it shows the epgOnStart toggle and forwards changes to setEpgOnStart
            // on the view model.
            boolean epgOnStart = ((SettingsUiState) state.getValue()).epgOnStart;
            SettingsViewModel currentVm = this.viewModel;
            boolean vmChanged = composer.changedInstance(currentVm);
            Object onToggle = composer.rememberedValue();
            if (vmChanged || onToggle == empty) {
               onToggle = new BoundFunctionReference(1, currentVm, SettingsViewModel.class, "setEpgOnStart", "setEpgOnStart(Z)Lkotlinx/coroutines/Job;", 8, (byte) 10);
               composer.updateRememberedValue(onToggle);
            }
            SettingsUi.toggle("Mettre \u00e0 jour le guide \u00e0 l'ouverture", "Au plus une fois toutes les 6 heures.", epgOnStart, (Converter) onToggle, composer, 54);
         } else {
            composer.skipToGroupEnd();
         }
         break;
      }
      }

      // Every kind returns UnitResult.INSTANCE, whether it drew or skipped.
      return unit;
   }
}
