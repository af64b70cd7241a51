/*
 * Emits one of two composable layouts, chosen by `kind` at construction. `kind` 0 lays out a
 * player screen: a top box sized from a frame's bounds and insets holds a content slot, a busy
 * indicator and an error view, followed by a spacer as tall as the frame and a surface that fills
 * the rest with player overlay content. `kind` 1 lays out a playlist source card: an icon and a
 * title with a subtitle, then either statistics and info lines or a status message with a progress
 * bar, an open button and a flow row of actions. `invoke` reads the shared fields back according
 * to `kind`, and each emitted node goes through the same create-or-reuse sequence on the composer.
 */
package unnamed;

import android.graphics.Rect;
import kotlin.Unit;

import java.text.DateFormat;
import java.util.Date;
import java.util.ListIterator;
import kotlin.collections.CollectionsKt;

public final class ProgramGuideContent implements TriFunction {
  /**
   * The nine fields are shared by both layouts, and each constructor stores its arguments in a
   * different order. `invoke` casts them back per `kind`, so a change to either constructor must
   * be mirrored in its switch branch.
   */
  public final Object eighth;
  public final boolean loading;
  public final Object seventh;
  public final byte kind;
  public final Object first;
  public final Object second;
  public final ComposableFunction fourth;
  public final Object fifth;
  public final Object third;
  public final Object sixth;

  /**
   * Builds the source-card variant (`kind` 1). A non-null `statusMessage` replaces the statistics
   * with a progress view and disables the open button.
   */
  public ProgramGuideContent(
      final String statusMessage,
      final SourceEntity source,
      final Action0 onOpen,
      final boolean partial,
      final Action0 parentIndex,
      final Action0 midRight,
      final Action0 fullLeft,
      final Action0 fullRight,
      final Action0 midLeft
  ) {
    this.kind = 1;
    this.first = statusMessage;
    this.second = source;
    this.third = onOpen;
    this.loading = partial;
    this.fourth = parentIndex;
    this.fifth = midRight;
    this.sixth = fullLeft;
    this.seventh = fullRight;
    this.eighth = midLeft;
  }

  /**
   * Builds the player-screen variant (`kind` 0). `loading` is passed through to
   * `PlayerOverlayContent`.
   */
  public ProgramGuideContent(
      final FrameBounds state,
      final ScreenDensity provider,
      final InsetProvider density,
      final ComposableSlot contentPadding,
      final PlayerUiState tracks,
      final PlayerControls playerStateDisplay,
      final ProgressState providerState,
      final boolean loading,
      final PlayerCallbacks callbacks
  ) {
    this.kind = 0;
    this.first = state;
    this.second = provider;
    this.third = density;
    this.fourth = contentPadding;
    this.fifth = tracks;
    this.sixth = playerStateDisplay;
    this.seventh = providerState;
    this.loading = loading;
    this.eighth = callbacks;
  }

