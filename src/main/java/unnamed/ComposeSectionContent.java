/*
 * Composable-lambda class whose kind byte picks one of six bodies; invoke takes a composer (or,
 * for kind 2, a ScreenState) and an int or boolean and always returns Unit. Kinds 0, 1, 3 and the
 * default each emit one layout node in the same sequence: build a modifier and a row, column or
 * box policy, read the composite hash and locals, materialize the modifier, start the node, create
 * it when inserting or call j0() otherwise, push policy, locals, hash and modifier through the
 * updaters, run the child content, then end the node. Kind 2 plays a focus sound and kind 4 draws
 * a ripple indicator box.
 */
package unnamed;

import android.os.Build;
import android.view.SoundEffectConstants;

import com.kanapetv.app.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeSectionContent implements TwoArgFunction {
    public final byte kind;
    public final Object arg;

    public ComposeSectionContent(Object obj, byte kind) {
        this.kind = kind;
        this.arg = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arg field is cast per kind: PageState for 0 and 1, ComposeHostView for 2,
        // ContextHolder for 3, TouchState for 4 and d80 content otherwise, so a mismatched arg
        // throws ClassCastException on invoke.
        byte b = this.kind;
        EmptyToken emptyToken = EmptyMarkers.EMPTY;
        ap2 modifierBase = ap2.b;
        wl1 nodeFactory = o12.f0;
        Unit unit = Unit.INSTANCE;
        Object obj4 = this.arg;
        switch (b) {
            case 0: {
                ge1 composer = (ge1) obj;
                int intValue = ((Number) obj2).intValue();
                PageState pageState = (PageState) obj4;
                // The low two bits of the int drive the skip test: for 2 the call is O(0, false),
                // for 3 it is O(1, true); when O returns false nothing is emitted and R() is
                // called instead.
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    dp2 modifier = SemanticsModifiers.semantics(Dimens.heightRange(PaddingUtils.tagged(Dimens.fillWidth, pageState.title), 0.0f, Borders.shape, 1), false, new AwaitPointer((byte) 12));
                    float width = Borders.width;
                    GestureMatcher gestureMatcher = new GestureMatcher(width, true, new ErrorUtils((byte) 5));
                    VerticalAlign verticalAlign = Updaters.verticalAlignment;
                    d80 content = pageState.content;
                    RowPolicy rowPolicy = RowPolicies.of(gestureMatcher, verticalAlign, composer, 54);
                    int hash = CompositeKeys.currentHash(composer);
                    va3 locals = composer.l();
                    dp2 materialized = qb0.H(composer, modifier);
                    UiNode.COMPANION.getClass();
                    composer.a0();
                    // When S is set the node is built from nodeFactory with k(); otherwise j0() is
                    // called, and either way the same updaters follow.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    h22.x(Updaters.setPolicy, composer, rowPolicy);
                    h22.x(Updaters.setLocals, composer, locals);
                    NodeUpdater setHash = Updaters.setHash;
                    // The hash is written only when inserting or when the slot value read by L()
                    // differs from it, so an unchanged hash costs no update.
                    if (composer.S || !Intrinsics.areEqual(composer.L(), hash)) {
                        LogHelper.setKeyHash(hash, composer, hash, setHash);
                    }
                    h22.x(Updaters.setModifier, composer, materialized);
                    // Child content runs after every property is set and before p(true) ends the
                    // node, so it is laid out inside this row.
                    content.f(Lines.INSTANCE, composer, 6);
                    composer.p(true);
                } else {
                    composer.R();
                }
                return unit;
            }
            case 1: {
                ge1 composer2 = (ge1) obj;
                int intValue2 = ((Number) obj2).intValue();
                PageState pageState2 = (PageState) obj4;
                Integer integer = 6;
                if (composer2.O(intValue2 & 1, (intValue2 & 3) != 2)) {
                    dp2 sized = Dimens.minHeight(PaddingUtils.tagged(Dimens.fillSize, pageState2.title), DefaultSizes.rowHeight, 0.0f, 2);
                    float spacing = ListDefaults.spacing;
                    dp2 padded = SemanticsModifiers.semantics(Shapes.padded(sized, 0.0f, 4.0f, 1), false, new AwaitPointer((byte) 12));
                    // The TapHandler is stored in the composer slot on the first pass, when L()
                    // yields the EMPTY marker, and the same instance is read back on later passes.
                    Object cached = composer2.L();
                    if (cached == emptyToken) {
                        cached = new TapHandler((byte) 22);
                        composer2.g0(cached);
                    }
                    dp2 modifier2 = SemanticsModifiers.semantics(padded, false, (OneArgFunction) cached);
                    HorizontalAlign horizontalAlign = Updaters.horizontalAlignment;
                    ColumnPolicy columnPolicy = ColumnPolicies.of(new GestureMatcher(4.0f, true, new ErrorUtils((byte) 5)), horizontalAlign, composer2, 54);
                    int hash2 = CompositeKeys.currentHash(composer2);
                    va3 locals2 = composer2.l();
                    dp2 materialized2 = qb0.H(composer2, modifier2);
                    UiNode.COMPANION.getClass();
                    composer2.a0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.j0();
                    }
                    h22.x(Updaters.setPolicy, composer2, columnPolicy);
                    h22.x(Updaters.setLocals, composer2, locals2);
                    NodeUpdater setHash2 = Updaters.setHash;
                    if (composer2.S || !Intrinsics.areEqual(composer2.L(), hash2)) {
                        LogHelper.setKeyHash(hash2, composer2, hash2, setHash2);
                    }
                    h22.x(Updaters.setModifier, composer2, materialized2);
                    // X(-548182273) followed by p(false) brackets nothing; the column content then
                    // receives ColumnScopes.INSTANCE and the flag 6.
                    composer2.X(-548182273);
                    composer2.p(false);
                    pageState2.content.f(ColumnScopes.INSTANCE, composer2, integer);
                    composer2.p(true);
                } else {
                    composer2.R();
                }
                return unit;
            }
            case 2: {
                int i = ((ScreenState) obj).value;
                boolean booleanValue = (Boolean) obj2;
                // When directionOf yields null no sound plays. On API 31 and above the boolean
                // picks the constant through SoundEffectsApi31; older versions ignore it and map
                // the direction alone.
                Integer c = Keys.directionOf(i);
                if (c != null) {
                    int u = c;
                    ((ComposeHostView) obj4).playSoundEffect(Build.VERSION.SDK_INT >= 31 ? SoundEffectsApi31.INSTANCE.constantFor(u, booleanValue) : SoundEffectConstants.getContantForFocusDirection(u));
                }
                return unit;
            }
            case 3: {
                ge1 composer3 = (ge1) obj;
                int intValue3 = ((Number) obj2).intValue();
                ContextHolder holder = (ContextHolder) obj4;
                if (composer3.O(intValue3 & 1, (intValue3 & 3) != 2)) {
                    String title = t02.t(R.string.m3c_dialog, composer3);
                    dp2 modifier3 = (dp2) holder.modifier;
                    TokenValue container = DialogTokens.container;
                    // Width is held between 280 and 560 before the semantics modifier below is
                    // appended.
                    dp2 sized3 = Dimens.widthRange(modifier3, 280.0f, 560.0f, 10);
                    // PopupHandler is rebuilt when f(title) reports a change or the slot is still
                    // empty, so a different title string replaces the cached handler.
                    boolean changed = composer3.f(title);
                    Object cached2 = composer3.L();
                    if (changed || cached2 == emptyToken) {
                        cached2 = new PopupHandler(title, (byte) 0);
                        composer3.g0(cached2);
                    }
                    dp2 combined = sized3.c(SemanticsModifiers.semantics(modifierBase, false, (OneArgFunction) cached2));
                    ye2 boxPolicy = Sizes.boxPolicy(Updaters.boxAlignment, true);
                    int hash3 = CompositeKeys.currentHash(composer3);
                    va3 locals3 = composer3.l();
                    dp2 materialized3 = qb0.H(composer3, combined);
                    UiNode.COMPANION.getClass();
                    composer3.a0();
                    if (composer3.S) {
                        composer3.k(nodeFactory);
                    } else {
                        composer3.j0();
                    }
                    h22.x(Updaters.setPolicy, composer3, boxPolicy);
                    h22.x(Updaters.setLocals, composer3, locals3);
                    NodeUpdater setHash3 = Updaters.setHash;
                    if (composer3.S || !Intrinsics.areEqual(composer3.L(), hash3)) {
                        LogHelper.setKeyHash(hash3, composer3, hash3, setHash3);
                    }
                    h22.x(Updaters.setModifier, composer3, materialized3);
                    ((d80) holder.content).g(composer3, 0);
                    composer3.p(true);
                } else {
                    composer3.R();
                }
                return unit;
            }
            case 4: {
                ge1 composer4 = (ge1) obj;
                int intValue4 = ((Number) obj2).intValue();
                if (composer4.O(intValue4 & 1, (intValue4 & 3) != 2)) {
                    // The modifier chain is built inside out: a tag on the base, then the
                    // INDICATOR palette background, then the TouchState indication with a ripple;
                    // Sizes.box draws it with no child content.
                    Sizes.box(Borders2.indication(Modifiers.background(Shapes.tagged(modifierBase, "indicatorRipple"), Colors2.of(Palette.INDICATOR, composer4)), (TouchState) obj4, RippleFactory.create(0.0f, 7, false)), composer4, 0);
                } else {
                    composer4.R();
                }
                return unit;
            }
            default: {
                ge1 composer5 = (ge1) obj;
                int intValue5 = ((Number) obj2).intValue();
                if (composer5.O(intValue5 & 1, (intValue5 & 3) != 2)) {
                    d80 d = (d80) obj4;
                    ye2 boxPolicy5 = Sizes.boxPolicy(Updaters.boxAlignment, false);
                    int hash5 = CompositeKeys.currentHash(composer5);
                    va3 locals5 = composer5.l();
                    dp2 materialized5 = qb0.H(composer5, modifierBase);
                    UiNode.COMPANION.getClass();
                    composer5.a0();
                    if (composer5.S) {
                        composer5.k(nodeFactory);
                    } else {
                        composer5.j0();
                    }
                    h22.x(Updaters.setPolicy, composer5, boxPolicy5);
                    h22.x(Updaters.setLocals, composer5, locals5);
                    NodeUpdater setHash5 = Updaters.setHash;
                    if (composer5.S || !Intrinsics.areEqual(composer5.L(), hash5)) {
                        LogHelper.setKeyHash(hash5, composer5, hash5, setHash5);
                    }
                    h22.x(Updaters.setModifier, composer5, materialized5);
                    // Unlike kind 3, the box policy is built with false and the base modifier is
                    // used unchanged; the d80 arg supplies the content.
                    d.g(composer5, 0);
                    composer5.p(true);
                } else {
                    composer5.R();
                }
                return unit;
            }
        }
    }
}
