/*
 * Runs one of several composable bodies from a single BlockFunction, chosen by the kind byte. The
 * four slots hold values captured by the caller, and the branch for the current kind casts them to
 * its own types. invoke receives a receiver or modifier, the composer, and a boxed changed-flag
 * int. Several branches use the composer's remember pattern: read rememberedValue, then build and
 * store a new object only when it is still EMPTY or a key has changed. Because of this, the reads
 * must happen in the same order on every composition. Kinds 0 to 4 return Unit, while the default
 * branch returns a ModifierChain.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.kanapetv.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ComposeBlockLambda implements BlockFunction {
    /**
     * Values 0 to 4 each have their own branch in invoke, and any other value falls through to the
     * default branch.
     */
    public final byte kind;
    public final Object slotA;
    public final Object slotB;
    public final Object slotC;
    public final Object slotD;

    /**
     * This typed constructor always sets kind 2, so the slot types line up with the casts in case
     * 2: label, slot, content and onClick.
     */
    public ComposeBlockLambda(SuspendFunction slotA, Slot slotB, BlockFunction slotC, Action0 slotD) {
        this.kind = 2;
        this.slotA = slotA;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotD = slotD;
    }

    /**
     * The caller must pass slot objects whose types match the casts in the branch for the given
     * kind, or invoke fails with a ClassCastException.
     */
    public ComposeBlockLambda(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.slotA = first;
        this.slotB = second;
        this.slotC = third;
        this.slotD = fourth;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each remember check compares against this sentinel by identity to detect a slot that has
        // not been filled yet.
        Sentinel empty = ComposerDefaults.EMPTY;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Host host = (Host) this.slotA;
                ModifierChain modifier = (ModifierChain) this.slotB;
                Layout layout = (Layout) this.slotC;
                MutableStateRef stateRef = (MutableStateRef) this.slotD;
                Owner owner = (Owner) obj;
                ComposeContext composer = (ComposeContext) obj2;
                ((Integer) obj3).intValue();
                // The producer is created only when the slot is empty, so later compositions keep
                // the first owner and subscription even if different ones are passed in.
                Object rememberedProducer = composer.rememberedValue();
                if (rememberedProducer == empty) {
                    rememberedProducer = new Producer(owner, new Subscription(stateRef, (byte) 8));
                    composer.updateRememberedValue(rememberedProducer);
                }
                Producer producer = (Producer) rememberedProducer;
                // The state wraps the producer remembered just above and, like it, is created only
                // once.
                Object rememberedState = composer.rememberedValue();
                if (rememberedState == empty) {
                    rememberedState = new ProducerState(new DatabaseProvider(producer));
                    composer.updateRememberedValue(rememberedState);
                }
                ProducerState producerState = (ProducerState) rememberedState;
                if (host != null) {
                    composer.startGroup(1743490539);
                    composer.startGroup(887527095);
                    // Under the Robolectric fingerprint, a scheduler not tied to a View is
                    // remembered once; on other devices the scheduler is bound to the current
                    // LocalView.
                    String fingerprint = Build.FINGERPRINT;
                    PrefetchScheduler scheduler;
                    if (fingerprint != null && fingerprint.equals("robolectric")) {
                        composer.startGroup(1345548711);
                        Object rememberedScheduler = composer.rememberedValue();
                        if (rememberedScheduler == empty) {
                            rememberedScheduler = new RobolectricScheduler();
                            composer.updateRememberedValue(rememberedScheduler);
                        }
                        scheduler = (RobolectricScheduler) rememberedScheduler;
                        composer.endGroup(false);
                    } else {
                        composer.startGroup(1345729441);
                        View view = (View) composer.consume(CompositionLocals.LocalView);
                        // A change of LocalView forces the lookup again, so the scheduler always
                        // belongs to the view currently in use.
                        boolean viewChanged = composer.changed(view);
                        Object rememberedScheduler = composer.rememberedValue();
                        if (viewChanged || rememberedScheduler == empty) {
                            // Reuse the scheduler stored on the view, creating it on first use
                            Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                            PrefetchScheduler viewScheduler = tag instanceof PrefetchScheduler ? (PrefetchScheduler) tag : null;
                            if (viewScheduler == null) {
                                viewScheduler = new ViewPrefetchScheduler(view);
                                // Storing the scheduler as a view tag lets every composition under
                                // the same view share one instance.
                                view.setTag(R.id.compose_prefetch_scheduler, viewScheduler);
                            }
                            rememberedScheduler = viewScheduler;
                            composer.updateRememberedValue(rememberedScheduler);
                        }
                        scheduler = (PrefetchScheduler) rememberedScheduler;
                        composer.endGroup(false);
                    }
                    composer.endGroup(false);
                    Object[] elements = {host, producer, producerState, scheduler};
                    // The callback is rebuilt when any of its four inputs changes; host is checked
                    // with changed, and the other three with changedInstance.
                    boolean callbackChanged = composer.changed(host) | composer.changedInstance(producer) | composer.changedInstance(producerState) | composer.changedInstance(scheduler);
                    Object rememberedCallback = composer.rememberedValue();
                    if (callbackChanged || rememberedCallback == empty) {
                        ScheduleCallback scheduleCallback = new ScheduleCallback(host, producer, producerState, scheduler, (byte) 4);
                        composer.updateRememberedValue(scheduleCallback);
                        rememberedCallback = scheduleCallback;
                    }
                    OneArgFunction callback = (OneArgFunction) rememberedCallback;
                    Object[] elementsCopy = Arrays.copyOf(elements, 4);
                    // Starting from the key count (4 here) and OR-ing with | rather than || makes
                    // every element's changed call run, which keeps the composer's slot reads in
                    // step.
                    boolean keysChanged = composer.changedInt(elementsCopy.length);
                    for (Object element : elementsCopy) {
                        keysChanged |= composer.changed(element);
                    }
                    Object rememberedEffect = composer.rememberedValue();
                    if (keysChanged || rememberedEffect == empty) {
                        // A fresh EffectHandle is stored whenever a key changes; otherwise the
                        // slot keeps the old handle.
                        composer.updateRememberedValue(new EffectHandle(callback));
                    }
                    composer.endGroup(false);
                } else {
                    // When host is null, an empty group takes the place of the scheduling group so
                    // that the group structure stays balanced.
                    composer.startGroup(1744076749);
                    composer.endGroup(false);
                }
                int layoutDefault = LayoutDefaults.DEFAULT;
                if (host != null) {
                    // The host transform is appended to the modifier, and a null result from then
                    // leaves the original modifier in place.
                    ModifierChain transformed = modifier.then(new ModifierTransform(host));
                    if (transformed != null) {
                        modifier = transformed;
                    }
                }
                // The StateBlock is rebuilt when either the producer or the layout changes.
                boolean blockChanged = composer.changed(producer) | composer.changed(layout);
                Object rememberedBlock = composer.rememberedValue();
                if (blockChanged || rememberedBlock == empty) {
                    rememberedBlock = new StateBlock(producer, layout, (byte) 25);
                    composer.updateRememberedValue(rememberedBlock);
                }
                ComposeUtils.lazyLayout(producerState, modifier, (SuspendFunction) rememberedBlock, composer, 8);
                return unit;
            }
            case 1: {
                ContentType contentType = (ContentType) this.slotA;
                Clickable clickable = (Clickable) this.slotB;
                PainterSource painter = (PainterSource) this.slotC;
                Palette palette = (Palette) this.slotD;
                ModifierChain modifier = (ModifierChain) obj;
                ComposeContext composer = (ComposeContext) obj2;
                int changed = (Integer) obj3;
                modifier.getClass();
                // If the two-bit field under mask 6 is empty, it is filled with 4 when the
                // modifier changed and with 2 otherwise. For example, changed 0 with an unchanged
                // modifier becomes 2.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(modifier) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    // The card gets true only for MOVIE or SERIES. Its flags move the caller's low
                    // bits into the field under mask 57344 and add 64; for example, changed 4
                    // gives 16384 | 64 = 16448.
                    UiElements.contentCard(contentType == ContentType.MOVIE || contentType == ContentType.SERIES, clickable, painter, palette, modifier, composer, ((changed << 12) & 57344) | 64);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                SuspendFunction label = (SuspendFunction) this.slotA;
                Slot slot = (Slot) this.slotB;
                BlockFunction content = (BlockFunction) this.slotC;
                Action0 onClick = (Action0) this.slotD;
                LocalState chipState = (LocalState) obj;
                ComposeContext composer = (ComposeContext) obj2;
                int changed = (Integer) obj3;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(chipState) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    // The label is evaluated with the composer, and blank text is reported through
                    // Checks.fail before the chip is drawn.
                    String text = (String) label.invoke(composer, 0);
                    if (kotlin.text.StringsKt.isBlank(text)) {
                        Checks.fail("Label must not be blank");
                    }
                    slot.getClass();
                    // The flags shift changed left by 9 under mask 7168; for example, changed 4
                    // becomes 2048.
                    Writer.DEFAULT.chip(text, Boolean.TRUE, chipState, content, onClick, composer, (changed << 9) & 7168);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                SourceEntity sourceEntity = (SourceEntity) this.slotA;
                List list = (List) this.slotB;
                OneArgFunction onSelect = (OneArgFunction) this.slotC;
                JobHolder jobHolder = (JobHolder) this.slotD;
                ItemScope itemScope = (ItemScope) obj;
                ComposeContext composer = (ComposeContext) obj2;
                int changed = (Integer) obj3;
                itemScope.getClass();
                // The scope's changed field is never filled here, so the skip test uses mask 17
                // against 16 instead of 19 against 18.
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    Helpers.sourceRow(sourceEntity, list, onSelect, (Action0) jobHolder.action, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                s34 viewModel = (s34) this.slotA;
                Action0 onNavigate = (Action0) this.slotB;
                StateHolder activationHolder = (StateHolder) this.slotC;
                StateHolder sourcesHolder = (StateHolder) this.slotD;
                ContentScope contentScope = (ContentScope) obj;
                ComposeContext composer = (ComposeContext) obj2;
                int changed = (Integer) obj3;
                contentScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Both holders are read here, so changes to either value are picked up when
                    // this content runs again.
                    ActivationState activation = (ActivationState) activationHolder.getValue();
                    Iterable sources = (List) sourcesHolder.getValue();
                    ArrayList enabledSources = new ArrayList<>();
                    for (Object source : sources) {
                        if (((SourceEntity) source).isEnabled()) {
                            enabledSources.add(source);
                        }
                    }
                    // The keys of the enabled sources are kept in source order. For example,
                    // sources a (enabled), b (disabled) and c (enabled) give [a.key, c.key].
                    ArrayList keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(enabledSources, 10));
                    int size = enabledSources.size();
                    int index = 0;
                    while (index < size) {
                        Object source = enabledSources.get(index);
                        index++;
                        keys.add(((SourceEntity) source).key);
                    }
                    boolean viewModelChanged = composer.changedInstance(viewModel);
                    Object rememberedCheck = composer.rememberedValue();
                    if (viewModelChanged || rememberedCheck == empty) {
                        // The method reference is rebuilt only when the view model instance
                        // changes, which gives activationContent a stable callback across
                        // compositions.
                        MethodReference checkActivation = new MethodReference(0, viewModel, s34.class, "checkActivation", "checkActivation()V", 0, (byte) 22);
                        composer.updateRememberedValue(checkActivation);
                        rememberedCheck = checkActivation;
                    }
                    Screens.activationContent(activation, keys, (Action0) (ReferenceFunction) rememberedCheck, onNavigate, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                SelectionColors colors = (SelectionColors) this.slotA;
                InputState inputState = (InputState) this.slotB;
                TextValue textValue = (TextValue) this.slotC;
                // The selection is a packed long that SelectionRange reads directly.
                long selection = textValue.selection;
                ModifierLookup modifierLookup = (ModifierLookup) this.slotD;
                ModifierChain modifier = (ModifierChain) obj;
                ComposeContext composer = (ComposeContext) obj2;
                ((Integer) obj3).intValue();
                // This outer group is closed on both paths just before the result is returned.
                composer.startGroup(-84507373);
                boolean enabled = (Boolean) composer.consume(LocalFlags.enabled);
                boolean enabledChanged = composer.changedBoolean(enabled);
                Object rememberedHolder = composer.rememberedValue();
                // The holder is replaced whenever the enabled flag flips.
                if (enabledChanged || rememberedHolder == empty) {
                    rememberedHolder = new EnabledHolder(enabled);
                    composer.updateRememberedValue(rememberedHolder);
                }
                EnabledHolder enabledHolder = (EnabledHolder) rememberedHolder;
                // Any handle color other than the value 16 counts as present.
                int hasHandleColor = colors.handleColor == 16L ? 0 : 1;
                ModifierChain result;
                // The handler is attached only when the capability is available, the input is
                // focused, the selection is collapsed and a handle color is present. Otherwise the
                // branch returns EmptyModifier instead of the incoming modifier.
                if (((JavaCapability) (Capability) composer.consume(LocalFlags.capability)).isAvailable() && inputState.isFocused() && SelectionRange.isCollapsed(selection) && hasHandleColor != 0) {
                    composer.startGroup(-707487962);
                    StyledText text = textValue.text;
                    SelectionRange range = new SelectionRange(selection);
                    boolean holderChanged = composer.changedInstance(enabledHolder);
                    Object rememberedReset = composer.rememberedValue();
                    if (holderChanged || rememberedReset == empty) {
                        rememberedReset = new ResetLambda((byte) 17, null, enabledHolder);
                        composer.updateRememberedValue(rememberedReset);
                    }
                    // This launches the reset lambda keyed on the current text and selection
                    // range.
                    SideEffects.launch(text, range, (SuspendFunction) rememberedReset, composer);
                    // The handler is rebuilt when any of its five inputs changes.
                    boolean handlerChanged = composer.changedInstance(enabledHolder) | composer.changedInstance(modifierLookup) | composer.changed(textValue) | composer.changedInstance(inputState) | composer.changed(colors);
                    Object rememberedHandler = composer.rememberedValue();
                    if (handlerChanged || rememberedHandler == empty) {
                        ResolveLambda resolveLambda = new ResolveLambda(enabledHolder, modifierLookup, textValue, inputState, colors, (byte) 5);
                        composer.updateRememberedValue(resolveLambda);
                        rememberedHandler = resolveLambda;
                    }
                    result = Modifiers.withHandler(modifier, (OneArgFunction) rememberedHandler);
                    composer.endGroup(false);
                } else {
                    composer.startGroup(-705473241);
                    composer.endGroup(false);
                    result = EmptyModifier.INSTANCE;
                }
                composer.endGroup(false);
                // This branch returns a ModifierChain rather than Unit, so callers that use it
                // must expect a modifier.
                return result;
            }
        }
    }
}
