/*
 * Renders the favorites, history and search screens. FavoritesScreen and HistoryScreen get a
 * LibraryViewModel from the current ViewModelStoreOwner unless the caller has already supplied
 * one. They collect its favorites or history list, build remembered callbacks (open handlers plus
 * references bound to removeFavorite, removeHistory and clearHistory) and pass them to
 * FavoritesContent or HistoryContent. Those two draw a header and then a loader for a null list,
 * an empty-state message for an empty one, or a lazy list otherwise. SearchScreen drives a
 * SearchViewModel through a text field and filter chips built from the categories table, then
 * shows a prompt, a loader, a result list or a no-results message. Each function encodes argument
 * changes in a dirty bit mask, caches objects in composer slots that are read in call order, and
 * leaves a lambda holding its arguments in the restart scope.
 */
package unnamed;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public abstract class FavoritesHistorySearchKt {

    /**
     * Search filter categories, each a triple of chip label, icon and the set of content types it
     * selects. List order fixes chip positions 1 to 3 in SearchScreen, after the "Tout" chip at 0.
     * "Séries" covers both series and episodes, so its set has two members.
     */
    public static final List categories = CollectionsKt.listOf(new ValueTriple[]{
        new ValueTriple("Chaînes", PreviousIcon.channelsIcon(), kotlin.collections.SetsKt.setOf(ContentType.LIVE)),
        new ValueTriple("Films", MovieIcons.moviesIcon(), kotlin.collections.SetsKt.setOf(ContentType.MOVIE)),
        new ValueTriple("Séries", TvIcons.seriesIcon(),
            SetsKt.setOf(new ContentType[]{ContentType.SERIES, ContentType.SERIES_EPISODE}))});

    /**
     * Draws the favorites column: a header with the item count, then a loader when list is null,
     * an empty-state hint when it is empty, or a lazy list whose item content is a remembered
     * ListCallbacksLambda over list, onOpen and onRemove. FavoritesScreen passes 0 as
     * changedFlags, so every argument is compared here.
     */
    public static final void FavoritesContent(List list, Converter onOpen, Converter onRemove, ComposeScopeImpl composer, int changedFlags) {
        List shown = list;
        composer.startRestartGroup(2124542582);
        // Each argument gets its own bit field: list adds 4 if changed or 2 if not, onOpen adds 32
        // or 16, and onRemove adds 256 or 128. Bit 0 can only come from changedFlags.
        int dirty = changedFlags | (composer.changed(list) ? 4 : 2) | (composer.changedInstance(onOpen) ? 32 : 16) | (composer.changedInstance(onRemove) ? 256 : 128);
        // The second argument is false only when the masked value equals 146: bit 0 clear and all
        // three arguments in their unchanged state (2+16+128). With a new list, dirty & 147 is
        // 4+16+128 = 148, so the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            ModifierChain modifier = ProtoTypes.background(Dimens.fillMaxSize, ((ThemeValues) composer.consume(ThemeLocals.colors)).background, StringProvider.rectangleShape);
            ColumnPolicy measurePolicy = StyleFactory.columnPolicy(StringProvider.top, ComposeSetters.alignStart, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionRef localMap = composer.currentCompositionLocalMap();
            ModifierChain materialized = ListUtils.materializeModifier(composer, modifier);
            composer.startReusableNode();
            // Opens the column's layout node: a new node is created while inserting and the
            // existing one is reused otherwise. Measure policy, composition locals, key hash and
            // modifier are then written to it in that order.
            if (composer.inserting) {
                composer.createNode(NodeConstructors.layoutNode);
            } else {
                composer.useNode();
            }
            CursorUtil.update(ComposeSetters.measurePolicySetter, composer, measurePolicy);
            CursorUtil.update(ComposeSetters.localMapSetter, composer, localMap);
            CursorUtil.update(ComposeSetters.keyHashSetter, composer, Integer.valueOf(keyHash));
            CursorUtil.applyKeyHash(composer);
            CursorUtil.update(ComposeSetters.modifierSetter, composer, materialized);
            // Item count shown under the title, only when there are favorites
            String subtitle;
            if (list != null) {
                if (list.isEmpty()) {
                    shown = null;
                }
                if (shown != null) {
                    // Example: one favorite gives "1 élément" and three give "3 éléments". An
                    // empty list was turned into null just above, so it gets no subtitle.
                    subtitle = shown.size() + " élément" + (shown.size() > 1 ? "s" : "");
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            StringProvider.screenHeader("Mes favoris", null, subtitle, null, null, composer, 6, 26);
            // Each branch is wrapped in its own replace group with a distinct key, so switching
            // between loading, empty and filled states replaces the content rather than reading
            // slots cached by another branch.
            if (list == null) {
                composer.startReplaceGroup(799367667);
                StringProvider.loadingIndicator(null, composer, 0, 1);
                composer.endGroup(false);
            } else if (list.isEmpty()) {
                composer.startReplaceGroup(799369651);
                StringProvider.emptyState(KeyEventUtils.starIcon(), "Pas encore de favoris", "Touchez l'étoile ☆ à côté d'une chaîne, d'un film ou d'une série : vous les retrouverez ici en un instant.", null, null, null, composer, 432, 56);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(799378541);
                ContentPadding padding = LayoutUtils.paddingValues(32.0f, 7);
                // Rebuilds the item content if any argument was flagged as changed: list (dirty &
                // 14 == 4), onOpen (dirty & 112 == 32) or onRemove (dirty & 896 == 256).
                boolean invalid = ((dirty & 896) == 256) | (((dirty & 14) == 4) | ((dirty & 112) == 32));
                Object content = composer.rememberedValue();
                // The cached lambda is reused when nothing changed. ComposerSlots.empty means
                // there is no cached value yet, as on a first run.
                if (invalid || content == ComposerSlots.empty) {
                    content = new ListCallbacksLambda(list, onOpen, onRemove, (byte) 13);
                    composer.updateRememberedValue(content);
                }
                LazyGroupsStateImpl.lazyList(null, null, padding, null, null, null, false, null, (Converter) content, composer, 384, 507);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A null scope leaves nothing to store. Otherwise the scope keeps a lambda holding the
        // same arguments and the original changedFlags, not dirty.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ListCallbacksRestartLambda(list, onOpen, onRemove, changedFlags, (byte) 11);
        }
    }

    /**
     * Entry point for favorites: resolves the view model, reads its favorites as state and
     * forwards them with remembered callbacks to FavoritesContent. The viewModel argument is used
     * only when bit 0 of changedFlags is set and the composer reports the defaults as still valid;
     * otherwise a view model is looked up from the current ViewModelStoreOwner.
     */
    public static final void FavoritesScreen(Converter onPlay, Converter onOpenMovie, Converter onOpenSeries, LibraryViewModel viewModel, ComposeScopeImpl composer, int changedFlags) {
        composer.startRestartGroup(-552099503);
        // The trailing | 1024 puts the viewModel field in its unchanged state, so the view model
        // never forces a run by itself. The skip test therefore uses mask 1171 = 147 + 1024 and
        // target 1170.
        int dirty = changedFlags | (composer.changedInstance(onPlay) ? 4 : 2) | (composer.changedInstance(onOpenMovie) ? 32 : 16) | (composer.changedInstance(onOpenSeries) ? 256 : 128) | 1024;
        LibraryViewModel usedViewModel;
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            composer.startDefaults();
            int dirtyAfterDefaults;
            if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // 7168 = 1024 + 2048 + 4096 clears the whole viewModel bit field, because the
                // defaults step decides which view model is used.
                dirtyAfterDefaults = dirty & ~7168;
                usedViewModel = viewModel;
            } else {
                StateOwner owner = ViewModelStoreOwners.current(composer);
                // Without an owner no view model can be created, so the error reports the missing
                // LocalViewModelStoreOwner.
                if (owner == null) {
                    ErrorUtils.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelFactory factory = ListUtils.resolveFactory(PreviousIcon.factoryOf(owner), composer);
                ViewModelExtras extras = PreviousIcon.extrasOf(owner);
                // Gets the LibraryViewModel for this owner, using the owner's factory and creation
                // extras.
                usedViewModel = (LibraryViewModel) SqlExecutor.viewModel(ClassRefs.kotlinClass(LibraryViewModel.class), owner, factory, extras, composer);
                dirtyAfterDefaults = dirty & ~7168;
            }
            composer.endDefaults();
            // A null value here reaches FavoritesContent as the loading case.
            List favorites = (List) LayoutUtils.collectState(usedViewModel.favorites, composer).getValue();
            // The open handler holds onPlay, onOpenMovie and onOpenSeries, so it is rebuilt when
            // any of the three is flagged as changed.
            boolean invalid = ((dirtyAfterDefaults & 14) == 4) | (((dirtyAfterDefaults & 112) == 32) | ((dirtyAfterDefaults & 896) == 256));
            Object open = composer.rememberedValue();
            SlotMarker empty = ComposerSlots.empty;
            if (invalid || open == empty) {
                open = new OpenItemLambda(onOpenMovie, onOpenSeries, onPlay, (byte) 1);
                composer.updateRememberedValue(open);
            }
            Converter openItem = (Converter) open;
            // The remove callback is a reference bound to this view model's removeFavorite, so
            // only a different view model instance invalidates it.
            boolean viewModelChanged = composer.changedInstance(usedViewModel);
            Object remove = composer.rememberedValue();
            if (viewModelChanged || remove == empty) {
                BoundMethodReference reference = new BoundMethodReference(1, usedViewModel, LibraryViewModel.class, "removeFavorite", "removeFavorite(Lcom/alvaria/player/data/db/FavoriteEntity;)Lkotlinx/coroutines/Job;", 8, (byte) 3);
                composer.updateRememberedValue(reference);
                remove = reference;
            }
            // Passing 0 as changedFlags leaves FavoritesContent to detect changes itself.
            FavoritesContent(favorites, openItem, (Converter) remove, composer, 0);
        } else {
            composer.skipToGroupEnd();
            usedViewModel = viewModel;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestartLambda(onPlay, onOpenMovie, onOpenSeries, usedViewModel, changedFlags, (byte) 7);
        }
    }

    /**
     * Draws the history column: a header with an action slot, then a loader, an empty state, or a
     * lazy list of entries formatted with a remembered DateFormat. A confirmation dialog is added
     * while confirmVisible is true. onClear is handed only to that dialog's confirm-button lambda.
     */
    public static final void HistoryContent(List list, Converter onPlay, Converter onRemove, Action0 onClear, ComposeScopeImpl composer, int changedFlags) {
        composer.startRestartGroup(903474765);
        // Uses the same bit fields as FavoritesContent, plus onClear adding 2048 or 1024. The skip
        // target 1170 then means all four arguments are unchanged.
        int dirty = changedFlags | (composer.changed(list) ? 4 : 2) | (composer.changedInstance(onPlay) ? 32 : 16) | (composer.changedInstance(onRemove) ? 256 : 128) | (composer.changedInstance(onClear) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            Object remembered = composer.rememberedValue();
            SlotMarker empty = ComposerSlots.empty;
            // Dialog visibility starts as false and is kept in a slot, so its value survives
            // re-runs.
            if (remembered == empty) {
                remembered = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            MutableStateRef confirmVisible = (MutableStateRef) remembered;
            Object rememberedFormat = composer.rememberedValue();
            if (rememberedFormat == empty) {
                // Uses DateFormat.LONG (1) for the date and DateFormat.SHORT (3) for the time in
                // the default locale. The instance is created once and reused from its slot
                // afterwards.
                rememberedFormat = DateFormat.getDateTimeInstance(1, 3);
                composer.updateRememberedValue(rememberedFormat);
            }
            DateFormat dateFormat = (DateFormat) rememberedFormat;
            ModifierChain modifier = ProtoTypes.background(Dimens.fillMaxSize, ((ThemeValues) composer.consume(ThemeLocals.colors)).background, StringProvider.rectangleShape);
            ColumnPolicy measurePolicy = StyleFactory.columnPolicy(StringProvider.top, ComposeSetters.alignStart, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionRef localMap = composer.currentCompositionLocalMap();
            ModifierChain materialized = ListUtils.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeConstructors.layoutNode);
            } else {
                composer.useNode();
            }
            CursorUtil.update(ComposeSetters.measurePolicySetter, composer, measurePolicy);
            CursorUtil.update(ComposeSetters.localMapSetter, composer, localMap);
            CursorUtil.update(ComposeSetters.keyHashSetter, composer, Integer.valueOf(keyHash));
            CursorUtil.applyKeyHash(composer);
            CursorUtil.update(ComposeSetters.modifierSetter, composer, materialized);
            // The header's action content is a composable lambda with a fixed key. It holds list
            // and confirmVisible, the same state the dialog below reads.
            StringProvider.screenHeader("Vus récemment", null, null, null, ButtonIcons.composableLambda(-118011131, new HeaderActionsLambda(list, confirmVisible, (byte) 13), composer), composer, 24582, 14);
            if (list == null) {
                composer.startReplaceGroup(985261098);
                StringProvider.loadingIndicator(null, composer, 0, 1);
                composer.endGroup(false);
            } else if (list.isEmpty()) {
                composer.startReplaceGroup(985263004);
                // Outlined history icon, built once and cached
                ImagePainter historyIcon = FullscreenPlayer.historyIcon;
                if (historyIcon == null) {
                    ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.History", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillType = StrokeDefaults.fillType;
                    FillBrush fillBrush = new FillBrush(ColorLong.black);
                    // The path has two closed subpaths, each started with moveTo and ended with
                    // close, and is filled with the black brush above.
                    VectorPathBuilder pathBuilder = new VectorPathBuilder((byte) 1);
                    pathBuilder.moveTo(13.0f, 3.0f);
                    pathBuilder.curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f);
                    pathBuilder.lineTo(1.0f, 12.0f);
                    pathBuilder.lineToRelative(3.89f, 3.89f);
                    pathBuilder.lineToRelative(0.07f, 0.14f);
                    pathBuilder.lineTo(9.0f, 12.0f);
                    pathBuilder.lineTo(6.0f, 12.0f);
                    pathBuilder.curveToRelative(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f);
                    pathBuilder.reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f);
                    pathBuilder.reflectiveCurveToRelative(-3.13f, 7.0f, -7.0f, 7.0f);
                    pathBuilder.curveToRelative(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f);
                    pathBuilder.lineToRelative(-1.42f, 1.42f);
                    pathBuilder.curveTo(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f);
                    pathBuilder.curveToRelative(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f);
                    pathBuilder.reflectiveCurveToRelative(-4.03f, -9.0f, -9.0f, -9.0f);
                    pathBuilder.close();
                    pathBuilder.moveTo(12.0f, 8.0f);
                    pathBuilder.verticalLineToRelative(5.0f);
                    pathBuilder.lineToRelative(4.25f, 2.52f);
                    pathBuilder.lineToRelative(0.77f, -1.28f);
                    pathBuilder.lineToRelative(-3.52f, -2.09f);
                    pathBuilder.lineTo(13.5f, 8.0f);
                    pathBuilder.close();
                    ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, fillBrush);
                    historyIcon = imageVectorBuilder.build();
                    FullscreenPlayer.historyIcon = historyIcon;
                }
                StringProvider.emptyState(historyIcon, "Rien pour le moment", "Les chaînes, films et épisodes que vous regardez s'afficheront ici pour les retrouver facilement.", null, null, null, composer, 432, 56);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(985272703);
                ContentPadding padding = LayoutUtils.paddingValues(32.0f, 7);
                // Rebuilds the item content when list, onPlay or onRemove is flagged as changed or
                // the DateFormat instance differs. Using | rather than || runs changedInstance on
                // every pass, so its slot is read in the same order each time.
                boolean invalid = ((dirty & 896) == 256) | (((dirty & 14) == 4) | composer.changedInstance(dateFormat) | ((dirty & 112) == 32));
                Object content = composer.rememberedValue();
                if (invalid || content == empty) {
                    content = new HistoryGridContent(list, onPlay, dateFormat, onRemove);
                    composer.updateRememberedValue(content);
                }
                LazyGroupsStateImpl.lazyList(null, null, padding, null, null, null, false, null, (Converter) content, composer, 384, 507);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            // Confirmation dialog before clearing the whole history
            if ((Boolean) confirmVisible.getValue()) {
                composer.startReplaceGroup(-1140393515);
                Object dismiss = composer.rememberedValue();
                // The dismiss action only touches confirmVisible, which is itself remembered, so
                // it is built once and never invalidated.
                if (dismiss == empty) {
                    dismiss = new StateDismissLambda(confirmVisible, (byte) 10);
                    composer.updateRememberedValue(dismiss);
                }
                // The confirm-button lambda holds onClear and confirmVisible; the dismiss-button
                // lambda holds only confirmVisible.
                AlertDialogs.show((Action0) dismiss, ButtonIcons.composableLambda(-126520102, new DualCaptureLambda(onClear, confirmVisible, (byte) 27), composer), null,
                        ButtonIcons.composableLambda(1770459356, new StateButtonLambda(confirmVisible, (byte) 3), composer), Logger.dialogTitle, Logger.dialogText, null, 0L, 0L, 0L, 0L, null, composer,
                        1772598, 16276);
                composer.endGroup(false);
            } else {
                // An empty group with its own key keeps the slot layout matched between the shown
                // and hidden dialog cases.
                composer.startReplaceGroup(-1139778475);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestartLambda(list, onPlay, onRemove, onClear, changedFlags);
        }
    }

    /**
     * Reads the LibraryViewModel's history and passes it to HistoryContent with three remembered
     * callbacks: an open handler around onPlay, and references bound to the view model's
     * removeHistory and clearHistory. The view model is resolved as in FavoritesScreen.
     */
    public static final void HistoryScreen(Converter onPlay, LibraryViewModel viewModel, ComposeScopeImpl composer, int changedFlags) {
        composer.startRestartGroup(797604404);
        // onPlay adds 4 or 2, and the trailing | 16 puts the viewModel field in its unchanged
        // state, so under mask 19 the skip target is 18.
        int dirty = (composer.changedInstance(onPlay) ? 4 : 2) | changedFlags | 16;
        LibraryViewModel usedViewModel;
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            composer.startDefaults();
            int dirtyAfterDefaults;
            if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // 112 = 16 + 32 + 64 clears the viewModel bit field.
                dirtyAfterDefaults = dirty & ~112;
                usedViewModel = viewModel;
            } else {
                StateOwner owner = ViewModelStoreOwners.current(composer);
                if (owner == null) {
                    ErrorUtils.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelFactory factory = ListUtils.resolveFactory(PreviousIcon.factoryOf(owner), composer);
                ViewModelExtras extras = PreviousIcon.extrasOf(owner);
                usedViewModel = (LibraryViewModel) SqlExecutor.viewModel(ClassRefs.kotlinClass(LibraryViewModel.class), owner, factory, extras, composer);
                dirtyAfterDefaults = dirty & ~112;
            }
            composer.endDefaults();
            List history = (List) LayoutUtils.collectState(usedViewModel.history, composer).getValue();
            // Only onPlay goes into the open handler, so only its changed flag invalidates it.
            boolean invalid = (dirtyAfterDefaults & 14) == 4;
            Object open = composer.rememberedValue();
            SlotMarker empty = ComposerSlots.empty;
            if (invalid || open == empty) {
                open = new ItemClickLambda(onPlay, (byte) 1);
                composer.updateRememberedValue(open);
            }
            Converter openItem = (Converter) open;
            boolean viewModelChanged = composer.changedInstance(usedViewModel);
            Object remove = composer.rememberedValue();
            if (viewModelChanged || remove == empty) {
                BoundMethodReference reference = new BoundMethodReference(1, usedViewModel, LibraryViewModel.class, "removeHistory", "removeHistory(Lcom/alvaria/player/data/db/HistoryEntity;)Lkotlinx/coroutines/Job;", 8, (byte) 4);
                composer.updateRememberedValue(reference);
                remove = reference;
            }
            Converter removeItem = (Converter) remove;
            // Checked again rather than reusing viewModelChanged, because each changedInstance
            // call compares against its own stored slot and the clear reference needs its own
            // check.
            boolean viewModelChanged2 = composer.changedInstance(usedViewModel);
            Object clear = composer.rememberedValue();
            if (viewModelChanged2 || clear == empty) {
                BoundActionReference reference = new BoundActionReference(0, usedViewModel, LibraryViewModel.class, "clearHistory", "clearHistory()Lkotlinx/coroutines/Job;", 8, (byte) 0);
                composer.updateRememberedValue(reference);
                clear = reference;
            }
            HistoryContent(history, openItem, removeItem, (Action0) clear, composer, 0);
        } else {
            composer.skipToGroupEnd();
            usedViewModel = viewModel;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda holds changedFlags, onPlay and the view model that was actually
            // used.
            scope.block = new DualCaptureLambda((byte) 28, changedFlags, onPlay, usedViewModel);
        }
    }

    /**
     * Search screen: collects the query, active filters, searching flag and paged results from a
     * SearchViewModel. It renders a header, a query text field bound to setQuery and a chip row
     * for the categories, then one of four states: prompt, loader, results or no results.
     */
    public static final void SearchScreen(Converter onPlay, Converter onOpenMovie, Converter onOpenSeries, SearchViewModel viewModel, ComposeScopeImpl composer, int changedFlags) {
        VerticalSpacing top = StringProvider.top;
        composer.startRestartGroup(1654478089);
        // Same bit layout and viewModel handling as FavoritesScreen: | 1024 puts the viewModel
        // field in its unchanged state.
        int dirty = changedFlags | (composer.changedInstance(onPlay) ? 4 : 2) | (composer.changedInstance(onOpenMovie) ? 32 : 16) | (composer.changedInstance(onOpenSeries) ? 256 : 128) | 1024;
        SearchViewModel resultViewModel;
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            composer.startDefaults();
            SearchViewModel usedViewModel;
            int dirtyAfterDefaults;
            if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyAfterDefaults = dirty & ~7168;
                usedViewModel = viewModel;
            } else {
                StateOwner owner = ViewModelStoreOwners.current(composer);
                if (owner == null) {
                    ErrorUtils.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelFactory factory = ListUtils.resolveFactory(PreviousIcon.factoryOf(owner), composer);
                ViewModelExtras extras = PreviousIcon.extrasOf(owner);
                usedViewModel = (SearchViewModel) SqlExecutor.viewModel(ClassRefs.kotlinClass(SearchViewModel.class), owner, factory, extras, composer);
                dirtyAfterDefaults = dirty & ~7168;
            }
            composer.endDefaults();
            StateHolder query = LayoutUtils.collectState(usedViewModel.query, composer);
            StateHolder filters = LayoutUtils.collectState(usedViewModel.filters, composer);
            MutableStateRef isSearching = LayoutUtils.collectState(usedViewModel.searching, composer);
            PagedItems results = LoadStatuses.collectPaged(usedViewModel.results, composer);
            FillModifier fillMaxSize = Dimens.fillMaxSize;
            LocalKey colors = ThemeLocals.colors;
            ModifierChain modifier = ProtoTypes.background(fillMaxSize, ((ThemeValues) composer.consume(colors)).background, StringProvider.rectangleShape);
            ColumnPolicy measurePolicy = StyleFactory.columnPolicy(top, ComposeSetters.alignStart, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionRef localMap = composer.currentCompositionLocalMap();
            ModifierChain materialized = ListUtils.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeConstructors.layoutNode);
            } else {
                composer.useNode();
            }
            CursorUtil.update(ComposeSetters.measurePolicySetter, composer, measurePolicy);
            CursorUtil.update(ComposeSetters.localMapSetter, composer, localMap);
            CursorUtil.update(ComposeSetters.keyHashSetter, composer, Integer.valueOf(keyHash));
            CursorUtil.applyKeyHash(composer);
            CursorUtil.update(ComposeSetters.modifierSetter, composer, materialized);
            StringProvider.screenHeader("Rechercher", null, "Dans toutes vos listes", null, null, composer, 390, 26);
            String queryText = (String) query.getValue();
            boolean viewModelChanged = composer.changedInstance(usedViewModel);
            Object setQuery = composer.rememberedValue();
            SlotMarker empty = ComposerSlots.empty;
            if (viewModelChanged || setQuery == empty) {
                // Bound to this view model's setQuery, so each text change goes to it. It is
                // rebuilt only when the view model instance changes.
                setQuery = new BoundSetterReference(1, usedViewModel, SearchViewModel.class, "setQuery", "setQuery(Ljava/lang/String;)V", 0, (byte) 6);
                composer.updateRememberedValue(setQuery);
            }
            FunctionRef onQueryChange = (FunctionRef) setQuery;
            FontStyleSpec textStyle = ((StringResources) composer.consume(LocalStringResources.local)).bodyText;
            CornerShape shape = CornerShapes.rounded();
            KeyboardConfig keyboard = new KeyboardConfig(0, 3, 119);
            long accent = ((ThemeValues) composer.consume(colors)).accent;
            FieldColors fieldColors = FieldColorDefaults.colors(((ThemeValues) composer.consume(colors)).accent, accent, ((ThemeValues) composer.consume(colors)).accent, composer);
            ModifierChain fieldModifier = Dimens.heightIn(LayoutUtils.padding(Dimens.fillMaxWidth, 20.0f, 8.0f), 60.0f, Float.NaN);
            ButtonIcons.textField(queryText, (Converter) onQueryChange, fieldModifier, false, textStyle, null, Logger.searchPlaceholder, Logger.searchLeadingIcon,
                    ButtonIcons.composableLambda(-1248974377, new DualCaptureLambda(usedViewModel, query, (byte) 29), composer), null, keyboard, true, shape, fieldColors, composer, 114819456, 54, 552);
            // Index of the category whose type set equals the active filters, or -1
            List categoryList = FavoritesHistorySearchKt.categories;
            Iterator iterator = categoryList.iterator();
            int matched = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    matched = -1;
                    break;
                }
                ValueTriple category = (ValueTriple) iterator.next();
                // Equal size plus containsAll is set equality. Example: filters {SERIES,
                // SERIES_EPISODE} fail at Chaînes and Films and match Séries, leaving matched = 2;
                // {MOVIE, LIVE} match nothing, so the loop ends at -1.
                if (((Set) filters.getValue()).containsAll((Collection) category.third)
                        && ((Set) filters.getValue()).size() == ((Set) category.third).size()) {
                    break;
                }
                matched++;
            }
            // "Tout" has no icon and sits at index 0. One chip per category follows in table
            // order, with label and icon taken from the triple.
            List chips = CollectionsKt.listOf(new ValuePair("Tout", null));
            ArrayList categoryChips = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categoryList, 10));
            for (ValueTriple category : (List<ValueTriple>) categoryList) {
                categoryChips.add(new ValuePair((String) category.first, (ImagePainter) category.second));
            }
            ArrayList allChips = ChunkUtils.plus(chips, categoryChips);
            // "Tout" is selected when every type is filtered or no single category matches
            int selectedIndex = ((Set) filters.getValue()).size() >= 4 ? 0 : matched + 1;
            boolean viewModelChanged2 = composer.changedInstance(usedViewModel);
            Object selectFilter = composer.rememberedValue();
            if (viewModelChanged2 || selectFilter == empty) {
                // The selection handler holds only the view model, so only a new view model
                // instance rebuilds it.
                selectFilter = new FilterSelectLambda(usedViewModel, (byte) 9);
                composer.updateRememberedValue(selectFilter);
            }
            StringProvider.filterChipRow(allChips, selectedIndex, (Converter) selectFilter, LayoutUtils.paddingDefaults(ColorsHolder.base, 0.0f, 8.0f, 1), true, composer, 27648, 0);
            // Length is measured after trimming: "  a " counts as 1 character and shows the
            // prompt, while "ab" goes on to the result checks.
            if (StringsKt.trim((String) query.getValue()).toString().length() < 2) {
                composer.startReplaceGroup(143527450);
                StringProvider.emptyState(SqlExecutor.searchIcon(), "Que cherchez-vous ?", "Tapez au moins deux lettres du nom d'une chaîne, d'un film ou d'une série.", null, null, null, composer, 432, 56);
                composer.endGroup(false);
            } else if (((Action0Value) results.loadState.getValue()).refresh instanceof LoadingState && results.itemCount() == 0) {
                composer.startReplaceGroup(143536114);
                StringProvider.loadingIndicator(null, composer, 0, 1);
                composer.endGroup(false);
            } else if (results.itemCount() != 0) {
                composer.startReplaceGroup(143546115);
                ContentPadding padding = LayoutUtils.paddingValues(32.0f, 7);
                // Using | instead of || runs every changed and changedInstance call on each pass,
                // keeping slot reads in order. A change in results, the searching state, any
                // callback or the view model rebuilds the item content.
                boolean invalid = composer.changedInstance(results) | composer.changed(isSearching) | (dirtyAfterDefaults & 112) == 32 | (dirtyAfterDefaults & 896) == 256 | (dirtyAfterDefaults & 14) == 4 | composer.changedInstance(usedViewModel);
                Object content = composer.rememberedValue();
                if (invalid || content == empty) {
                    content = new SearchGridContentLambda(results, onOpenMovie, onOpenSeries, onPlay, usedViewModel, isSearching, (byte) 1);
                    composer.updateRememberedValue(content);
                }
                LazyGroupsStateImpl.lazyList(null, null, padding, top, null, null, false, null, (Converter) content, composer, 24960, 491);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(143538144);
                // The message quotes the query as typed, without trimming.
                StringProvider.emptyState(PreviousIcon.noResultsIcon(), "Aucun résultat", "Rien ne correspond à « " + (String) query.getValue() + " ». Vérifiez l'orthographe ou essayez un autre mot.", null, null, null, composer, 48, 56);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            resultViewModel = usedViewModel;
        } else {
            composer.skipToGroupEnd();
            resultViewModel = viewModel;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda gets the view model that was actually used, which may differ from
            // the viewModel argument.
            scope.block = new ScreenRestartLambda(onPlay, onOpenMovie, onOpenSeries, resultViewModel, changedFlags, (byte) 8);
        }
    }
}
