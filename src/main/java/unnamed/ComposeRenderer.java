/*
 * Renders one of four composable bodies chosen by variant, each casting the five untyped fields to
 * the types that variant needs. Variant 0 lays out a row with a leading panel, then either a gap
 * or a vertical indicator, then trailing content. Variants 1 and 2 merge movie or series data,
 * with a channel as fallback, into a card. Any other value lists selectable sources and may add a
 * retry entry. Every branch first decides from the changed flags whether to run, otherwise
 * skipping to the group end, and returns Unit.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Iterator;
import java.util.List;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class ComposeRenderer implements ComposeEffect {
   /**
    * Picks the branch in compose. The meaning and runtime type of first through fifth depend on
    * it, so a mismatch fails with ClassCastException at the casts.
    */
   public final byte variant;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;

   public ComposeRenderer(Object first, Object second, Object third, Object fourth, Object fifth, byte variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   // variant selects which content this lambda renders
   @Override
   public final Object compose(Object receiver, Object composerObject, Object changed) {
      byte variant = this.variant;
      String missing = null;
      Colors base = Colors.INSTANCE;
      Unit unit = Unit.INSTANCE;
      Object fifth = this.fifth;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      boolean off = false;
      switch(variant) {
      case 0: {
         ArrayWrapper layoutState = (ArrayWrapper)first;
         Density density = (Density)second;
         InsetSource insets = (InsetSource)third;
         Composable leading = (Composable)fourth;
         Composable trailing = (Composable)fifth;
         MeasureScope measureScope = (MeasureScope)receiver;
         Composer composer = (Composer)composerObject;
         int flags = (Integer)changed;
         Integer zero = 0;
         measureScope.getClass();
         long constraints = measureScope.constraints;
         Density scopeDensity = measureScope.density;
         // Bits 2 and 4 carry change information for the receiver. When neither is set, the
         // composer is asked, and 4 (changed) or 2 (unchanged) is recorded before the skip check.
         if ((flags & 6) == 0) {
            if (composer.changed(measureScope)) {
               flags |= 4;
            } else {
               flags |= 2;
            }
         }

         // Bit 1, and whether the bits masked by 19 equal 18, feed shouldExecute. When it returns
         // false nothing is emitted, and the else branch skips the whole group.
         if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            Rect bounds = layoutState.bounds;
            float maxWidth;
            // An unbounded width becomes infinity, which the clamp below turns into the 380 dp
            // maximum.
            if (Constraints.hasBoundedWidth(constraints)) {
               maxWidth = scopeDensity.toDp(Constraints.maxWidth(constraints));
            } else {
               maxWidth = Float.POSITIVE_INFINITY;
            }

            // Panel width is 36% of the available width, clamped to 240..380 dp. For example, 1000
            // dp gives 360, 500 dp gives 180 raised to 240, and 1280 dp gives 460.8 cut to 380.
            Dp panelWidth = new Dp(maxWidth * 0.36F);
            Dp minPanelWidth = new Dp(240.0F);
            Dp maxPanelWidth = new Dp(380.0F);
            // Range check of the clamp. With the fixed bounds 240 and 380 the range is non-empty,
            // so no exception is thrown.
            if (minPanelWidth.compareTo(maxPanelWidth) > 0) {
               StringBuilder message = new StringBuilder("Cannot coerce value to an empty range: maximum ");
               message.append(maxPanelWidth);
               message.append(" is less than minimum ");
               message.append(minPanelWidth);
               message.append('.');
               throw new IllegalArgumentException(message.toString());
            }

            if (panelWidth.compareTo(minPanelWidth) < 0) {
               panelWidth = minPanelWidth;
            } else if (panelWidth.compareTo(maxPanelWidth) > 0) {
               panelWidth = maxPanelWidth;
            }

            CategoryKey widths;
            // Bounds are used only when the layout state reports them. Start is the bounds' left
            // edge minus the horizontal insets, converted to dp with the captured density rather
            // than the scope density.
            if (layoutState.hasBounds && bounds != null) {
               float start = density.toDp((float)bounds.left - insets.horizontal());
               float gap;
               if (layoutState.matchWidth) {
                  gap = density.toDp((float)(bounds.right - bounds.left));
               } else {
                  gap = 0.0F;
               }

               // The measured start is kept only if it is at least 220 dp and leaves at least 260
               // dp to its right. With a 1000 dp width, a start of 300 is used, while 200 or 800
               // fall back to the clamped panel width with no gap.
               if (Dp.compare(start, (Constraints.hasBoundedWidth(constraints) ? scopeDensity.toDp(Constraints.maxWidth(constraints)) : Float.POSITIVE_INFINITY) - 260.0F) <= 0 && Dp.compare(start, 220.0F) >= 0) {
                  widths = new CategoryKey(new Dp(start), new Dp(gap));
               } else {
                  widths = new CategoryKey(panelWidth, new Dp(0.0F));
               }
            } else {
               widths = new CategoryKey(panelWidth, new Dp(0.0F));
            }

            float leadingWidth = ((Dp)widths.first).value;
            float gapWidth = ((Dp)widths.second).value;
            Dimen rowSize = Dimens.ROW_SIZE;
            MeasurePolicy policy = RowMeasure.policy(StringProvider.DEFAULT, LayoutKeys.TOP, composer, 0);
            // Folds the 64-bit compound key into an int by XOR-ing its upper and lower 32 bits,
            // then hashing the result.
            int hash = Long.hashCode((composer.compoundKey >> 32 & 4294967295L) ^ composer.compoundKey & 4294967295L);
            CompositionLocals locals = composer.currentLocals();
            Modifier rowModifier = CollectionUtils.materialize(composer, rowSize);
            // A layout node is created when the composer is inserting and reused otherwise. It
            // must exist before the setters below apply to it.
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(ViewHolderC.CREATE);
            } else {
               composer.useNode();
            }

            // Sets measure policy, locals and hash on the node, then the row modifier, which was
            // materialized before the node started.
            CursorUtil.update(LayoutKeys.SET_MEASURE_POLICY, composer, policy);
            CursorUtil.update(LayoutKeys.SET_LOCALS, composer, locals);
            CursorUtil.update(LayoutKeys.SET_HASH, composer, hash);
            CursorUtil.applyHash(composer);
            CursorUtil.update(LayoutKeys.SET_MODIFIER, composer, rowModifier);
            // Leading content gets exactly the chosen width at full height.
            Modifier leadingModifier = Dimens.width(base, leadingWidth).then(Dimens.FILL_HEIGHT);
            leading.compose(leadingModifier, composer, zero);
            // A positive gap draws a block of that width in its own group; otherwise a vertical
            // indicator is emitted instead. The two groups use different keys, so switching
            // between them replaces slots rather than reusing them.
            if (Dp.compare(gapWidth, 0.0F) > 0) {
               composer.startGroup(-761405587);
               Modifier gapModifier = Dimens.width(base, gapWidth);
               ImageProvider.draw(composer, gapModifier);
               composer.endGroup(false);
            } else {
               composer.startGroup(-761404541);
               ProgressIndicators.vertical(null, 0.0F, 0L, composer, 0);
               composer.endGroup(false);
            }

            // Trailing content follows the leading panel and the gap, with a Spacer(1, true)
            // modifier and full height.
            Modifier trailingModifier = (new Spacer(1.0F, true)).then(Dimens.FILL_HEIGHT);
            trailing.compose(trailingModifier, composer, zero);
            // Closes the node opened by startNode.
            composer.endGroup(true);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 1: {
         VodInfo vod = (VodInfo)first;
         ChannelEntity channel = (ChannelEntity)second;
         Metadata metadata = (Metadata)third;
         String subtitle = (String)fourth;
         ZeroArgFunction onClick = (ZeroArgFunction)fifth;
         ContentScope contentScope = (ContentScope)receiver;
         Composer composer = (Composer)composerObject;
         int flags = (Integer)changed;
         contentScope.getClass();
         if (composer.shouldExecute(flags & 1, (flags & 17) != 16 ? true : off)) {
            String title;
            // Title falls back in order: a non-blank vod title, then the channel name, then the
            // metadata name. A blank vod title such as "  " counts as missing, and the metadata
            // name is used only when channel is null.
            found: {
               if (vod != null) {
                  title = vod.title;
                  if (title != null) {
                     if (StringsKt.isBlank(title)) {
                        title = null;
                     }

                     if (title != null) {
                        break found;
                     }
                  }
               }

               if (channel != null) {
                  title = channel.name;
               } else {
                  title = metadata.name;
               }
            }

            String plot;
            // Plot is the first vod description, else the channel plot. An empty description list
            // counts as missing.
            if (vod == null || (plot = (String)CollectionsKt.firstOrNull(vod.descriptions)) == null) {
               if (channel != null) {
                  plot = channel.plot;
               } else {
                  plot = null;
               }
            }

            String releaseDate;
            String year;
            // Only a vod release date is cut to its first four characters, so "2019-05-03" becomes
            // "2019"; a channel date is passed whole.
            if (vod != null && (releaseDate = vod.releaseDate) != null) {
               year = StringsKt.take(releaseDate, 4);
            } else {
               year = channel != null ? channel.releaseDate : null;
            }

            String duration = Objects2.formatDuration(vod != null ? vod.duration : null);
            String genre;
            if (vod == null || (genre = vod.genre) == null) {
               if (channel != null) {
                  genre = channel.genre;
               } else {
                  genre = null;
               }
            }

            String rating;
            if (vod == null || (rating = vod.rating) == null) {
               if (channel != null) {
                  rating = channel.rating;
               } else {
                  rating = null;
               }
            }

            // Null parts are dropped, and a rating keeps three characters after a star, so "7.456"
            // becomes "★ 7.4".
            List details = CollectionsKt.listOfNotNull(new String[]{year, duration, genre, rating != null ? "\u2605 ".concat(StringsKt.take(rating, 3)) : missing});
            String imageUrl = metadata.imageUrl;
            Objects2.card(title, subtitle, plot, details, onClick, new Triple(metadata.kind, imageUrl, metadata.streamId), "Film", composer, 1572864);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 2: {
         SeriesInfo series = (SeriesInfo)first;
         SeriesMetadata seriesMetadata = (SeriesMetadata)second;
         ChannelEntity channel = (ChannelEntity)third;
         String subtitle = (String)fourth;
         ZeroArgFunction onClick = (ZeroArgFunction)fifth;
         ContentScope contentScope = (ContentScope)receiver;
         Composer composer = (Composer)composerObject;
         int flags = (Integer)changed;
         contentScope.getClass();
         if (composer.shouldExecute(flags & 1, (flags & 17) != 16 ? true : off)) {
            String title;
            if (series != null) {
               title = series.title;
               if (title != null) {
                  if (StringsKt.isBlank(title)) {
                     title = null;
                  }

                  if (title == null) {
                     title = seriesMetadata.name;
                  }
               } else {
                  title = seriesMetadata.name;
               }
            } else {
               title = seriesMetadata.name;
            }

            String plot;
            // Plot falls back from the series plot to the channel overview to the metadata plot,
            // so it is null only when all three are.
            if (series == null || (plot = series.plot) == null) {
               if (channel != null) {
                  plot = channel.overview;
               } else {
                  plot = null;
               }

               if (plot == null) {
                  plot = seriesMetadata.plot;
               }
            }

            String releaseDate;
            if (series == null || (releaseDate = series.releaseDate) == null) {
               if (channel != null) {
                  releaseDate = channel.releaseDate;
               } else {
                  releaseDate = null;
               }
            }

            // Unlike the film case, the four-character cut applies to the date from either source.
            String year = releaseDate != null ? StringsKt.take(releaseDate, 4) : null;
            String seasonLabel;
            // Season label: 0 seasons gives none, 1 gives "1 saison", and 3 gives "3 saisons".
            if (series != null) {
               int size = series.seasons.size();
               Number seasonCount = size;
               if (size <= 0) {
                  seasonCount = null;
               }

               if (seasonCount != null) {
                  int count = seasonCount.intValue();
                  seasonLabel = count > 1 ? count + " saisons" : "1 saison";
               } else {
                  seasonLabel = null;
               }
            } else {
               seasonLabel = null;
            }

            String genre;
            if (series == null || (genre = series.genre) == null) {
               if (channel != null) {
                  genre = channel.genre;
               } else {
                  genre = null;
               }
            }

            String rating;
            if (series == null || (rating = series.rating) == null) {
               if (channel != null) {
                  rating = channel.rating;
               } else {
                  rating = null;
               }
            }

            List details = CollectionsKt.listOfNotNull(new String[]{year, seasonLabel, genre, rating != null ? "\u2605 ".concat(StringsKt.take(rating, 3)) : missing});
            String imageUrl = seriesMetadata.imageUrl;
            // Same card as the film branch, labelled as a series and built from the series
            // metadata's kind, image and stream id.
            Objects2.card(title, subtitle, plot, details, onClick, new Triple(seriesMetadata.kind, imageUrl, seriesMetadata.streamId), "S\u00e9rie", composer, 1572864);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      default: {
         List sources = (List)first;
         ZeroArgFunction onRetry = (ZeroArgFunction)second;
         OneArgFunction onSelect = (OneArgFunction)third;
         MutableStateRef state = (MutableStateRef)fourth;
         SourceEntity selected = (SourceEntity)fifth;
         ItemScope itemScope = (ItemScope)receiver;
         Composer composer = (Composer)composerObject;
         int flags = (Integer)changed;
         itemScope.getClass();
         if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
            composer.startGroup(1357326400);
            Iterator iterator = sources.iterator();
            EmptyMarker empty;

            // Each source yields one row at least 56 dp tall. An empty list emits no rows, but the
            // retry entry below can still appear.
            while(true) {
               boolean hasNext = iterator.hasNext();
               empty = Empty.VALUE;
               if (!hasNext) {
                  break;
               }

               SourceEntity source = (SourceEntity)iterator.next();
               Modifier itemModifier = Dimens.heightIn(base, 56.0F, Float.NaN);
               Composable label = StreamRecord.composableLambda(-1385650246, new SourceRow(source, (byte)0), composer);
               // The remembered click handler is rebuilt only when onSelect or the source instance
               // changed, or when nothing was stored yet.
               boolean invalid = composer.changed(onSelect) | composer.changedInstance(source);
               Object onItemClick = composer.rememberedValue();
               if (invalid || onItemClick == empty) {
                  onItemClick = new ClickHandler(onSelect, source, state, (byte)9);
                  composer.updateRememberedValue(onItemClick);
               }

               Card.item(label, (ZeroArgFunction)onItemClick, itemModifier, StreamRecord.composableLambda(1634393495, new SourceContent(source, selected, (byte)19), composer), false, null, null, composer, 3462);
            }

            composer.endGroup(false);
            // While the IS_ACTIVE local is false, a horizontal indicator and a retry row follow
            // the list; otherwise an empty group keeps the slot structure the same.
            if (!(Boolean)composer.consume(ActivationScreens.IS_ACTIVE)) {
               composer.startGroup(-872049661);
               ProgressIndicators.horizontal(null, 0.0F, 0L, composer, 0);
               Modifier retryModifier = Dimens.heightIn(base, 56.0F, Float.NaN);
               Composable retryTitle = Objects2.RETRY_TITLE;
               boolean retryInvalid = composer.changed(onRetry);
               Object onRetryClick = composer.rememberedValue();
               // Same remember rule as the rows, but keyed on onRetry only.
               if (retryInvalid || onRetryClick == empty) {
                  onRetryClick = new RetryHandler(onRetry, state, (byte)0);
                  composer.updateRememberedValue(onRetryClick);
               }

               Card.item(retryTitle, (ZeroArgFunction)onRetryClick, retryModifier, Objects2.RETRY_ICON, false, null, null, composer, 3462);
               composer.endGroup(false);
               return unit;
            }

            composer.startGroup(-871663339);
            composer.endGroup(false);
            return unit;
         }

         composer.skipToGroupEnd();
         return unit;
      }
      }
   }
}
