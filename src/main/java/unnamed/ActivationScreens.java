/*
 * Builds the activation screen shown while a device's subscription is checked or blocked, plus
 * helpers that turn contact details into mailto and WhatsApp links. ActivationScreen shows a
 * spinner in the Verifying state. Every other state is mapped to a Panel (icon, title, message,
 * contact action), which is drawn through three remembered blocks: header, device codes and
 * actions. These sit side by side on wide screens and are stacked otherwise. CopyableRow renders
 * one label/value line that copies its value when tapped. buildMailtoUri and buildWhatsAppUrl both
 * send their text through urlEncode, and checked exceptions are rethrown unchecked through
 * rethrow.
 */
package unnamed;

import android.content.Context;

import java.net.URI;
import java.net.URLEncoder;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * Écrans d'activation et utilitaires de contact (mailto, WhatsApp).
 */
public abstract class ActivationScreens {

    /**
     * Composition-local key whose value comes from a default provider factory; it is assigned in
     * the static initializer below, so it is non-null once the class is loaded.
     */
    public static final ProviderKey thisType;
    /**
     * Key built with a supplier that returns Boolean.FALSE.
     */
    public static final ProviderKey IS_ACTIVE = new ProviderKey(() -> Boolean.FALSE);

    static {
        DefaultProviderFactory factory = new DefaultProviderFactory((byte) 0);
        thisType = new ProviderKey(factory, (byte) 1);
    }

