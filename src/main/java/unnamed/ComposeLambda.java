/*
 * Implements one three-argument function whose behavior is picked by the byte switchId given at
 * construction. Each branch casts the two captured objects and the three call arguments to the
 * types it needs, then either emits composable UI or computes a value. Most UI branches share one
 * pattern: they read change flags from the third argument, ask shouldExecute whether to run or
 * call skipToGroupEnd, and cache callbacks in remembered slots that are rebuilt when their inputs
 * change. Other branches pick a pager snap bound, write route arguments into a request, build an
 * animated or pointer-input modifier, or apply a typeface span.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;

/**
 * Every instance carries a branch selector and two captured values; invoke interprets both
 * captures according to that selector, so the capture types must match what the chosen branch
 * casts them to.
 */
public final class ComposeLambda implements ThreeArgFunction {
   /**
    * Selects the switch branch in invoke; values outside 0 to 18 fall through to the pointer-input
    * default branch.
    */
   public final byte switchId;
   /**
    * First captured value, cast per branch (for example a Series in branch 0, a PagerModel in
    * branch 15).
    */
   public final Object capturedFirst;
   /**
    * Second captured value, cast per branch; the first constructor stores its NavOptions here.
    */
   public final Object capturedSecond;

   /**
    * Fixes the selector to branch 1, which casts capturedSecond to NavOptions and capturedFirst to
    * ItemState, so the arguments are stored in that crossed order.
    */
   public ComposeLambda(NavOptions navOptions, ItemState itemState) {
      this.switchId = 1;
      this.capturedSecond = navOptions;
      this.capturedFirst = itemState;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2, Object arg3) {
      // Shared locals below hold defaults that several branches reuse: code starts at 0 and serves
      // both as the snap decision in branch 15 and as the default font style in branch 18, while
      // result starts null and stays null unless a branch sets it.
      byte id = this.switchId;
      Colors modifier = Colors.DEFAULT;
      // Value ORed into the flags when the composer reports an argument unchanged, in contrast to
      // 4 for changed.
      int notChanged = 2;
      String label = null;
      List list = null;
      Object result = null;
      EmptyMarker empty = ComposerKt.Empty;
      Unit unit = Unit.INSTANCE;
      boolean enabled = true;
      int code = 0;
      Object secondCapture = this.capturedSecond;
      Object firstCapture = this.capturedFirst;
      switch (id) {
         case 0: {
            Series series = (Series) firstCapture;
            NavOptions navOptions = (NavOptions) secondCapture;
            ItemScope scope = (ItemScope) arg1;
            Composer composer = (Composer) arg2;
            int flags = (Integer) arg3;
            // When neither bit 1 nor bit 2 of the flags is set, the caller did not say whether the
            // scope changed, so the composer is asked and the answer is recorded as 4 (changed) or
            // 2 (same).
            if ((flags & 6) == 0) {
               flags |= composer.changed(scope) ? 4 : 2;
            }

            // The body may be skipped only when flags masked with 0x13 equal 18: the argument is
            // marked same (2), bit 0x10 is set and bit 0 is clear; any other combination forces
            // execution.
            if (composer.shouldExecute(flags & 1, (flags & 0x13) == 18 ? false : enabled)) {
               // Each loop pass reads its own remembered slot in sequence, so the number and order
               // of episodes in Items.ALL decides which slot each click handler lands in.
               for (Episode episode : Items.ALL) {
                  boolean selected = Items.isSelected(series, episode.key);
                  // The bitwise OR makes sure both instance checks run, so the composer records
                  // both inputs even when the first already reports a change.
                  boolean changed = composer.changedInstance(navOptions) | composer.changedInstance(episode);
                  Object onClick = composer.rememberedValue();
                  // A cached handler is reused only while both navOptions and episode are the same
                  // instances; the empty marker means first composition.
                  if (changed || onClick == empty) {
                     onClick = new ClickHandler(episode, navOptions, (byte) 4);
                     composer.updateRememberedValue(onClick);
                  }

                  // Passes the scope's own change bits (flags & 0xe) together with fixed bits in
                  // 0x180c00, and two composable lambdas, keyed by constants, that render
                  // per-episode content.
                  CardKt.item(scope, selected, (ZeroArgFunction) onClick,
                        ButtonIcons.composableLambda(1018100574, new LambdaHelper(episode, (byte) 2), composer), null, false,
                        ButtonIcons.composableLambda(-242256261, new LambdaHelper(episode, (byte) 3), composer), false, null,
                        composer, flags & 0xe | 0x180c00);
               }
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 1: {
            NavOptions navOptions = (NavOptions) secondCapture;
            ItemState itemState = (ItemState) firstCapture;
            Composer composer = (Composer) arg2;
            // The dismiss callback is rebuilt only when the NavOptions instance changes, so
            // recompositions with the same options keep the same lambda identity.
            boolean changed = composer.changedInstance(navOptions);
            Object onDismiss = composer.rememberedValue();
            if (changed || onDismiss == empty) {
               onDismiss = new ChannelLambda(navOptions, (byte) 0);
               composer.updateRememberedValue(onDismiss);
            }

            // The fixed value 64 is the flags argument handed to showSheet for this call.
            AppUtilKt.showSheet((ZeroArgFunction) onDismiss, itemState, composer, 64);
            return unit;
         }
         case 2: {
            RadioGroupOptions radio = (RadioGroupOptions) firstCapture;
            CallbackHolder holder = (CallbackHolder) secondCapture;
            Modifier itemModifier = (Modifier) arg1;
            Composer composer = (Composer) arg2;
            int flags = (Integer) arg3;
            if ((flags & 6) == 0) {
               // Same flag completion as branch 0, but for the item modifier argument.
               flags |= composer.changed(itemModifier) ? 4 : notChanged;
            }

            if (composer.shouldExecute(flags & 1, (flags & 0x13) == 18 ? false : enabled)) {
               // Shifting by 9 moves the modifier's change bits from positions 1 to 3 into
               // positions 10 to 12 (0xe << 9 = 0x1c00), the slot of the fourth argument, where
               // the modifier is passed.
               RadioGroupKt.radioGroup(radio.options, radio.selected, holder.callback, itemModifier,
                     composer, flags << 9 & 0x1c00);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 3: {
            TwoArgFunction leading = (TwoArgFunction) firstCapture;
            RowContent content = (RowContent) secondCapture;
            Modifier rowModifier = (Modifier) arg1;
            Composer composer = (Composer) arg2;
            int flags = (Integer) arg3;
            if ((flags & 6) == 0) {
               flags |= composer.changed(rowModifier) ? 4 : notChanged;
            }

            // Same skip rule as earlier branches, written as a direct inequality instead of a
            // ternary.
            if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
               // Builds a row measure policy from a start arrangement and the row alignment before
               // the node exists, so it can be written into the node right after creation.
               LayoutPolicy policy = LayoutPolicies.row(Widgets.START, NodeProperties.ROW_ALIGNMENT, composer, 0);
               int hashCode = Long.hashCode(composer.compoundKeyHash);
               LocaleBasedFormatters locals = composer.currentLocals();
               Modifier materialized = CollectionUtils.materialize(composer, rowModifier);
               // Begins a layout node: a new node is created only while the composer is inserting,
               // otherwise the existing node is reused, and both paths must precede the property
               // updates below.
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(NodeFactories.CONSTRUCTOR);
               } else {
                  composer.useNode();
               }

               // Writes measure policy, composition locals and the compound key hash into the
               // node, commits, and then applies the materialized modifier.
               NodeUpdater.update(NodeProperties.SET_MEASURE_POLICY, composer, policy);
               NodeUpdater.update(NodeProperties.SET_LOCALS, composer, locals);
               Integer hash = hashCode;
               NodeUpdater.update(NodeProperties.SET_HASH, composer, hash);
               NodeUpdater.commit(composer);
               NodeUpdater.update(NodeProperties.SET_MODIFIER, composer, materialized);
               // The optional leading content sits in a replace group with a distinct key per
               // case, so switching between present and absent replaces that group instead of
               // mismatching slots.
               if (leading == null) {
                  composer.startReplaceGroup(-371499177);
               } else {
                  composer.startReplaceGroup(-1674551830);
                  leading.invoke(composer, 0);
               }

               composer.endGroup(false);
               // Runs the row content with a size spec of weight 1.0 and fill true and flags 48,
               // then endGroup(true) closes the node opened by startReusableNode.
               content.invoke(new SizeSpec(1.0F, true), composer, 48);
               composer.endGroup(true);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 4: {
            OneArgFunction builderBlock = (OneArgFunction) firstCapture;
            ContentParams params = (ContentParams) secondCapture;
            Composer composer = (Composer) arg2;
            int flags = (Integer) arg3;
            // Skip is allowed only when flags masked with 0x11 equal 16, that is bit 0x10 set and
            // bit 0 clear; this branch has no argument to check.
            if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
               Object builder = composer.rememberedValue();
               // The builder is created once and kept across recompositions; it is never rebuilt
               // when builderBlock changes.
               if (builder == empty) {
                  builder = new ContentBuilder();
                  composer.updateRememberedValue(builder);
               }

               ContentBuilder contentBuilder = (ContentBuilder) builder;
               // Clearing before invoking builderBlock keeps entries from piling up, since the
               // same builder is refilled on every pass.
               contentBuilder.entries.clear();
               builderBlock.invoke(contentBuilder);
               contentBuilder.render(params, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 5: {
            String synopsis = (String) firstCapture;
            ArrayList details = (ArrayList) secondCapture;
            Composer composer = (Composer) arg2;
            int flags = (Integer) arg3;
            if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
               Colors base = Colors.DEFAULT;
               // A synopsis is shown only when it is non-null and not blank; each outcome gets its
               // own replace group key so the two layouts do not share slots.
               if (synopsis != null && !StringPrefixUtils.isBlank(synopsis)) {
                  composer.startReplaceGroup(129809882);
                  DefaultProvider typography = LocalStringResources.LOCAL;
                  // Heading in the title style, an 8-unit spacer, then the synopsis in the body
                  // style, with both styles read from the LocalStringResources provider.
                  TextFieldKt.text("L'histoire", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        ((StringResources) composer.consume(typography)).titleStyle, composer, 6, 0, 131070);
                  ImageKt.spacer(composer, Dimens.height(base, 8.0F));
                  TextFieldKt.text(synopsis, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        ((StringResources) composer.consume(typography)).bodyStyle, composer, 0, 0, 131070);
                  composer.endGroup(false);
               } else {
                  composer.startReplaceGroup(129998238);
                  composer.endGroup(false);
               }

               // The details block emits nothing but an empty group when the list is empty.
               if (!details.isEmpty()) {
                  composer.startReplaceGroup(130041855);
                  // The 18-unit gap separates the details from the synopsis and is emitted only if
                  // the synopsis was shown.
                  if (synopsis != null && !StringPrefixUtils.isBlank(synopsis)) {
                     composer.startReplaceGroup(558385186);
                     ImageKt.spacer(composer, Dimens.height(base, 18.0F));
                  } else {
                     composer.startReplaceGroup(130100414);
                  }

                  composer.endGroup(false);
                  int size = details.size();
                  int index = 0;
                  // Iterates by index over a size read once, so each element must be a ValuePair
                  // whose halves are strings or null.
                  while (index < size) {
                     Object element = details.get(index);
                     index++;
                     ValuePair pair = (ValuePair) element;
                     String name = (String) pair.first;
                     String value = (String) pair.second;
                     DefaultProvider typography = LocalStringResources.LOCAL;
                     TextStyle labelStyle = ((StringResources) composer.consume(typography)).labelStyle;
                     // Each detail name is drawn in the label style with the current content color
                     // read from the LOCAL_CONTENT_COLOR provider.
                     TextFieldKt.text(name, null, ((ColorLong) composer.consume(StringProvider.LOCAL_CONTENT_COLOR)).value,
                           0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131066);
                     // A missing detail value is shown as empty text instead of passing null.
                     if (value == null) {
                        value = "";
                     }

                     TextStyle bodyStyle = ((StringResources) composer.consume(typography)).bodyStyle;
                     // The value gets 12 units of bottom padding, which separates one detail pair
                     // from the next.
                     TextFieldKt.text(value, ModifiersKt.padding(base, 0.0F, 0.0F, 0.0F, 12.0F, 7), 0L, 0L, null, null,
                           0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 131068);
                  }

                  composer.endGroup(false);
               } else {
                  composer.startReplaceGroup(130409918);
                  composer.endGroup(false);
               }
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 6: {
            Holder holder = (Holder) firstCapture;
            Tag tag = (Tag) secondCapture;
            Composer composer = (Composer) arg2;
            int flags = (Integer) arg3;
            if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
               ListKt.column(ButtonIcons.composableLambda(-1078081221, new ProviderLambda(holder, tag, (byte) 0), composer),
                     composer, 6);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 7: {
            Tag tag = (Tag) firstCapture;
            ListItemClick click = (ListItemClick) secondCapture;
            Composer composer = (Composer) arg2;
            int flags = (Integer) arg3;
            if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
               // Uses the tag's items when a tag exists; a null tag, or a tag whose items are
               // null, leaves result null and falls back to an empty list.
               if (tag != null) {
                  list = tag.items;
                  result = list;
               }

               if (result == null) {
                  list = CollectionsKt.emptyList();
                  result = list;
               }

               ListKt.list(list, click.onItemClick, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 8: {
            LoadState state = (LoadState) firstCapture;
            ZeroArgFunction onRetry = (ZeroArgFunction) secondCapture;
            Composer composer = (Composer) arg2;
            int flags = (Integer) arg3;
            if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
               // Casts the captured state to ResultError, so this branch must only be created for
               // an error state; the message is shown with a 380-unit height and the retry
               // callback.
               Widgets.errorState(ErrorIcons.warning(), "La s\u00e9rie n'a pas pu \u00eatre charg\u00e9e",
                     ((ResultError) state).message, Dimens.height(modifier, 380.0F), "R\u00e9essayer", onRetry, composer,
                     27696, 0);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 9: {
            LoadState state = (LoadState) firstCapture;
            EpisodeItemClick click = (EpisodeItemClick) secondCapture;
            Composer composer = (Composer) arg2;
            int flags = (Integer) arg3;
            if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
               // Casts the state to ResultSuccess and passes a list copy of its episodes, so this
               // branch must only be created for a success state.
               ListKt.list(CollectionsKt.toList(((ResultSuccess) state).data.episodes), click.onItemClick, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 10: {
            PagerItems pager = (PagerItems) firstCapture;
            OneArgFunction onSelect = (OneArgFunction) secondCapture;
            Composer composer = (Composer) arg2;
            int flags = (Integer) arg3;
            if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
               ButtonIcons.pagerContent(pager.items, onSelect, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 11: {
            String source = (String) firstCapture;
            JobHolder jobHolder = (JobHolder) secondCapture;
            ContentItem item = (ContentItem) arg1;
            Composer composer = (Composer) arg2;
            int flags = (Integer) arg3;
            if ((flags & 6) == 0) {
               // Bit 8 of the flags picks the comparison: when it is clear the composer compares
               // the item by value, when it is set by instance.
               flags |= ((flags & 8) == 0 ? composer.changed(item) : composer.changedInstance(item)) ? 4 : notChanged;
            }

            if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
               String title = item.title;
               String subtitle = item.subtitle;
               // Joins the non-null details with a middle dot; for example "2019" and null give
               // "2019", while two nulls give an empty string, which the next line turns into
               // null.
               String joined = ListSupport.joinToString(
                     ArraysKt.filterNotNull(new String[]{item.firstDetail, item.secondDetail}), " \u00b7 ", null, null,
                     null, 62);
               String details = joined.length() == 0 ? null : joined;
               String image = item.image;
               // The link string is built from the item id, the captured source and the item
               // category.
               String link = Strings.build(item.id, source, item.category);
               // The item counts as changed when its bits equal 4, or when bit 8 is set and the
               // instance check reports a change; a change in the job holder or the source also
               // rebuilds the click lambda.
               boolean changed = composer.changed(jobHolder)
                     | ((flags & 0xe) != 4 && ((flags & 8) == 0 || !composer.changedInstance(item)) ? false : enabled)
                     | composer.changed(source);
               Object onClick = composer.rememberedValue();
               if (changed || onClick == empty) {
                  onClick = new ClickLambda(jobHolder, item, source, (byte) 8);
                  composer.updateRememberedValue(onClick);
               }

               // Shifting by 27 moves the item's change bits from positions 1 to 3 into positions
               // 28 to 30 (0xe << 27 = 0x70000000); 152 is the second flags value passed to card.
               ContentCardKt.card(title, subtitle, (ZeroArgFunction) onClick, null, null, details, image, link, item,
                     composer, flags << 27 & 0x70000000, 152);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 12: {
            ContentItem item = (ContentItem) firstCapture;
            JobHolder jobHolder = (JobHolder) secondCapture;
            Composer composer = (Composer) arg2;
            int flags = (Integer) arg3;
            if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
               ContentType type = item.type;
               // Only movies get the primary watch button; every other type gets an empty replace
               // group with a different key, so switching type swaps the group.
               if (type == ContentType.MOVIE) {
                  composer.startReplaceGroup(-236648740);
                  // The watch and more-info callbacks each take their own remembered slot, both
                  // keyed on the job holder and the item instance.
                  boolean changed = composer.changed(jobHolder) | composer.changedInstance(item);
                  Object onWatch = composer.rememberedValue();
                  if (changed || onWatch == empty) {
                     onWatch = new ItemClickLambda(jobHolder, item, (byte) 3);
                     composer.updateRememberedValue(onWatch);
                  }

                  Widgets.primaryButton(6, 20, (ZeroArgFunction) onWatch, composer, ImageKt.playIcon(), null, "Regarder",
                        false);
               } else {
                  composer.startReplaceGroup(1253914949);
               }

               composer.endGroup(false);
               ContentType seriesType = ContentType.SERIES;
               // Series show an episodes label and icon; every other type, movies included, shows
               // the generic label with the info icon.
               String actionLabel = type == seriesType ? "Voir les \u00e9pisodes" : "En savoir plus";
               boolean changed = composer.changed(jobHolder) | composer.changedInstance(item);
               Object onMore = composer.rememberedValue();
               if (changed || onMore == empty) {
                  onMore = new ItemClickLambda(jobHolder, item, (byte) 4);
                  composer.updateRememberedValue(onMore);
               }

               ZeroArgFunction onAction = (ZeroArgFunction) onMore;
               IconVector icon;
               if (type == seriesType) {
                  icon = ListIcons.episodes();
               } else {
                  icon = InfoIcons.info;
                  // A null static means the icon has not been built yet; once built it is stored
                  // and reused by every later call.
                  if (icon == null) {
                     // Builds the filled "info" icon once and caches it
                     ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Info", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                           false, 96);
                     // The fill type and black color are fixed, so the cached icon looks the same
                     // wherever it is shown.
                     int fillType = StrokeDefaults.DEFAULT;
                     long black = Palette.BLACK;
                     SolidColor fill = new SolidColor(black);
                     PathBuilder path = new PathBuilder((byte) 1);
                     path.moveTo(12.0F, 2.0F);
                     path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                     path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                     path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                     path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
                     path.close();
                     path.moveTo(13.0F, 17.0F);
                     path.horizontalLineToRelative(-2.0F);
                     path.verticalLineToRelative(-6.0F);
                     path.horizontalLineToRelative(2.0F);
                     path.verticalLineToRelative(6.0F);
                     path.close();
                     path.moveTo(13.0F, 9.0F);
                     path.horizontalLineToRelative(-2.0F);
                     path.lineTo(11.0F, 7.0F);
                     path.horizontalLineToRelative(2.0F);
                     path.verticalLineToRelative(2.0F);
                     path.close();
                     // The three closed subpaths of the icon are added together as one path with a
                     // single solid fill.
                     ImageVectorBuilder.addPath(builder, path.nodes, fill);
                     icon = builder.build();
                     InfoIcons.info = icon;
                  }
               }

               Widgets.textButton(actionLabel, onAction, null, icon, 0L, composer, 0, 20);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 13: {
            Collection entries = (List) firstCapture;
            MutableStateRef state = (MutableStateRef) secondCapture;
            Composer composer = (Composer) arg2;
            int flags = (Integer) arg3;
            if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
               // The clear button is shown only for a non-null, non-empty entry list; otherwise an
               // empty group under a different key takes its place.
               if (entries != null && !entries.isEmpty()) {
                  composer.startReplaceGroup(-1739545576);
                  IconVector icon = ActionIcons.deleteSweep;
                  // Built on first use and cached in a static field, the same way as the info
                  // icon.
                  if (icon == null) {
                     // Builds the filled "delete sweep" icon once and caches it
                     ImageVectorBuilder builder = new ImageVectorBuilder("Filled.DeleteSweep", 24.0F, 24.0F, 24.0F, 24.0F,
                           0L, 0, false, 96);
                     int fillType = StrokeDefaults.DEFAULT;
                     long black = Palette.BLACK;
                     SolidColor fill = new SolidColor(black);
                     PathBuilder path = new PathBuilder((byte) 1);
                     path.moveTo(15.0F, 16.0F);
                     path.horizontalLineToRelative(4.0F);
                     path.verticalLineToRelative(2.0F);
                     path.horizontalLineToRelative(-4.0F);
                     path.close();
                     path.moveTo(15.0F, 8.0F);
                     path.horizontalLineToRelative(7.0F);
                     path.verticalLineToRelative(2.0F);
                     path.horizontalLineToRelative(-7.0F);
                     path.close();
                     path.moveTo(15.0F, 12.0F);
                     path.horizontalLineToRelative(6.0F);
                     path.verticalLineToRelative(2.0F);
                     path.horizontalLineToRelative(-6.0F);
                     path.close();
                     path.moveTo(3.0F, 18.0F);
                     path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                     path.horizontalLineToRelative(6.0F);
                     path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                     path.lineTo(13.0F, 8.0F);
                     path.lineTo(3.0F, 8.0F);
                     path.verticalLineToRelative(10.0F);
                     path.close();
                     path.moveTo(14.0F, 5.0F);
                     path.horizontalLineToRelative(-3.0F);
                     path.lineToRelative(-1.0F, -1.0F);
                     path.lineTo(6.0F, 4.0F);
                     path.lineTo(5.0F, 5.0F);
                     path.lineTo(2.0F, 5.0F);
                     path.verticalLineToRelative(2.0F);
                     path.horizontalLineToRelative(12.0F);
                     path.close();
                     ImageVectorBuilder.addPath(builder, path.nodes, fill);
                     icon = builder.build();
                     ActionIcons.deleteSweep = icon;
                  }

                  Object onClear = composer.rememberedValue();
                  // The clear callback has no change key: it is created on first composition and
                  // then kept for as long as the slot lives.
                  if (onClear == empty) {
                     onClear = new ClearLambda(state, (byte) 12);
                     composer.updateRememberedValue(onClear);
                  }

                  // Flags 432 and 120 go to iconButton with the icon, its content description and
                  // the callback.
                  Widgets.iconButton(icon, "Tout effacer", (ZeroArgFunction) onClear, null, 0.0F, 0L, 0L, composer, 432,
                        120);
               } else {
                  composer.startReplaceGroup(1908741757);
               }

               composer.endGroup(false);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 14: {
            String title = (String) firstCapture;
            ZeroArgFunction onSeeAll = (ZeroArgFunction) secondCapture;
            Composer composer = (Composer) arg2;
            int flags = (Integer) arg3;
            if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
               // The see-all label is set only when a callback exists, so without one the header
               // gets a null label and a null action.
               if (onSeeAll != null) {
                  label = "Tout voir";
                  result = label;
               }

               Widgets.sectionHeader(title, null, label, onSeeAll, composer, 0, 2);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 15: {
            // Chooses which of the two snap bounds the pager settles on
            PagerModel pager = (PagerModel) firstCapture;
            LayoutDirection layoutDirection = (LayoutDirection) secondCapture;
            float velocity = (Float) arg1;
            float lowerBound = (Float) arg2;
            float upperBound = (Float) arg3;
            // The direction starts from the velocity and is flipped for horizontal pagers whose
            // layout direction is not left-to-right.
            boolean forward = PagerMath.isScrollingForward(pager, velocity);
            if (pager.layoutInfo().orientation != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
               if (!forward) {
                  forward = true;
               } else {
                  forward = false;
               }
            }

            int pageSize = pager.layoutInfo().pageSize;
            float offset;
            if (pageSize == 0) {
               offset = 0.0F;
            } else {
               // Offset is measured in pages; for example a current offset of 170 with a page size
               // of 100 gives 1.7, while a zero page size gives 0 to avoid dividing by zero.
               offset = PagerMath.currentOffset(pager) / pageSize;
            }

            // Casting to int truncates toward zero, so the fraction keeps the offset's sign: 1.7
            // gives 0.7 and -1.7 gives -0.7.
            float fraction = offset - (int) offset;
            DensityScale density = pager.density;
            // A velocity of at least 400 dp in pixels, in either direction, sets the decision
            // directly: a positive velocity sets code 1 (upper bound) and a negative one code 2
            // (lower bound).
            if (!(Math.abs(velocity) < density.toPx(400.0F))) {
               if (velocity > 0.0F) {
                  code = 1;
               } else {
                  code = 2;
               }
            }

            if (code == 0) {
               // For slow flings past the midpoint, for example a fraction of 0.7, a forward
               // gesture takes the upper bound and a backward one keeps the lower.
               if (Math.abs(fraction) > 0.5F) {
                  if (forward) {
                     lowerBound = upperBound;
                  }
               } else {
                  float absOffset = Math.abs(offset);
                  DensityScale pagerDensity = pager.density;
                  SnapSpec snapSpec = DefaultSpecs.DEFAULT;
                  // For fractions of 0.5 or less, the threshold is the smaller of 56 dp and half
                  // the page extent, divided by the extent; at or past it the direction decides,
                  // below it the bound closer to zero in absolute value wins.
                  if (absOffset >= Math.abs(Math.min(pagerDensity.toPx(56.0F), pager.pageExtent() / 2.0F) / pager.pageExtent())
                        ? !forward
                        : !(Math.abs(lowerBound) < Math.abs(upperBound))) {
                     lowerBound = upperBound;
                  }
               }
            } else if (code != 1) {
               if (code != 2) {
                  lowerBound = 0.0F;
               }
            } else {
               lowerBound = upperBound;
            }
            // The chosen bound is returned boxed as the function's result.
            return lowerBound;
         }
         case 16: {
            // Puts one argument value into the request, as a path segment or as query values
            Map arguments = (Map) firstCapture;
            Request request = (Request) secondCapture;
            int index = (Integer) arg1;
            String name = (String) arg2;
            Part part = (Part) arg3;
            // Looking up the argument by name and then calling getClass makes a missing entry fail
            // at once with a NullPointerException instead of later.
            Object values = arguments.get(name);
            values.getClass();
            List valueList = (List) values;
            // An argument goes into the path unless its part is a PartSubclass or the descriptor
            // marks its index optional, in which case it becomes query values.
            int ordinal = (!(part instanceof PartSubclass) && !((UriHolder) request.holder).descriptor().isOptional(index)
                  ? PathKind.PATH
                  : PathKind.QUERY).ordinal();
            if (ordinal != 0) {
               if (ordinal != 1) {
                  // Any other ordinal is reported through Errors.noBranchMatched, and the branch
                  // then returns the still-null result.
                  Errors.noBranchMatched();
                  return result;
               }

               // Each value becomes its own query entry under the same name; an empty list adds
               // nothing.
               Iterator iterator = valueList.iterator();
               while (iterator.hasNext()) {
                  request.addQuery(name, (String) iterator.next());
               }
            } else {
               // A path segment needs exactly one value; zero or several values throw an
               // IllegalArgumentException that names the argument and the count.
               if (valueList.size() != 1) {
                  String message = ("Expected one value for argument " + name + ", found " + valueList.size()
                        + "values instead.").toString();
                  throw new IllegalArgumentException(message);
               }

               String value = (String) CollectionsKt.first(valueList);
               // Appends the single value to the current path with a slash separator.
               request.path = PathUtils.join(request.path, "/", value);
            }

            result = unit;
            return result;
         }
         case 17: {
            ZeroArgFunction offsetProvider = (ZeroArgFunction) firstCapture;
            OneArgFunction modifierFactory = (OneArgFunction) secondCapture;
            Composer composer = (Composer) arg2;
            composer.startReplaceGroup(759876635);
            // The derived state wraps offsetProvider once; later changes to the provider instance
            // do not replace it.
            Object derived = composer.rememberedValue();
            if (derived == empty) {
               derived = DerivedStates.derivedOf(offsetProvider);
               composer.updateRememberedValue(derived);
            }

            StateHolder offsetState = (StateHolder) derived;
            Object animator = composer.rememberedValue();
            // The animator starts from the derived state's value at first composition and uses the
            // default spec with the packed threshold as its visibility threshold.
            if (animator == empty) {
               PackedOffset value = (PackedOffset) offsetState.getValue();
               long packed = value.packed;
               AnimSpec spec = AnimationDefaults.SPEC;
               long threshold = AnimationDefaults.THRESHOLD;
               PackedOffset thresholdOffset = new PackedOffset(threshold);
               animator = new ValueAnimator(value, spec, thresholdOffset, 8);
               composer.updateRememberedValue(animator);
            }

            ValueAnimator valueAnimator = (ValueAnimator) animator;
            boolean changed = composer.changedInstance(valueAnimator);
            Object effect = composer.rememberedValue();
            // The launched effect lambda is rebuilt when the animator instance changes and ties
            // the derived offset state to the animator.
            if (changed || effect == empty) {
               effect = new EffectLambda((byte) 25, null, offsetState, valueAnimator);
               composer.updateRememberedValue(effect);
            }

            // The effect is launched with unit as its key, so the composer never restarts it
            // because of a key change.
            EffectsKt.launchedEffect((TwoArgFunction) effect, composer, unit);
            AnimState animState = valueAnimator.state;
            boolean stateChanged = composer.changed(animState);
            Object stateReader = composer.rememberedValue();
            // The reader lambda handed to modifierFactory reads the animator's state, so the
            // modifier follows the animation rather than the raw offset.
            if (stateChanged || stateReader == empty) {
               stateReader = new ImageLambda(animState, (byte) 5);
               composer.updateRememberedValue(stateReader);
            }

            Modifier animatedModifier = (Modifier) modifierFactory.invoke((ZeroArgFunction) stateReader);
            composer.endGroup(false);
            return animatedModifier;
         }
         case 18: {
            // Resolves the span's font and applies it as a typeface span
            Spannable spannable = (Spannable) firstCapture;
            FontHolder fontHolder = (FontHolder) secondCapture;
            TextSpanStyle style = (TextSpanStyle) arg1;
            int start = (Integer) arg2;
            int end = (Integer) arg3;
            FontFamilyRef family = style.fontFamily;
            FontWeightValue weight = style.fontWeight;
            // Missing style fields get defaults: normal weight, the local code (0) as the style
            // value, and 65535 as the synthesis value.
            FontWeightValue resolvedWeight = weight == null ? FontWeightValue.NORMAL : weight;
            FontStyleValue fontStyle = style.fontStyle;
            int styleValue = fontStyle != null ? fontStyle.value : code;
            FontSynthesisValue synthesis = style.fontSynthesis;
            int synthesisValue = synthesis != null ? synthesis.value : 65535;
            TypefaceCache cache = (TypefaceCache) fontHolder.cache;
            // The cache's resolver turns family, weight, style and synthesis into a result whose
            // value must be a non-null Typeface, which the getClass calls below check.
            TypefaceResult resolved = ((FontResolver) cache.resolver).resolve(family, resolvedWeight, styleValue,
                  synthesisValue);
            Typeface typeface;
            // A result that may still change is kept in the cache's retained chain.
            if (!(resolved instanceof TypefaceResult.Immutable)) {
               ResolvedLink previous = cache.retained;
               // Pushes a new link onto the head of the retained chain, pointing at the previous
               // head, and reads the typeface from that new link.
               Object value = (cache.retained = new ResolvedLink(resolved, previous)).value;
               value.getClass();
               typeface = (Typeface) value;
            } else {
               Object value = resolved.value;
               value.getClass();
               typeface = (Typeface) value;
            }

            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
            // range does not take on the typeface.
            spannable.setSpan(new TypefaceSpanCompat(typeface, (byte) 1), start, end, 33);
            return unit;
         }
         default: {
            PointerCallback callback = (PointerCallback) firstCapture;
            GestureKey key = (GestureKey) secondCapture;
            Composer composer = (Composer) arg2;
            composer.startReplaceGroup(-102778667);
            // A coroutine scope tied to the composition is remembered once and handed to the
            // pointer handler.
            Object scope = composer.rememberedValue();
            if (scope == empty) {
               scope = EffectsKt.rememberScope(composer);
               composer.updateRememberedValue(scope);
            }

            CoroutineScopeHolder scopeHolder = (CoroutineScopeHolder) scope;
            Object stateValue = composer.rememberedValue();
            if (stateValue == empty) {
               // Press state starts as null and is shared by the disposer and the pointer handler.
               stateValue = MutableStates.mutableStateOf(null);
               composer.updateRememberedValue(stateValue);
            }

            MutableStateRef pressState = (MutableStateRef) stateValue;
            // Keeps the latest callback in a state ref, so the handler can call the current
            // callback without being rebuilt each time it changes.
            MutableStateRef currentCallback = MutableStates.rememberUpdated(callback, composer);
            boolean keyChanged = composer.changed(key);
            Object disposer = composer.rememberedValue();
            // The disposable effect is keyed on the gesture key, so its disposer lambda is rebuilt
            // and the effect restarts when the key changes.
            if (keyChanged || disposer == empty) {
               disposer = new PointerLambda(pressState, key, (byte) 27);
               composer.updateRememberedValue(disposer);
            }

            EffectsKt.disposableEffect(key, (OneArgFunction) disposer, composer);
            // The pointer handler is rebuilt when the scope instance, the key or the callback
            // state ref changes.
            boolean changed = composer.changedInstance(scopeHolder) | composer.changed(key) | composer.changed(currentCallback);
            Object handler = composer.rememberedValue();
            if (changed || handler == empty) {
               handler = new PointerInputHandler(scopeHolder, pressState, key, currentCallback);
               composer.updateRememberedValue(handler);
            }

            // Chains pointer input, keyed on the gesture key, onto the starting modifier held in
            // the local named modifier.
            Modifier pointerModifier = ModifierKt.pointerInput(modifier, key, (PointerInputEventHandler) handler);
            composer.endGroup(false);
            return pointerModifier;
         }
      }
   }

   /**
    * General constructor: the byte picks the invoke branch, and the two captures must have the
    * types that branch casts them to.
    */
   public ComposeLambda(Object first, Object second, byte id) {
      this.switchId = id;
      this.capturedFirst = first;
      this.capturedSecond = second;
   }
}
