/*
 * Composable body of an update dialog, with two variants selected by the byte. Variant 0 draws a
 * rounded surface of limited width and passes a copy of itself with variant 1 as that surface's
 * content. Variant 1 lays out a scrollable, centered column: an icon badge, a title, a version
 * line and optional notes. Below these come controls chosen by the DownloadState held in status,
 * then a dismiss button when one is allowed. Button callbacks are remembered in the composer and
 * rebuilt only when their inputs change.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UpdateScreenContent implements SuspendFunction {
    /**
     * 0 wraps the content in the dialog surface. Any other value draws the content itself.
     */
    public final byte variant;
    public final UpdateInfo updateInfo;
    public final UpdateInstaller installer;
    public final ContentScope focusScope;
    public final Context context;
    public final Action0 onDismiss;
    /**
     * Read twice during one pass of variant 1: once to choose the controls and again to decide
     * whether to show the dismiss button.
     */
    public final MutableStateRef status;
    /**
     * Holds a Boolean that selects which permission hint text is shown.
     */
    public final MutableStateRef isFireTv;

    public UpdateScreenContent(UpdateInfo updateInfo, UpdateInstaller installer, ContentScope focusScope, Context context, Action0 onDismiss, MutableStateRef status, MutableStateRef isFireTv, byte variant) {
        this.variant = variant;
        this.updateInfo = updateInfo;
        this.installer = installer;
        this.focusScope = focusScope;
        this.context = context;
        this.onDismiss = onDismiss;
        this.status = status;
        this.isFireTv = isFireTv;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        // Colors.EMPTY acts as the empty starting chain that every padding, size and height call
        // below extends.
        Colors modifier = Colors.EMPTY;
        switch (variant) {
            case 0: {
                ComposeScopeImpl composer = (ComposeScopeImpl) p1;
                int changed = (Integer) p2;
                // shouldExecute receives bit 0 of changed and whether the low two bits differ from
                // 2; for example, changed = 2 passes false. When it declines, skipToGroupEnd keeps
                // the group's earlier output.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Shape shape = ShapeDefaults.rounded(28.0f);
                    long containerColor = ((ThemeColorSet) composer.consume(LocalThemeColors.KEY)).containerColor;
                    // 24 of padding on every side and a width capped at 560, then filling the
                    // available width up to that cap.
                    Surfaces.surface(Dimens.widthIn(ModifierChainHelper.padding(modifier, 24.0f), 0.0f, 560.0f, 1).then(Dimens.fillWidth), shape, containerColor, 0L, 0.0f, 0.0f,
                            ButtonIcons.composableLambda(-614472460, new UpdateScreenContent(this.updateInfo, this.installer, this.focusScope, this.context, onDismiss, this.status, this.isFireTv, (byte) 1),
                                    composer), composer, 12582918, 120);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ComposeScopeImpl composer = (ComposeScopeImpl) p1;
                int changed = (Integer) p2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // rememberScrollState keeps the column's scroll position across
                    // recompositions.
                    ModifierChain columnModifier = ModifierChainHelper.padding(UtilsHelper.verticalScroll(modifier, UtilsHelper.rememberScrollState(composer)), 24.0f);
                    BiasAlignment alignment = ComposeUi.CENTER_HORIZONTALLY;
                    ImageVectorTypes columnPolicy = ComposeDefaults.columnMeasurePolicy(new ContentSpec(14.0f, true, new Checks((byte) 5)), alignment, composer, 54);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalsHolder locals = composer.currentLocalMap();
                    ModifierChain materialized = ListUtils.materializeModifier(composer, columnModifier);
                    // A node is created when inserting for the first time and reused otherwise.
                    // Its measure policy, locals, key hash and modifier are then set in that
                    // order. This column node stays open until the final end(true).
                    composer.startReusableNode();
                    boolean inserting = composer.inserting;
                    SetFunction nodeFactory = ViewHolderC.NODE_FACTORY;
                    if (inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeKey setMeasurePolicy = ComposeUi.SET_MEASURE_POLICY;
                    CursorUtil.update(setMeasurePolicy, composer, columnPolicy);
                    ComposeKey setLocalMap = ComposeUi.SET_LOCAL_MAP;
                    CursorUtil.update(setLocalMap, composer, locals);
                    Integer hash = keyHash;
                    ComposeKey setKeyHash = ComposeUi.SET_KEY_HASH;
                    CursorUtil.update(setKeyHash, composer, hash);
                    CursorUtil.finishKeyHash(composer);
                    ComposeKey setModifier = ComposeUi.SET_MODIFIER;
                    CursorUtil.update(setModifier, composer, materialized);
                    // A 72-size circle clipped and filled with the theme gradient forms the badge
                    // behind the icon.
                    ModifierChain iconSize = Dimens.size(modifier, 72.0f);
                    Shape circle = ShapeDefaults.circle;
                    ModifierChain iconBackground = ProtoTypes.background(StringProvider.clip(iconSize, circle), AppTheme.gradientBrush);
                    MeasurePolicy boxPolicy = BoxLayouts.measurePolicy(ComposeUi.CENTER, false);
                    int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalsHolder boxLocals = composer.currentLocalMap();
                    ModifierChain boxMaterialized = ListUtils.materializeModifier(composer, iconBackground);
                    // The badge box follows the same create-or-reuse and update sequence. It is
                    // closed by the end(true) immediately after the icon.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    CursorUtil.update(setMeasurePolicy, composer, boxPolicy);
                    CursorUtil.update(setLocalMap, composer, boxLocals);
                    LogHelper.setKeyHash(boxKeyHash, composer, setKeyHash, composer);
                    CursorUtil.update(setModifier, composer, boxMaterialized);
                    // The update icon is built once and cached.
                    ImagePainter icon = ImageVectorCache.systemUpdate;
                    // The vector is built on a 24×24 viewport with a black fill, and the result is
                    // stored so that later passes reuse it.
                    if (icon == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.SystemUpdate", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int strokeDefault = StrokeDefaults.DEFAULT;
                        SolidColor fill = new SolidColor(ColorLong.BLACK);
                        PathBuilder path = new PathBuilder((byte) 1);
                        path.moveTo(17.0f, 1.01f);
                        path.lineTo(7.0f, 1.0f);
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.verticalLineToRelative(18.0f);
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.horizontalLineToRelative(10.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.lineTo(19.0f, 3.0f);
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -1.99f, -2.0f, -1.99f);
                        path.close();
                        path.moveTo(17.0f, 19.0f);
                        path.lineTo(7.0f, 19.0f);
                        path.lineTo(7.0f, 5.0f);
                        path.horizontalLineToRelative(10.0f);
                        path.verticalLineToRelative(14.0f);
                        path.close();
                        path.moveTo(16.0f, 13.0f);
                        path.horizontalLineToRelative(-3.0f);
                        path.lineTo(13.0f, 8.0f);
                        path.horizontalLineToRelative(-2.0f);
                        path.verticalLineToRelative(5.0f);
                        path.lineTo(8.0f, 13.0f);
                        path.lineToRelative(4.0f, 4.0f);
                        path.lineToRelative(4.0f, -4.0f);
                        path.close();
                        ImageVectorBuilder.addPath(builder, path.nodes, fill);
                        icon = builder.build();
                        ImageVectorCache.systemUpdate = icon;
                    }
                    long tint = ColorLong.WHITE;
                    // The white tint replaces the black fill, and the icon is drawn at size 38
                    // inside the 72 badge.
                    IconBuilder.icon(icon, null, Dimens.size(modifier, 38.0f), tint, composer, 3504, 0);
                    composer.end(true);
                    UpdateInfo updateInfo = this.updateInfo;
                    // A mandatory update changes the title and also hides the dismiss button
                    // further down.
                    String title = updateInfo.isMandatory() ? "Mise à jour nécessaire" : "Nouvelle version disponible";
                    ResourceKey typographyKey = LocalStringResources.KEY;
                    TextStyle titleStyle = ((StringResources) composer.consume(typographyKey)).titleStyle;
                    Texts.text(title, null, 0L, 0L, null, null, 0L, new FieldDefaults(3), 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 130046);
                    // Any suffix after a '-' is stripped from the installed version. "4.4.0" has
                    // none, so the line reads, for example, "Version 4.5.0 (vous avez la 4.4.0)".
                    String versionText = TextFormat.concat("Version ", updateInfo.version, " (vous avez la ", StringsKt.substringBefore("4.4.0", '-', "4.4.0"), ")");
                    TextStyle versionStyle = ((StringResources) composer.consume(typographyKey)).bodyStyle;
                    ResourceKey colorsKey = LocalThemeColors.KEY;
                    Texts.text(versionText, null, ((ThemeColorSet) composer.consume(colorsKey)).secondaryTextColor, 0L, null, null, 0L, new FieldDefaults(3), 0L, 0, false, 0, 0, versionStyle, composer,
                            0, 0, 130042);
                    String notes = updateInfo.notes;
                    // Blank notes are treated as absent. Each branch opens a replace group with
                    // its own key, so the composer can tell which branch ran even when the
                    // no-notes group is empty.
                    if (notes == null || StringsKt.isBlank(notes)) {
                        notes = null;
                    }
                    if (notes == null) {
                        composer.startReplaceGroup(-1832850395);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1832850394);
                        TextStyle notesStyle = ((StringResources) composer.consume(typographyKey)).bodyStyle;
                        Texts.text(notes, null, 0L, 0L, null, null, 0L, new FieldDefaults(3), 0L, 0, false, 0, 0, notesStyle, composer, 0, 0, 130046);
                        composer.end(false);
                    }
                    StateHolder statusState = this.status;
                    DownloadState state = (DownloadState) statusState.getValue();
                    boolean downloading = state instanceof Downloading;
                    EmptyValue empty = Composers.EMPTY;
                    Dimen fillWidth;
                    if (downloading) {
                        composer.startReplaceGroup(-1832617646);
                        Downloading downloadingState = (Downloading) state;
                        Number progress = downloadingState.progress;
                        String progressText = progress != null
                                ? TextFormat.surround((int) (progress.floatValue() * 100.0f), "Téléchargement… ", " %")
                                : "Téléchargement…";
                        TextStyle progressStyle = ((StringResources) composer.consume(typographyKey)).labelStyle;
                        Texts.text(progressText, null, 0L, 0L, null, null, 0L, new FieldDefaults(3), 0L, 0, false, 0, 0, progressStyle, composer, 0, 0, 130046);
                        if (progress != null) {
                            composer.startReplaceGroup(-1832313257);
                            // The provider is keyed on the state object, so each new Downloading
                            // instance gets a fresh callback.
                            boolean stateChanged = composer.changed(state);
                            Object remembered = composer.rememberedValue();
                            if (stateChanged || remembered == empty) {
                                remembered = new DownloadCallback(downloadingState, (byte) 15);
                                composer.updateRememberedValue(remembered);
                            }
                            Action0 progressProvider = (Action0) remembered;
                            fillWidth = Dimens.fillWidth;
                            // Known progress shows a determinate bar and null progress an
                            // indeterminate one. Both are full width, 8 high and clipped to the
                            // circle shape.
                            ProgressKt.linearProgress(progressProvider, StringProvider.clip(Dimens.height(fillWidth, 8.0f), circle), 0L, 0L, 0, 0.0f, null, composer, 0, 124);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1832136867);
                            fillWidth = Dimens.fillWidth;
                            ProgressKt.indeterminateProgress(StringProvider.clip(Dimens.height(fillWidth, 8.0f), circle), 0L, 0L, 0, 0.0f, composer, 0);
                            composer.end(false);
                        }
                        // Closes the outer Downloading group that was opened before the progress
                        // text.
                        composer.end(false);
                    } else {
                        // When no download is running, the unknown-source, installable, failed and
                        // idle states each get their own group and buttons.
                        boolean needsPermission = Intrinsics.areEqual(state, UnknownSourceState.INSTANCE);
                        UpdateInstaller installer = this.installer;
                        ContentScope focusScope = this.focusScope;
                        if (needsPermission) {
                            composer.startReplaceGroup(-1831901298);
                            StateHolder fireTv = this.isFireTv;
                            PreviousIcon.hint(((Boolean) fireTv.getValue()).booleanValue()
                                    ? "Autorisez l'installation : Paramètres → Ma Fire TV (ou Appareil) → Options pour les développeurs → Applications de sources inconnues → activez Kanape TV. Revenez ensuite ici."
                                    : "Android demande votre accord (une seule fois) : sur l'écran suivant, activez « Autoriser cette source », puis revenez.",
                                    composer, 0);
                            boolean installerChanged = composer.changed(installer);
                            Object remembered = composer.rememberedValue();
                            if (installerChanged || remembered == empty) {
                                remembered = new InstallerCallback(installer, fireTv, (byte) 23);
                                composer.updateRememberedValue(remembered);
                            }
                            Action0 onAllow = (Action0) remembered;
                            fillWidth = Dimens.fillWidth;
                            StringProvider.actionButton(6, 24, onAllow, composer, null, DimensKt.withFocusRequester(fillWidth, focusScope), "Autoriser l'installation", false);
                            // The non-short-circuit | makes both changed checks run on every pass,
                            // so the composer sees the same sequence of checks each time.
                            boolean inputsChanged = composer.changed(installer) | composer.changed(updateInfo);
                            Object rememberedInstall = composer.rememberedValue();
                            if (inputsChanged || rememberedInstall == empty) {
                                // Variant byte 1 here. The other UpdateInstallerCallback buttons
                                // use 0, 2 and 3.
                                rememberedInstall = new UpdateInstallerCallback(installer, updateInfo, (byte) 1);
                                composer.updateRememberedValue(rememberedInstall);
                            }
                            StringProvider.textButton("C'est fait, installer", (Action0) rememberedInstall, fillWidth, null, 0L, composer, 390, 24);
                            composer.end(false);
                        } else if (Intrinsics.areEqual(state, InstallableState.INSTANCE)) {
                            composer.startReplaceGroup(-1830869246);
                            PreviousIcon.hint("Choisissez « Installer » (ou « Mettre à jour ») dans la fenêtre d'Android. Vos réglages et votre activation sont conservés.",
                                    composer, 6);
                            boolean inputsChanged = composer.changed(installer) | composer.changed(updateInfo);
                            Object remembered = composer.rememberedValue();
                            if (inputsChanged || remembered == empty) {
                                remembered = new UpdateInstallerCallback(installer, updateInfo, (byte) 2);
                                composer.updateRememberedValue(remembered);
                            }
                            Action0 onRetryInstall = (Action0) remembered;
                            fillWidth = Dimens.fillWidth;
                            StringProvider.actionButton(6, 24, onRetryInstall, composer, null, DimensKt.withFocusRequester(fillWidth, focusScope), "Relancer l'installation", false);
                            composer.end(false);
                        } else if (state instanceof DownloadFailed) {
                            composer.startReplaceGroup(-1830495479);
                            String errorMessage = ((DownloadFailed) state).message;
                            TextStyle errorStyle = ((StringResources) composer.consume(typographyKey)).bodyStyle;
                            Texts.text(errorMessage, null, ((ThemeColorSet) composer.consume(colorsKey)).errorColor, 0L, null, null, 0L, new FieldDefaults(3), 0L, 0, false, 0, 0,
                                    errorStyle, composer, 0, 0, 130042);
                            boolean inputsChanged = composer.changed(installer) | composer.changed(updateInfo);
                            Object remembered = composer.rememberedValue();
                            if (inputsChanged || remembered == empty) {
                                remembered = new UpdateInstallerCallback(installer, updateInfo, (byte) 3);
                                composer.updateRememberedValue(remembered);
                            }
                            Action0 onRetry = (Action0) remembered;
                            fillWidth = Dimens.fillWidth;
                            StringProvider.actionButton(6, 24, onRetry, composer, null, DimensKt.withFocusRequester(fillWidth, focusScope), "Réessayer", false);
                            Context context = this.context;
                            boolean browserInputsChanged = composer.changed(context) | composer.changed(updateInfo);
                            Object rememberedBrowser = composer.rememberedValue();
                            if (browserInputsChanged || rememberedBrowser == empty) {
                                rememberedBrowser = new InstallerCallback(context, updateInfo, (byte) 21);
                                composer.updateRememberedValue(rememberedBrowser);
                            }
                            StringProvider.textButton("Télécharger avec le navigateur", (Action0) rememberedBrowser, fillWidth, null, 0L, composer, 390, 24);
                            // Shows only the part of the download URL before "/download", after
                            // removing the https prefix. If "/download" is absent, the whole
                            // remainder is shown.
                            String str8 = StringsKt.removePrefix(updateInfo.downloadUrl, "https://");
                            int i5 = StringsKt.indexOf(str8, "/download", 0, false);
                            PreviousIcon.hint("Ou depuis un autre appareil : ".concat(i5 != -1 ? str8.substring(0, i5) : str8), composer,
                                    0);
                            composer.end(false);
                        } else {
                            if (!Intrinsics.areEqual(state, IdleState.INSTANCE)) {
                                // The group is closed before Checks.unreachable so that the open
                                // and end calls stay balanced on this path.
                                composer.startReplaceGroup(-1860231812);
                                composer.end(false);
                                Checks.unreachable();
                                return null;
                            }
                            composer.startReplaceGroup(-1829893211);
                            PreviousIcon.hint("Choisissez « Mettre à jour » : le téléchargement et l'installation se font automatiquement. Vos réglages et votre activation sont conservés.",
                                    composer, 6);
                            // Adds a further 4 of vertical space between the hint and the update
                            // button.
                            IconSpacer.spacer(composer, Dimens.height(modifier, 4.0f));
                            boolean inputsChanged = composer.changed(installer) | composer.changed(updateInfo);
                            Object remembered = composer.rememberedValue();
                            if (inputsChanged || remembered == empty) {
                                remembered = new UpdateInstallerCallback(installer, updateInfo, (byte) 0);
                                composer.updateRememberedValue(remembered);
                            }
                            Action0 onUpdate = (Action0) remembered;
                            fillWidth = Dimens.fillWidth;
                            StringProvider.actionButton(6, 24, onUpdate, composer, null, DimensKt.withFocusRequester(fillWidth, focusScope), "Mettre à jour", false);
                            composer.end(false);
                        }
                    }
                    // status is read again here. Every branch above assigns fillWidth, except the
                    // one that returns early.
                    if (!updateInfo.isMandatory() && !((DownloadState) statusState.getValue() instanceof Downloading)) {
                        composer.startReplaceGroup(-1860129188);
                        // onDismiss is passed directly rather than through a remembered callback.
                        StringProvider.textButton("Plus tard", onDismiss, fillWidth, null, 0L, composer, 390, 24);
                    } else {
                        composer.startReplaceGroup(-1829370396);
                    }
                    composer.end(false);
                    // Closes the column node opened at the start of this variant.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