  @Override
  public final Object invoke(final Object staggeredGridState, final Object useScrollMotionDetection, final Object providerState) {
    Unit unit = Unit.INSTANCE;
    NodeConstructor nodeFactory = ComposeNodes.NODE_FACTORY;
    EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
    switch (kind) {
      case 0: {
        FrameBounds frame = (FrameBounds) this.first;
        ScreenDensity density = (ScreenDensity) this.second;
        InsetProvider inset = (InsetProvider) this.third;
        ComposableSlot slot = (ComposableSlot) this.fourth;
        PlayerUiState uiState = (PlayerUiState) this.fifth;
        PlayerControls controls = (PlayerControls) this.sixth;
        ProgressState providerModel = (ProgressState) this.seventh;
        PlayerCallbacks callbacks = (PlayerCallbacks) this.eighth;
        ConstraintsScope scope = (ConstraintsScope) staggeredGridState;
        UiComposer composer = (UiComposer) useScrollMotionDetection;
        int changed = (Integer) providerState;
        BoxAlignment center = UiDefaults.CENTER;
        long constraints = scope.constraints;
        ScreenDensity scopeDensity = scope.density;
        // When neither bit 2 nor bit 4 is set, the scope's change state is computed here: 4 if the
        // composer reports the scope changed, else 2.
        if ((changed & 6) == 0) {
          changed |= composer.changed(scope) ? 4 : 2;
        }
        if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
          // The top area follows the frame's top edge when it leaves 120dp on both sides, else takes half the height.
          Rect frameRect = frame.bounds;
          // A frame above the inset offset gives a negative value, which is clamped to 0 before
          // converting to dp. A missing rect counts as top 0.
          float topPx = (frameRect != null ? frameRect.top : 0) - inset.topOffset();
          float topDp = density.pxToDp(topPx < 0.0F ? 0.0F : topPx);
          DpValue topOffset = new DpValue(topDp);
          // For example, with a bounded max height of 800dp, a top of 300dp is kept; 100dp, or
          // 700dp (at least 680dp), falls back to 400dp. With unbounded height the upper limit is
          // infinite, so only the 120dp test applies and the fallback height is infinite.
          if (DpValue.compare(topDp, 120.0F) <= 0
              || DpValue.compare(topDp, (ConstraintsUtil.hasBoundedHeight(constraints)
                  ? scopeDensity.intPxToDp(ConstraintsUtil.maxHeight(constraints))
                  : Float.POSITIVE_INFINITY) - 120.0F) >= 0) {
            topOffset = null;
          }
          float topHeight = topOffset != null
              ? topOffset.value
              : (ConstraintsUtil.hasBoundedHeight(constraints)
                  ? scopeDensity.intPxToDp(ConstraintsUtil.maxHeight(constraints))
                  : Float.POSITIVE_INFINITY) / 2.0F;
          // The frame's own height in dp, or 0 with no rect, sizes the spacer placed after the top
          // box.
          float frameHeight = frameRect != null ? density.intPxToDp(frameRect.bottom - frameRect.top) : 0.0F;

          ColumnMeasurePolicy columnPolicy =
              ColumnPolicies.columnMeasurePolicy(UiKit.TOP, UiDefaults.START_HORIZONTAL, composer, 0);
          int keyHash = Long.hashCode(composer.compoundKeyHash);
          LocalsMap locals = composer.currentLocals();
          UiModifier columnModifier = ListUtils.materialize(composer, SizeModifiers.FILL_MAX_SIZE);
          // Node pattern repeated for every layout node: start a reusable node, create it when the
          // composer is inserting or reuse the existing one otherwise, then apply the measure
          // policy, locals, key hash and modifier. A matching `end(true)` closes the node.
          composer.startReusableNode();
          if (composer.inserting) {
            composer.createNode(nodeFactory);
          } else {
            composer.useNode();
          }
          NodeSetter setMeasurePolicy = UiDefaults.SET_MEASURE_POLICY;
          NodeUpdater.update(setMeasurePolicy, composer, columnPolicy);
          NodeSetter setLocals = UiDefaults.SET_LOCALS;
          NodeUpdater.update(setLocals, composer, locals);
          Integer keyHashValue = keyHash;
          NodeSetter setKeyHash = UiDefaults.SET_KEY_HASH;
          NodeUpdater.update(setKeyHash, composer, keyHashValue);
          NodeUpdater.markUpdated(composer);
          NodeSetter setModifier = UiDefaults.SET_MODIFIER;
          NodeUpdater.update(setModifier, composer, columnModifier);

          UiModifier fillWidth = SizeModifiers.FILL_MAX_WIDTH;
          // The top box spans the full width, and its height is the computed `topHeight`.
          UiModifier topArea = SizeModifiers.height(fillWidth, topHeight);
          MeasurePolicy boxPolicy = KeySelector.boxPolicy(UiDefaults.TOP_START, false);
          int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
          LocalsMap boxLocals = composer.currentLocals();
          UiModifier boxModifier = ListUtils.materialize(composer, topArea);
          composer.startReusableNode();
          if (composer.inserting) {
            composer.createNode(nodeFactory);
          } else {
            composer.useNode();
          }
          NodeUpdater.update(setMeasurePolicy, composer, boxPolicy);
          NodeUpdater.update(setLocals, composer, boxLocals);
          LogHelper.updateKeyHash(boxKeyHash, composer, setKeyHash, composer);
          NodeUpdater.update(setModifier, composer, boxModifier);
          UiDefaults boxScope = UiDefaults.BOX_SCOPE;
          // The slot content is emitted first, and the indicator and error view follow it inside
          // the same box.
          slot.render(composer, 0);
          boolean busy = uiState.isBuffering;
          String errorMessage = uiState.error;
          // The spinner shows while buffering, or when `retryCount` is above 0 and there is no
          // error. For example, not buffering with `retryCount` 2 and a null error shows it, while
          // not buffering with `retryCount` 0 does not. Both branches open and close a group, with
          // distinct keys.
          if (!busy && (uiState.retryCount <= 0 || errorMessage != null)) {
            composer.startReplaceGroup(-274783556);
            composer.end(false);
          } else {
            composer.startReplaceGroup(-285961130);
            UiModifier indicatorModifier = boxScope.align(emptyModifier, center);
            long indicatorColor = Palette.INDICATOR_COLOR;
            ProgressIndicators.circular(indicatorModifier, indicatorColor, 0.0F, 0L, 0, 0.0F, composer, 48, 60);
            composer.end(false);
          }
          // An error message opens its own keyed group and shows the error view, centred in the
          // box, with the `onRetry` action; both branches share the `end` call below.
          if (errorMessage == null) {
            composer.startReplaceGroup(-274750945);
          } else {
            composer.startReplaceGroup(-274750944);
            ErrorViews.show(errorMessage, uiState.errorDetail, controls.onRetry,
                boxScope.align(emptyModifier, center), null, composer, 0, 16);
          }
          composer.end(false);
          // Closes the top box; the column remains open for the spacer and surface.
          composer.end(true);
          Spacers.spacer(composer, SizeModifiers.height(emptyModifier, frameHeight));
          // Weight 1 makes the surface take the column's remaining height, painted in the scheme's
          // background colour. Its content lambda is remembered under a fixed key.
          Surfaces.surface(fillWidth.then(new WeightModifier(1.0F, true)), null,
              ((ColorScheme) composer.consume(ColorLocals.LOCAL_COLORS)).background, 0L, 0.0F, 0.0F,
              Lambdas.remember(1816485819,
                  new PlayerOverlayContent(uiState, providerModel, this.loading, controls, callbacks), composer),
              composer, 12582912, 122);
          // Closes the full-size column opened at the start of this branch.
          composer.end(true);
        } else {
          // When the composer declines execution, the group is skipped and the previously emitted
          // content is kept.
          composer.skipToGroupEnd();
        }
        return unit;
      }
      default: {
        String statusMessage = (String) this.first;
        SourceEntity source = (SourceEntity) this.second;
        Action0 onOpen = (Action0) this.third;
        Action0 parentIndex = (Action0) this.fourth;
        Action0 midRight = (Action0) this.fifth;
        Action0 fullLeft = (Action0) this.sixth;
        Action0 fullRight = (Action0) this.seventh;
        Action0 midLeft = (Action0) this.eighth;
        ColumnContentScope column = (ColumnContentScope) staggeredGridState;
        UiComposer composer = (UiComposer) useScrollMotionDetection;
        int changed = (Integer) providerState;
        Unit result;
        // Same skip test as `kind` 0, but with the mask 0x11 and the value 16; `changed` is not
        // recomputed from the scope here.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
          VerticalAlignment centerVertically = UiDefaults.CENTER_VERTICALLY;
          RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(UiKit.START, centerVertically, composer, 48);
          int keyHash = Long.hashCode(composer.compoundKeyHash);
          LocalsMap locals = composer.currentLocals();
          UiModifier rowModifier = ListUtils.materialize(composer, emptyModifier);
          composer.startReusableNode();
          result = unit;
          if (composer.inserting) {
            composer.createNode(nodeFactory);
          } else {
            composer.useNode();
          }
          NodeSetter setMeasurePolicy = UiDefaults.SET_MEASURE_POLICY;
          NodeUpdater.update(setMeasurePolicy, composer, rowPolicy);
          NodeSetter setLocals = UiDefaults.SET_LOCALS;
          NodeUpdater.update(setLocals, composer, locals);
          Integer keyHashValue = keyHash;
          NodeSetter setKeyHash = UiDefaults.SET_KEY_HASH;
          NodeUpdater.update(setKeyHash, composer, keyHashValue);
          NodeUpdater.markUpdated(composer);
          NodeSetter setModifier = UiDefaults.SET_MODIFIER;
          NodeUpdater.update(setModifier, composer, rowModifier);

          // A 56dp icon tile, clipped to the default rounded shape, on the header background and
          // centred by a box.
          UiModifier iconSize = SizeModifiers.size(emptyModifier, 56.0F);
          UiModifier iconClip = UiKit.clip(iconSize, RoundedShapes.DEFAULT_SHAPE);
          LocalKey colorsKey = ColorLocals.LOCAL_COLORS;
          ColorScheme colors = (ColorScheme) composer.consume(colorsKey);
          long headerBackground = colors.headerBackground;
          UiModifier iconBackground = Backgrounds.background(iconClip, headerBackground, UiKit.RECTANGLE);
          MeasurePolicy boxPolicy = KeySelector.boxPolicy(UiDefaults.CENTER, false);
          int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
          LocalsMap boxLocals = composer.currentLocals();
          UiModifier boxModifier = ListUtils.materialize(composer, iconBackground);
          composer.startReusableNode();
          if (composer.inserting) {
            composer.createNode(nodeFactory);
          } else {
            composer.useNode();
          }
          NodeUpdater.update(setMeasurePolicy, composer, boxPolicy);
          NodeUpdater.update(setLocals, composer, boxLocals);
          LogHelper.updateKeyHash(boxKeyHash, composer, setKeyHash, composer);
          NodeUpdater.update(setModifier, composer, boxModifier);
          PlaylistSourceType type = source.type;
          int[] ordinalMap = SourceTypeSwitchMap.$SwitchMap$unnamed$SourceType;
          IconAsset typeIcon;
          // The generated ordinal map translates the source type into switch cases 1 to 3. An
          // unmapped type calls `noWhenBranch` and returns null.
          switch (ordinalMap[type.ordinal()]) {
            case 1:
              typeIcon = LinkIcons.link();
              break;
            case 2:
              typeIcon = UiKit.fileIcon();
              break;
            case 3:
              typeIcon = ServerIcons.server();
              break;
            default:
              SpacingHelper.noWhenBranch();
              return null;
          }
          ColorScheme iconColors = (ColorScheme) composer.consume(colorsKey);
          long iconTint = iconColors.iconTint;
          IconViews.icon(typeIcon, null, SizeModifiers.size(emptyModifier, 30.0F), iconTint, composer, 432, 0);
          composer.end(true);

          // A 14dp gap, then a column with weight 1 that takes the row's remaining width for the
          // title and subtitle.
          Spacers.spacer(composer, SizeModifiers.width(emptyModifier, 14.0F));
          WeightModifier weight = new WeightModifier(1.0F, true);
          VerticalArrangement top = UiKit.TOP;
          HorizontalAlignment start = UiDefaults.START_HORIZONTAL;
          ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0);
          int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
          LocalsMap columnLocals = composer.currentLocals();
          UiModifier columnModifier = ListUtils.materialize(composer, weight);
          composer.startReusableNode();
          if (composer.inserting) {
            composer.createNode(nodeFactory);
          } else {
            composer.useNode();
          }
          NodeUpdater.update(setMeasurePolicy, composer, columnPolicy);
          NodeUpdater.update(setLocals, composer, columnLocals);
          LogHelper.updateKeyHash(columnKeyHash, composer, setKeyHash, composer);
          NodeUpdater.update(setModifier, composer, columnModifier);
          String name = source.name;
          LocalKey typographyKey = TypographyLocal.LOCAL_TYPOGRAPHY;
          TextViews.text(name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
              ((TextStyles) composer.consume(typographyKey)).titleStyle, composer, 0, 0, 131070);
          String typeLabel;
          // The second switch over the same ordinal map picks the type label; the same
          // unmapped-type handling applies.
          switch (ordinalMap[type.ordinal()]) {
            case 1:
              typeLabel = "Lien M3U";
              break;
            case 2:
              typeLabel = "Fichier";
              break;
            case 3:
              typeLabel = "Acc\u00e8s Xtream";
              break;
            default:
              SpacingHelper.noWhenBranch();
              return null;
          }
          String host = source.host;
          // `listOfNotNull` drops the host when it is null or the type is `M3U_FILE`. So an
          // `M3U_FILE` source shows only its label, while another type with host h shows the
          // label, " · " and h.
          String subtitle = CollectionText.joinToString(
              CollectionsKt.listOfNotNull(new String[]{typeLabel, host == null || type == PlaylistSourceType.M3U_FILE ? null : host}),
              " \u00b7 ", null, null, null, 62);
          TextStyle captionStyle = ((TextStyles) composer.consume(typographyKey)).captionStyle;
          TextViews.text(subtitle, null, ((ColorScheme) composer.consume(colorsKey)).mutedText, 0L, null, null, 0L, null,
              0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066);
          // The first `end` closes the text column and the second closes the header row.
          composer.end(true);
          composer.end(true);

          Spacers.spacer(composer, SizeModifiers.height(emptyModifier, 16.0F));
          // Without a status message the card shows statistics, info lines and any last error.
          // Otherwise it shows the message with an indeterminate-style linear bar. Each branch
          // uses its own group key.
          if (statusMessage == null) {
            composer.startReplaceGroup(557868331);
            FillModifier fillWidth = SizeModifiers.FILL_MAX_WIDTH;
            RowMeasurePolicy statsPolicy = RowPolicies.rowMeasurePolicy(UiKit.SPACED, UiDefaults.TOP_VERTICAL, composer, 6);
            int statsKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap statsLocals = composer.currentLocals();
            UiModifier statsModifier = ListUtils.materialize(composer, fillWidth);
            composer.startReusableNode();
            if (composer.inserting) {
              composer.createNode(nodeFactory);
            } else {
              composer.useNode();
            }
            NodeUpdater.update(setMeasurePolicy, composer, statsPolicy);
            NodeUpdater.update(setLocals, composer, statsLocals);
            LogHelper.updateKeyHash(statsKeyHash, composer, setKeyHash, composer);
            NodeUpdater.update(setModifier, composer, statsModifier);
            // Channel, movie and series counts are laid out in one full-width row using the
            // `SPACED` arrangement.
            StatViews.statItem("Cha\u00eenes", source.channelCount, composer, 6);
            StatViews.statItem("Films", source.movieCount, composer, 6);
            StatViews.statItem("S\u00e9ries", source.seriesCount, composer, 6);
            composer.end(true);

            // Info lines are collected first, so zero, one or two caption lines follow: the update
            // time when `updatedAt` is set, and a loading notice when `loading` is true.
            ListBuilder lines = ListUtils.newList();
            Number updatedAt = source.updatedAt;
            if (updatedAt != null) {
              long updatedMillis = updatedAt.longValue();
              // `updatedAt` is treated as epoch milliseconds and formatted with a long date and a
              // short time in the default locale.
              lines.add("Mise \u00e0 jour le "
                  + DateFormat.getDateTimeInstance(1, 3).format(new Date(updatedMillis)));
            }
            if (this.loading) {
              lines.add("Chargement du guide des programmes\u2026");
            }
            ListBuilder builtLines = ListUtils.build(lines);
            // The loop's texts sit in one group because their number varies between zero and two.
            composer.startReplaceGroup(-1644554908);
            ListIterator iterator = builtLines.listIterator(0);
            while (iterator.hasNext()) {
              String line = (String) iterator.next();
              TextStyle lineStyle = ((TextStyles) composer.consume(TypographyLocal.LOCAL_TYPOGRAPHY)).captionStyle;
              long lineColor = ((ColorScheme) composer.consume(ColorLocals.LOCAL_COLORS)).mutedText;
              TextViews.text(line, Paddings.padding(SizeModifiers.FILL_MAX_WIDTH, 0.0F, 6.0F, 0.0F, 0.0F, 13), lineColor, 0L,
                  null, null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, lineStyle, composer, 48, 0, 130040);
            }
            composer.end(false);
            String lastError = source.lastError;
            // A non-null `lastError` adds an 8dp gap and a full-width caption in the error colour;
            // both paths open and close a group with distinct keys.
            if (lastError == null) {
              composer.startReplaceGroup(558665650);
              composer.end(false);
            } else {
              composer.startReplaceGroup(558665651);
              Spacers.spacer(composer, SizeModifiers.height(emptyModifier, 8.0F));
              TextStyle errorStyle = ((TextStyles) composer.consume(TypographyLocal.LOCAL_TYPOGRAPHY)).captionStyle;
              long errorColor = ((ColorScheme) composer.consume(ColorLocals.LOCAL_COLORS)).errorText;
              TextViews.text(lastError, SizeModifiers.FILL_MAX_WIDTH, errorColor, 0L, null, null, 0L, new TextAlignValue(3),
                  0L, 0, false, 0, 0, errorStyle, composer, 48, 0, 130040);
              composer.end(false);
            }
            composer.end(false);
          } else {
            composer.startReplaceGroup(557547264);
            TextStyle bodyStyle = ((TextStyles) composer.consume(typographyKey)).bodyStyle;
            FillModifier fillWidth = SizeModifiers.FILL_MAX_WIDTH;
            TextViews.text(statusMessage, fillWidth, 0L, 0L, null, null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0,
                bodyStyle, composer, 48, 0, 130044);
            Spacers.spacer(composer, SizeModifiers.height(emptyModifier, 8.0F));
            ProgressIndicators.linear(UiKit.clip(SizeModifiers.height(fillWidth, 8.0F), RoundedShapes.roundedShape()), 0L, 0L, 0,
                0.0F, composer, 0);
            composer.end(false);
          }
          Spacers.spacer(composer, SizeModifiers.height(emptyModifier, 16.0F));
          FillModifier fillWidth = SizeModifiers.FILL_MAX_WIDTH;
          IconAsset openIcon = Spacers.openIcon();
          // The "Ouvrir" button is enabled only when `statusMessage` is null, that is, when no
          // operation status is being shown.
          UiKit.primaryButton(390, 0, onOpen, composer, openIcon, fillWidth, "Ouvrir", statusMessage == null);
          Spacers.spacer(composer, SizeModifiers.height(emptyModifier, 12.0F));
          // The remaining action callbacks, the status message and the source are passed to
          // `SourceActions`, remembered under a fixed key. They are laid out in a full-width flow
          // row with 8dp spacing both ways.
          FlowLayouts.flowRow(fillWidth, new SpacedArrangement(8.0F, true, new SpacingHelper((byte) 4)),
              new SpacedArrangement(8.0F, true, new SpacingHelper((byte) 5)), null, 0, 0,
              Lambdas.remember(1687286466,
                  new SourceActions(parentIndex, statusMessage, source, midRight, fullLeft, fullRight, midLeft), composer),
              composer, 1573302);
        } else {
          result = unit;
          composer.skipToGroupEnd();
        }
        return result;
      }
    }
  }
}