    /**
     * Renders the whole activation screen for the given state and registers StatusPanelUpdater so
     * it can be redrawn with the same arguments. The Verifying state returns early after drawing a
     * centred spinner and caption. Every other state becomes a Panel laid out through three
     * remembered blocks. Callers pass the composer and a changed bitmask, and the method ORs in
     * its own per-parameter codes before deciding whether to run the body.
     */
    public static final void ActivationScreen(final ActivationState uiState, final DeviceIdentity deviceIdentity, final ZeroArgFunction onRetry, Composer $composer, final int $changed) {
        HorizontalAlignment centerHorizontally = UiDefaults.centerHorizontally;
        Integer contentChanged = 6;
        $composer.startRestartGroup(1774616430);
        int parentGroup;
        // Records where the group stack starts. The sign tells the early-return path which stack
        // to unwind: negative means the writer was active (inserting), positive means the reader.
        if ($composer.inserting) {
            parentGroup = -$composer.writer.parent;
        } else {
            parentGroup = $composer.reader.parent;
        }
        // Each parameter adds one code: 4 or 2 for uiState, 32 or 16 for deviceIdentity, 256 or
        // 128 for onRetry. The higher value means the composer saw a change.
        int dirty = $changed | ($composer.changed(uiState) ? 4 : 2) | ($composer.changed(deviceIdentity) ? 32 : 16) | ($composer.changedInstance(onRetry) ? 256 : 128);
        RestartScope scope;
        StatusPanelUpdater updater;
        // Masking with 0x93 keeps bits 0, 1, 4 and 7. The result equals 146 (2+16+128) only when
        // all three parameters reported the lower code and bit 0 is clear; that is the case where
        // the body may be skipped.
        if ($composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // Background is a solid fill plus a gradient with three stops: the accent tinted to
            // 18% alpha, then the background color twice.
            ColorLong[] jArr = new ColorLong[3];
            ProviderKey providerKey = ThemeColors.local;
            long b = ((AppColors) $composer.consume(providerKey)).background;
            FillModifier c2 = Dimens.fillMaxSize;
            Modifier k = Backgrounds.withColor(c2, b, UiBasics.rectangleShape);
            long tinted = ColorLong.withAlpha(0.18F, ((AppColors) $composer.consume(providerKey)).accent);
            jArr[0] = new ColorLong(tinted);
            jArr[1] = new ColorLong(b);
            jArr[2] = new ColorLong(b);
            Modifier j = Backgrounds.withBrush(k, Brushes.gradient(Utils.listOf(jArr)));
            // Outer box that centres its content. The node setup here (create or reuse the node,
            // then set measure policy, locals, key hash and modifier) repeats for every layout
            // node below.
            MeasurePolicy a = BoxLayout.measurePolicy(UiDefaults.center, false);
            int c = Long.hashCode($composer.compoundKeyHash);
            LocalsMap locals = $composer.currentLocals();
            Modifier modifier = Utils.materialize($composer, j);
            UiNode.companion.getClass();
            $composer.startReusableNode();
            boolean inserting = $composer.inserting;
            NodeFactory nodeFactory = NodeConstructors.uiNode;
            if (inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiDefaults.setMeasurePolicy;
            UiSupport.set(setMeasurePolicy, $composer, a);
            NodeSetter setLocals = UiDefaults.setLocals;
            UiSupport.set(setLocals, $composer, locals);
            Integer keyHash = c;
            NodeSetter setKeyHash = UiDefaults.setKeyHash;
            UiSupport.set(setKeyHash, $composer, keyHash);
            UiSupport.refreshKeyHash($composer);
            NodeSetter setModifier = UiDefaults.setModifier;
            UiSupport.set(setModifier, $composer, modifier);
            $composer.startReplaceGroup(-766849680);
            // Verifying is handled first and returns before any panel or icon is built.
            boolean verifying = uiState instanceof VerifyingState;
            EmptyModifier emptyModifier = EmptyModifier.instance;
            if (verifying) {
                $composer.startReplaceGroup(-767034689);
                ColumnPolicy columnPolicy = ColumnLayout.rememberPolicy(UiBasics.centerArrangement, centerHorizontally, $composer, 54);
                int i = Long.hashCode($composer.compoundKeyHash);
                LocalsMap columnLocals = $composer.currentLocals();
                Modifier modifierC = Utils.materialize($composer, c2);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(nodeFactory);
                } else {
                    $composer.useNode();
                }
                UiSupport.set(setMeasurePolicy, $composer, columnPolicy);
                UiSupport.set(setLocals, $composer, columnLocals);
                CommonHelpers.applyKeyHash(i, $composer, setKeyHash, $composer);
                UiSupport.set(setModifier, $composer, modifierC);
                UiBasics.listenInsets(null, $composer, 0, 1);
                Spacers.spacer($composer, Dimens.height(emptyModifier, 32.0F));
                ProgressIndicator.circular(Dimens.size(emptyModifier, 52.0F), 0L, 5.0F, 0L, 0, 0.0F, $composer, 390, 58);
                Spacers.spacer($composer, Dimens.height(emptyModifier, 20.0F));
                TextStyleHolder b2 = ((StringResources) $composer.consume(TextStyles.local)).bodyStyle;
                Texts.text("V\u00e9rification de votre abonnement\u2026", null, 0L, 0L, null, null, 0L, new TextAlignment(3), 0L, 0,
                        false, 0, 0, b2, $composer, 6, 0, 130046);
                $composer.endGroup(true);
                // Referme les groupes encore ouverts avant le retour anticipé.
                if (parentGroup < 0) {
                    // Insertion case: groups are ended on the writer until its parent index is
                    // back at or below the recorded one.
                    int target = -parentGroup;
                    GroupWriter writer = $composer.writer;
                    while (true) {
                        int current = writer.parent;
                        if (current <= target) {
                            break;
                        }
                        $composer.endGroup(writer.isNode(current));
                    }
                } else {
                    // Reader case: any groups still being inserted are closed first, then reader
                    // groups are ended down to the recorded parent.
                    if ($composer.inserting) {
                        GroupWriter writer = $composer.writer;
                        while ($composer.inserting) {
                            $composer.endGroup(writer.isNode(writer.parent));
                        }
                    }
                    GroupReader reader = $composer.reader;
                    while (true) {
                        int current = reader.parent;
                        if (current <= parentGroup) {
                            break;
                        }
                        $composer.endGroup(reader.isNode(current));
                    }
                }
                // The restart scope is closed and given its update block here because this path
                // returns before the normal exit at the end of the method.
                scope = $composer.endRestartGroup();
                if (scope != null) {
                    updater = new StatusPanelUpdater(uiState, deviceIdentity, onRetry, $changed, (byte) 0);
                    scope.updateBlock = updater;
                    return;
                }
                return;
            }
            $composer.startReplaceGroup(-766528242);
            $composer.endGroup(false);
            Panel panel;
            // Expired state: the calendar icon is built once from path data and cached in a static
            // field, so later compositions reuse it.
            if (uiState instanceof ExpiredState) {
                ImageVector EventBusy = EventIcons.eventBusy;
                if (EventBusy == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder("Filled.EventBusy", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = PathDefaults.defaultFillType;
                    long black = ColorLong.BLACK;
                    SolidFill fill = new SolidFill(black);
                    PathBuilder str$default = new PathBuilder((byte) 1);
                    str$default.moveTo(9.31F, 17.0F);
                    str$default.lineToRelative(2.44F, -2.44F);
                    str$default.lineTo(14.19F, 17.0F);
                    str$default.lineToRelative(1.06F, -1.06F);
                    str$default.lineToRelative(-2.44F, -2.44F);
                    str$default.lineToRelative(2.44F, -2.44F);
                    str$default.lineTo(14.19F, 10.0F);
                    str$default.lineToRelative(-2.44F, 2.44F);
                    str$default.lineTo(9.31F, 10.0F);
                    str$default.lineToRelative(-1.06F, 1.06F);
                    str$default.lineToRelative(2.44F, 2.44F);
                    str$default.lineToRelative(-2.44F, 2.44F);
                    str$default.lineTo(9.31F, 17.0F);
                    str$default.close();
                    str$default.moveTo(19.0F, 3.0F);
                    str$default.horizontalLineToRelative(-1.0F);
                    str$default.lineTo(18.0F, 1.0F);
                    str$default.horizontalLineToRelative(-2.0F);
                    str$default.verticalLineToRelative(2.0F);
                    str$default.lineTo(8.0F, 3.0F);
                    str$default.lineTo(8.0F, 1.0F);
                    str$default.lineTo(6.0F, 1.0F);
                    str$default.verticalLineToRelative(2.0F);
                    str$default.lineTo(5.0F, 3.0F);
                    str$default.curveToRelative(-1.11F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                    str$default.lineTo(3.0F, 19.0F);
                    str$default.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                    str$default.horizontalLineToRelative(14.0F);
                    str$default.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    str$default.lineTo(21.0F, 5.0F);
                    str$default.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                    str$default.close();
                    str$default.moveTo(19.0F, 19.0F);
                    str$default.lineTo(5.0F, 19.0F);
                    str$default.lineTo(5.0F, 8.0F);
                    str$default.horizontalLineToRelative(14.0F);
                    str$default.verticalLineToRelative(11.0F);
                    str$default.close();
                    ImageVectorBuilder.addPath(builder, str$default.nodes, fill);
                    EventBusy = builder.build();
                    EventIcons.eventBusy = EventBusy;
                }
                ExpiredState uiState2 = (ExpiredState) uiState;
                // The end date is formatted with a French pattern (day, full month name, year) and
                // embedded in the renewal message.
                String str = CommonHelpers.concat("Votre acc\u00e8s a pris fin le ",
                        uiState2.endDate.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.FRENCH)),
                        ". Contactez-nous pour le renouveler.");
                ContactAction action = uiState2.action;
                panel = new Panel(EventBusy, "Abonnement termin\u00e9", str, action);
            } else if (uiState instanceof NetworkErrorState) {
                // Network error: the Wi-Fi-off icon uses the same build-once-and-cache pattern.
                ImageVector WifiOff = WifiIcons.wifiOff;
                if (WifiOff == null) {
                    ImageVectorBuilder builder2 = new ImageVectorBuilder("Filled.WifiOff", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = PathDefaults.defaultFillType;
                    long black = ColorLong.BLACK;
                    SolidFill fill = new SolidFill(black);
                    PathBuilder path = new PathBuilder((byte) 1);
                    path.moveTo(22.99F, 9.0F);
                    path.curveTo(19.15F, 5.16F, 13.8F, 3.76F, 8.84F, 4.78F);
                    path.lineToRelative(2.52F, 2.52F);
                    path.curveToRelative(3.47F, -0.17F, 6.99F, 1.05F, 9.63F, 3.7F);
                    path.lineToRelative(2.0F, -2.0F);
                    path.close();
                    path.moveTo(18.99F, 13.0F);
                    path.curveToRelative(-1.29F, -1.29F, -2.84F, -2.13F, -4.49F, -2.56F);
                    path.lineToRelative(3.53F, 3.53F);
                    path.lineToRelative(0.96F, -0.97F);
                    path.close();
                    path.moveTo(2.0F, 3.05F);
                    path.lineTo(5.07F, 6.1F);
                    path.curveTo(3.6F, 6.82F, 2.22F, 7.78F, 1.0F, 9.0F);
                    path.lineToRelative(1.99F, 2.0F);
                    path.curveToRelative(1.24F, -1.24F, 2.67F, -2.16F, 4.2F, -2.77F);
                    path.lineToRelative(2.24F, 2.24F);
                    path.curveTo(7.81F, 10.89F, 6.27F, 11.73F, 5.0F, 13.0F);
                    path.verticalLineToRelative(0.01F);
                    path.lineTo(6.99F, 15.0F);
                    path.curveToRelative(1.36F, -1.36F, 3.14F, -2.04F, 4.92F, -2.06F);
                    path.lineTo(18.98F, 20.0F);
                    path.lineToRelative(1.27F, -1.26F);
                    path.lineTo(3.29F, 1.79F);
                    path.lineTo(2.0F, 3.05F);
                    path.close();
                    path.moveTo(9.0F, 17.0F);
                    path.lineToRelative(3.0F, 3.0F);
                    path.lineToRelative(3.0F, -3.0F);
                    path.curveToRelative(-1.65F, -1.66F, -4.34F, -1.66F, -6.0F, 0.0F);
                    path.close();
                    ImageVectorBuilder.addPath(builder2, path.nodes, fill);
                    WifiOff = builder2.build();
                    WifiIcons.wifiOff = WifiOff;
                }
                ContactAction action = ((NetworkErrorState) uiState).action;
                panel = new Panel(WifiOff, "Connexion impossible",
                        "V\u00e9rifiez que votre t\u00e9l\u00e9phone est connect\u00e9 \u00e0 Internet, puis r\u00e9essayez.",
                        action);
            } else if (uiState instanceof NotActivatedState) {
                ImageVector Info = UiSupport.infoIcon();
                NotActivatedState uiState3 = (NotActivatedState) uiState;
                String str2 = uiState3.customMessage;
                // A blank custom message is treated like a missing one, so both fall back to the
                // same default text.
                if (str2 != null) {
                    if (StringPrefixUtils.isBlank(str2)) {
                        str2 = null;
                    }
                    if (str2 == null) {
                        str2 = "Pour profiter de vos cha\u00eenes, films et s\u00e9ries, envoyez-nous l'adresse MAC et la cl\u00e9 ci-dessous. Nous activons votre appareil rapidement.";
                    }
                } else {
                    str2 = "Pour profiter de vos cha\u00eenes, films et s\u00e9ries, envoyez-nous l'adresse MAC et la cl\u00e9 ci-dessous. Nous activons votre appareil rapidement.";
                }
                ContactAction action = uiState3.action;
                panel = new Panel(Info, "Appareil non activ\u00e9", str2, action);
            } else if (uiState instanceof TamperedState) {
                ImageVector Info2 = UiSupport.infoIcon();
                // Tampered state: the message names the download host only when resolveHost
                // returns one; otherwise the sentence simply ends with a period.
                String host = resolveHost();
                String text = "Cette copie de Lumio Box a \u00e9t\u00e9 modifi\u00e9e et ne peut pas \u00eatre utilis\u00e9e. T\u00e9l\u00e9chargez la version officielle"
                        .concat(host != null ? CommonHelpers.concat(" sur ", host, ".") : ".");
                ContactAction action = ((TamperedState) uiState).action;
                panel = new Panel(Info2, "Application modifi\u00e9e", text, action);
            } else {
                // Any other state gets an empty title and message and no contact action.
                ImageVector LocationOn = UiSupport.infoIcon();
                panel = new Panel(LocationOn, "", "", null);
            }
            // A wide screen switches to the two-column layout and the larger horizontal padding.
            boolean wide = ((ScreenInfo) $composer.consume(ScreenInfoLocal.local)).isWide;
            Context current = (Context) $composer.consume(ContextAmbient.local);
            // Prefilled contact text with the device's MAC address and key on separate lines; it
            // is passed to the action block together with the Context.
            String str3 = "Bonjour, je souhaite activer Lumio Box sur mon appareil.\nAdresse MAC : " + deviceIdentity.macAddress
                    + "\nCl\u00e9 appareil : " + deviceIdentity.deviceKey;
            String title = panel.title;
            String message = panel.message;
            ImageVector icon = panel.icon;
            // These three remembered blocks are shared by both layouts: header (title, message,
            // icon), device codes, and actions (contact action, state, retry, prefilled text).
            ComposableBlock composableOC0 = Lambdas.remember(1723255227, new PanelHeader(wide, title, message, icon), $composer);
            ComposableBlock composableOC02 = Lambdas.remember(-953452894, new DeviceCodes(deviceIdentity, (byte) 0), $composer);
            ContactAction a2 = panel.action;
            ComposableBlock composableOC03 = Lambdas.remember(-1707086919, new ComposeLambda2(a2, wide, uiState, onRetry, str3, current), $composer);
            WeakHashMap insetsViews = InsetsHolder.viewMap;
            // Content fills the screen, is padded by the safe-area insets, scrolls vertically and
            // gets 48 (wide) or 24 (narrow) horizontal padding, with 24 vertical.
            Modifier contentModifier = Paddings.symmetric(Scrolling.vertical(InsetsPadding.apply(c2, Insets.current($composer).safeArea), Scrolling.rememberState($composer)), wide ? 48.0F : 24.0F, 24.0F);
            VerticalArrangement topArrangement = UiBasics.topArrangement;
            ColumnPolicy contentPolicy = ColumnLayout.rememberPolicy(topArrangement, centerHorizontally, $composer, 48);
            int i2 = Long.hashCode($composer.compoundKeyHash);
            LocalsMap ocC2 = $composer.currentLocals();
            Modifier modifierC2 = Utils.materialize($composer, contentModifier);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            UiSupport.set(setMeasurePolicy, $composer, contentPolicy);
            UiSupport.set(setLocals, $composer, ocC2);
            CommonHelpers.applyKeyHash(i2, $composer, setKeyHash, $composer);
            UiSupport.set(setModifier, $composer, modifierC2);
            UiBasics.listenInsets(null, $composer, 0, 1);
            // Wide layout: a full-width row with 48 spacing between two equal-weight columns,
            // header and codes on the left, actions on the right.
            if (wide) {
                $composer.startReplaceGroup(-700204049);
                Spacers.spacer($composer, Dimens.height(emptyModifier, 12.0F));
                FillModifier fillMaxWidth = Dimens.fillMaxWidth;
                SharedFunctions alignment = new SharedFunctions((byte) 5);
                RowPolicy rowPolicy = RowLayout.rememberPolicy(new SpacedArrangement(48.0F, true, alignment), UiDefaults.centerVertically, $composer, 54);
                int iX = Long.hashCode($composer.compoundKeyHash);
                LocalsMap ocJ = $composer.currentLocals();
                Modifier modifierC3 = Utils.materialize($composer, fillMaxWidth);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(nodeFactory);
                } else {
                    $composer.useNode();
                }
                UiSupport.set(setMeasurePolicy, $composer, rowPolicy);
                UiSupport.set(setLocals, $composer, ocJ);
                CommonHelpers.applyKeyHash(iX, $composer, setKeyHash, $composer);
                UiSupport.set(setModifier, $composer, modifierC3);
                WeightModifier sVar = new WeightModifier(1.0F, true);
                ColumnPolicy jVarA3 = ColumnLayout.rememberPolicy(topArrangement, centerHorizontally, $composer, 48);
                int cX = Long.hashCode($composer.compoundKeyHash);
                LocalsMap ocC3 = $composer.currentLocals();
                Modifier modifierC4 = Utils.materialize($composer, sVar);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(nodeFactory);
                } else {
                    $composer.useNode();
                }
                UiSupport.set(setMeasurePolicy, $composer, jVarA3);
                UiSupport.set(setLocals, $composer, ocC3);
                CommonHelpers.applyKeyHash(cX, $composer, setKeyHash, $composer);
                UiSupport.set(setModifier, $composer, modifierC4);
                composableOC0.invoke($composer, contentChanged);
                Spacers.spacer($composer, Dimens.height(emptyModifier, 16.0F));
                composableOC02.invoke($composer, contentChanged);
                $composer.endGroup(true);
                WeightModifier sVar2 = new WeightModifier(1.0F, true);
                ColumnPolicy jVarA4 = ColumnLayout.rememberPolicy(topArrangement, centerHorizontally, $composer, 48);
                int cX2 = Long.hashCode($composer.compoundKeyHash);
                LocalsMap ocC4 = $composer.currentLocals();
                Modifier modifierC5 = Utils.materialize($composer, sVar2);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(nodeFactory);
                } else {
                    $composer.useNode();
                }
                UiSupport.set(setMeasurePolicy, $composer, jVarA4);
                UiSupport.set(setLocals, $composer, ocC4);
                CommonHelpers.applyKeyHash(cX2, $composer, setKeyHash, $composer);
                UiSupport.set(setModifier, $composer, modifierC5);
                composableOC03.invoke($composer, contentChanged);
                // Closing order: the right column node, then the row node, then the wide replace
                // group.
                $composer.endGroup(true);
                $composer.endGroup(true);
                $composer.endGroup(false);
            } else {
                // Narrow layout: the three blocks stacked in one column, separated by 32, 28 and
                // 24 spacers.
                $composer.startReplaceGroup(-699444239);
                Spacers.spacer($composer, Dimens.height(emptyModifier, 32.0F));
                composableOC0.invoke($composer, contentChanged);
                Spacers.spacer($composer, Dimens.height(emptyModifier, 28.0F));
                composableOC02.invoke($composer, contentChanged);
                Spacers.spacer($composer, Dimens.height(emptyModifier, 24.0F));
                composableOC03.invoke($composer, contentChanged);
                $composer.endGroup(false);
            }
            // Closes, in order, the content column node, the replace group opened before the state
            // checks, and the outer box node.
            $composer.endGroup(true);
            $composer.endGroup(false);
            $composer.endGroup(true);
        } else {
            // Nothing changed, so the previous output is kept without running the body.
            $composer.skipToGroupEnd();
        }
        scope = $composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // Registers the restart block so the screen can be redrawn with the same arguments.
        updater = new StatusPanelUpdater(uiState, deviceIdentity, onRetry, $changed, (byte) 1);
        scope.updateBlock = updater;
    }

    /**
     * Draws a rounded card row showing a label above its value, with a copy icon; tapping the row
     * runs CopyToClipboard with the value and label. Only value contributes a change code (32 or
     * 16). The body is skipped when masking with 0x13 gives 18, meaning value reported no change
     * and the caller's low bits read 2.
     */
    public static final void CopyableRow(final String label, final String value, Composer $composer, final int $changed) {
        $composer.startRestartGroup(1454334072);
        int i2 = $changed | ($composer.changed(value) ? 32 : 16);
        boolean unchanged = false;
        if ($composer.shouldExecute(i2 & 1, (i2 & 0x13) != 18)) {
            ClipboardHolder clipboardHolder = (ClipboardHolder) $composer.consume(ClipboardLocal.local);
            Context current = (Context) $composer.consume(ContextAmbient.local);
            Modifier clickOptions = UiBasics.clip(Dimens.fillMaxWidth, RoundedShapes.of(18.0F));
            ProviderKey providerKey = ThemeColors.local;
            Modifier modifierK = Backgrounds.withColor(clickOptions, ((AppColors) $composer.consume(providerKey)).cardBackground, UiBasics.rectangleShape);
            // The click handler is rebuilt only when the clipboard holder, the value or the
            // context changes, or when nothing has been remembered yet. Otherwise the stored
            // instance is reused, which keeps the click modifier stable across redraws.
            boolean zH = $composer.changedInstance(clipboardHolder) | ((i2 & 0x70) == 32 ? true : unchanged) | $composer.changedInstance(current);
            Object objL = $composer.rememberedValue();
            if (zH || objL == Remembered.EMPTY) {
                objL = new CopyToClipboard(clipboardHolder, current, value, label);
                $composer.updateRememberedValue(objL);
            }
            // The click description is "Copier " followed by the label; the clickable area is then
            // padded 16 horizontally and 14 vertically.
            Modifier modifierQ = Paddings.symmetric(Clickables.onClick(modifierK, (ZeroArgFunction) objL, false, "Copier ".concat(label), 0, 0.98F, null, $composer, 106), 16.0F, 14.0F);
            VerticalAlignment alignmentC = UiDefaults.centerVertically;
            RowPolicy jVarA = RowLayout.rememberPolicy(UiBasics.startArrangement, alignmentC, $composer, 48);
            int i3 = Long.hashCode($composer.compoundKeyHash);
            LocalsMap ocC = $composer.currentLocals();
            Modifier modifierM = Utils.materialize($composer, modifierQ);
            UiNode.companion.getClass();
            $composer.startReusableNode();
            boolean inserting = $composer.inserting;
            NodeFactory nodeFactory = NodeConstructors.uiNode;
            if (inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiDefaults.setMeasurePolicy;
            UiSupport.set(setMeasurePolicy, $composer, jVarA);
            NodeSetter setLocals = UiDefaults.setLocals;
            UiSupport.set(setLocals, $composer, ocC);
            Integer keyHash = i3;
            NodeSetter setKeyHash = UiDefaults.setKeyHash;
            UiSupport.set(setKeyHash, $composer, keyHash);
            UiSupport.refreshKeyHash($composer);
            NodeSetter setModifier = UiDefaults.setModifier;
            UiSupport.set(setModifier, $composer, modifierM);
            // The weighted column takes the remaining width, so the copy icon stays at the end of
            // the row.
            WeightModifier i22Var = new WeightModifier(1.0F, true);
            HorizontalAlignment centerHorizontally = UiDefaults.centerHorizontally;
            ColumnPolicy jVarA2 = ColumnLayout.rememberPolicy(UiBasics.topArrangement, centerHorizontally, $composer, 48);
            int i5 = Long.hashCode($composer.compoundKeyHash);
            LocalsMap ocC2 = $composer.currentLocals();
            Modifier modifierC = Utils.materialize($composer, i22Var);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            UiSupport.set(setMeasurePolicy, $composer, jVarA2);
            UiSupport.set(setLocals, $composer, ocC2);
            CommonHelpers.applyKeyHash(i5, $composer, setKeyHash, $composer);
            UiSupport.set(setModifier, $composer, modifierC);
            ProviderKey providerKey2 = TextStyles.local;
            TextStyleHolder styleST = ((StringResources) $composer.consume(providerKey2)).labelStyle;
            Texts.text(label, null, ((AppColors) $composer.consume(providerKey)).mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, styleST, $composer, 6, 0, 131066);
            TextStyleHolder styleST2 = ((StringResources) $composer.consume(providerKey2)).valueStyle;
            long jB = ((AppColors) $composer.consume(providerKey)).accent;
            TextAlignment nl4Var = new TextAlignment(3);
            // Shifting right by 3 moves value's change code (bits 4–5) into bits 1–2, the
            // first-parameter position the text call reads.
            Texts.text(value, null, jB, 0L, null, Fonts.emphasis, 0L, nl4Var, 0L, 0, false, 0, 0, styleST2, $composer, i2 >> 3 & 0xe, 0, 129914);
            $composer.endGroup(true);
            Spacers.spacer($composer, Dimens.width(EmptyModifier.instance, 8.0F));
            IconView.icon(CopyIcons.contentCopy(), "Copier", null, ((AppColors) $composer.consume(providerKey)).mutedText, $composer, 48, 4);
            $composer.endGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope u = $composer.endRestartGroup();
        if (u != null) {
            // The restart block redraws the row with the same label and value.
            u.updateBlock = new RowRestarter((byte) 1, $changed, label, value);
        }
    }

    /**
     * Builds a mailto link. The address is inserted as given, while the fixed subject and the
     * device text are percent-encoded with urlEncode.
     */
    public static final String buildMailtoUri(String mail, String deviceId) {
        String subject = urlEncode("Activation Lumio Box");
        String body = urlEncode(deviceId);
        return CommonHelpers.builder("mailto:", mail, "?subject=", subject, "&body=").append(body).toString();
    }

    /**
     * Encodes as UTF-8 form data, then turns '+' into %20 because form encoding writes spaces as
     * '+': "a b" becomes "a+b", then "a%20b". A literal '+' in the input is already encoded as
     * %2B, so only spaces change. The checked encoding exception is rethrown without wrapping.
     */
    public static final String urlEncode(String s) {
        try {
            String strEncode = URLEncoder.encode(s, "UTF-8");
            return StringOps.replaceAll(strEncode, "+", "%20");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Parses a fixed URI and returns its host. A parse failure or a blank host yields null, which
     * the tampered-state message uses to leave the host out.
     */
    public static final String resolveHost() {
        Object host;
        try {
            host = new URI("https://lumio-box.example/devices.json").getHost();
        } catch (Throwable th) {
            host = new FailureResult(th);
        }
        // FailureResult marks a failed parse, so it maps to null just like a missing host.
        String value = (String) (host instanceof FailureResult ? null : host);
        return value != null && !StringPrefixUtils.isBlank(value) ? value : null;
    }

    /**
     * Builds a WhatsApp link from a phone number in any formatting, with the device text
     * percent-encoded as the message.
     */
    public static final String buildWhatsAppUrl(String phone, String deviceId) {
        try {
            // Keeps only digit characters, dropping spaces, dots, dashes and '+'.
            StringBuilder digitsBuilder = new StringBuilder();
            int length = phone.length();
            for (int i = 0; i < length; i++) {
                char it = phone.charAt(i);
                if (Character.isDigit(it)) {
                    ((Appendable) digitsBuilder).append(it);
                }
            }
            String digits = digitsBuilder.toString();
            // Format international : "00" retiré, numéro national à 10 chiffres préfixé par 33.
            if (StringOps.startsWith(digits, "00", false)) {
                digits = StringPrefixUtils.drop(digits, 2);
            } else if (digits.length() == 10 && StringOps.startsWith(digits, "0", false)) {
                digits = "33".concat(StringPrefixUtils.drop(digits, 1));
            }
            return "https://wa.me/" + digits + "?text=" + urlEncode(deviceId);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable without declaring or wrapping it: the cast to T is unchecked under
     * erasure, so the original exception propagates. The RuntimeException return type lets callers
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
