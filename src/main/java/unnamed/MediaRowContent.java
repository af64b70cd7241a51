/*
 * Compose content lambda whose variant picks one of four list cards: two history layouts fed by a
 * HistoryEntity and two favourite layouts fed by a DetailEntity. Each branch first works out
 * whether its item argument changed and skips the group when the scope allows. Otherwise it builds
 * a click handler, remembers it in the scope, and rebuilds it only when the model or item changes.
 * It then draws the card through ComposeComponentsKt.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class MediaRowContent implements ThreeArgFunction {
    public final byte variant;

    public final JobHolder model;

    public MediaRowContent(JobHolder model, byte b) {
        this.variant = b;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2) {
        byte variant = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        EmptySlot empty = SlotDefaults.EMPTY;
        // Value ORed into the flags when the item is found unchanged; a change adds 4 instead.
        int unchangedBits = 2;
        JobHolder model = this.model;
        boolean changedFlag = true;
        switch (variant) {
            case 0:
                {
                    HistoryEntity entry = (HistoryEntity) obj;
                    ComposeScopeImpl scope = (ComposeScopeImpl) obj1;
                    int flags = (Integer) obj2;
                    entry.getClass();
                    long position = entry.position;
                    long duration = entry.duration;
                    // When neither bit 2 nor bit 4 is set, the caller left the item's change state
                    // open, so it is checked here. Bit 8 selects changedInstance over changed, and
                    // the result adds 4 for changed or 2 for unchanged.
                    if ((flags & 6) == 0) {
                        flags |= ((flags & 8) == 0 ? scope.changed(entry) : scope.changedInstance(entry)) ? 4 : unchangedBits;
                    }
                    // The second argument is false only when the bits under 0x13 equal exactly 18:
                    // the item reported unchanged, bit 16 set and bit 1 clear. Only then may the
                    // scope skip this branch.
                    if (scope.shouldRun(flags & 1, (flags & 0x13) != 18)) {
                        String title = entry.name;
                        String imageUrl = entry.logoUrl;
                        // The subtitle joins, with a newline, the entry's subtitle if non-null and
                        // "Encore " followed by the formatted remaining time, duration minus
                        // position.
                        String subtitle = ChunkUtils.joinToString(
                                CollectionsKt.listOfNotNull(new String[]{entry.subtitle, "Encore ".concat(StringProvider.formatDuration(duration - position))}),
                                "\n", null, null, null, 62);
                        // Progress is the watched fraction clamped to [0, 1]; position 30 of
                        // duration 120 gives 0.25.
                        float progress = RangeUtils.clamp((float) position / duration, 0.0F, 1.0F);
                        boolean modelChanged = scope.changed(model);
                        // The handler is rebuilt when the model changed, when the bits under 0xe
                        // equal 4, or when bit 8 is set and the instance changed. An empty slot
                        // also forces creation on the first run.
                        boolean invalid = ((flags & 0xe) == 4 || (flags & 8) != 0 && scope.changedInstance(entry)) | modelChanged;
                        Object onClick = scope.rememberedValue();
                        if (invalid || onClick == empty) {
                            onClick = new HistoryItemClick(model, entry, (byte) 0);
                            scope.updateRememberedValue(onClick);
                        }
                        ComposeComponentsKt.watchItemCard(title, imageUrl, (Action0) onClick, null, 0.0F, subtitle, false, progress, scope, 0, 344);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    HistoryEntity historyEntity = (HistoryEntity) obj;
                    ComposeScopeImpl scope = (ComposeScopeImpl) obj1;
                    int flags = (Integer) obj2;
                    historyEntity.getClass();
                    if ((flags & 6) == 0) {
                        flags |= ((flags & 8) == 0 ? scope.changed(historyEntity) : scope.changedInstance(historyEntity)) ? 4 : unchangedBits;
                    }
                    if (scope.shouldRun(flags & 1, (flags & 0x13) != 18)) {
                        String title = historyEntity.name;
                        String imageUrl = historyEntity.logoUrl;
                        boolean invalid = scope.changed(model) | ((flags & 0xe) == 4 || (flags & 8) != 0 && scope.changedInstance(historyEntity));
                        Object onClick = scope.rememberedValue();
                        if (invalid || onClick == empty) {
                            onClick = new HistoryItemClick(model, historyEntity, (byte) 1);
                            scope.updateRememberedValue(onClick);
                        }
                        // Same card as variant 0 but with 168.0F, no subtitle, true and no
                        // progress, and a HistoryItemClick built with variant 1.
                        ComposeComponentsKt.watchItemCard(title, imageUrl, (Action0) onClick, null, 168.0F, null, true, null, scope, 1597440, 424);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    DetailEntity item = (DetailEntity) obj;
                    ComposeScopeImpl scope = (ComposeScopeImpl) obj1;
                    int flags = (Integer) obj2;
                    item.getClass();
                    if ((flags & 6) == 0) {
                        flags |= ((flags & 8) == 0 ? scope.changed(item) : scope.changedInstance(item)) ? 4 : unchangedBits;
                    }
                    if (scope.shouldRun(flags & 1, (flags & 0x13) != 18)) {
                        String title = item.favorite.name;
                        String imageUrl = item.favorite.logoUrl;
                        // Same invalidation rule as the history branches, written as a
                        // conditional.
                        boolean invalid = scope.changed(model) | ((flags & 0xe) != 4 && ((flags & 8) == 0 || !scope.changedInstance(item)) ? false : changedFlag);
                        Object onClick = scope.rememberedValue();
                        if (invalid || onClick == empty) {
                            onClick = new DetailItemClick(model, item);
                            scope.updateRememberedValue(onClick);
                        }
                        ComposeComponentsKt.watchItemCard(title, imageUrl, (Action0) onClick, null, 168.0F, null, true, null, scope, 1597440, 424);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    DetailEntity item = (DetailEntity) obj;
                    ComposeScopeImpl scope = (ComposeScopeImpl) obj1;
                    int flags = (Integer) obj2;
                    item.getClass();
                    if ((flags & 6) == 0) {
                        flags |= ((flags & 8) == 0 ? scope.changed(item) : scope.changedInstance(item)) ? 4 : unchangedBits;
                    }
                    if (scope.shouldRun(flags & 1, (flags & 0x13) != 18)) {
                        String title = item.favorite.name;
                        String imageUrl = item.favorite.logoUrl;
                        // Target key built from the favourite: sourceId "s1" and streamKey "k9"
                        // give "s1/fav-media/k9".
                        String openItemCard = item.favorite.sourceId + "/fav-media/" + item.favorite.streamKey;
                        boolean itemChanged = (flags & 0xe) != 4 && ((flags & 8) == 0 || !scope.changedInstance(item)) ? false : changedFlag;
                        boolean invalid = scope.changed(model) | itemChanged;
                        Object onClick = scope.rememberedValue();
                        if (invalid || onClick == empty) {
                            // Uses the DetailItemClick constructor that takes the item first,
                            // unlike variant 2.
                            onClick = new DetailItemClick(item, model);
                            scope.updateRememberedValue(onClick);
                        }
                        // Draws an openItemCard instead of a watchItemCard, passing the key built
                        // above.
                        ComposeComponentsKt.openItemCard(title, imageUrl, (Action0) onClick, null, null, null, null, openItemCard, null, scope, 0, 760);
                    } else {
                        scope.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
