/*
 * Supplies the content for one tab entry. q picks the entry to show, then either takes an empty
 * branch or passes that entry, the tab style and a content lambda to cz1.c. When fallback is off
 * and this tab is not the holder's current value, the given entry is replaced by the last equal
 * item in the results back stack, or by null if none matches.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RouteContent implements nd1 {
    public final boolean fallbackEnabled;
    public final nf4 resultsBackStack;
    public final qy3 stateHolder;
    public final tu2 tab;
    public final ev3 tabStyle;

    @Override
    public final Object q(Object obj, Object obj2, Object obj3, Object obj4) {
        ye scope = (ye) obj;
        tu2 entry = (tu2) obj2;
        ge1 composer = (ge1) obj3;
        ((Integer) obj4).getClass();
        // True when the holder's current value equals this tab according to Intrinsics.areEqual.
        boolean isCurrent = Intrinsics.areEqual(this.stateHolder.c.getValue(), this.tab);
        if (!this.fallbackEnabled && !isCurrent) {
            List value = (List) this.resultsBackStack.getValue();
            // Walks backward from the end, so with a stack [A, B, A] and entry A, the item at
            // index 2 is taken. The stored item replaces entry even when it is a different but
            // equal object.
            ListIterator listIterator = value.listIterator(value.size());
            Object found;
            while (true) {
                if (!listIterator.hasPrevious()) {
                    found = null;
                    break;
                }
                found = listIterator.previous();
                if (Intrinsics.areEqual(entry, (tu2) found)) {
                    break;
                }
            }
            entry = (tu2) found;
        }
        if (entry == null) {
            composer.X(872360807);
            composer.p(false);
        } else {
            composer.X(-1218785318);
            d80 content = wl.c0(-1138044367, new d72(entry, scope, (byte) 3), composer);
            cz1.c(entry, this.tabStyle, content, composer, 384);
            composer.p(false);
        }
        return Unit.INSTANCE;
    }

    public RouteContent(qy3 stateHolder, tu2 tab, boolean fallbackEnabled, ev3 tabStyle, nf4 resultsBackStack) {
        this.stateHolder = stateHolder;
        this.tab = tab;
        this.fallbackEnabled = fallbackEnabled;
        this.tabStyle = tabStyle;
        this.resultsBackStack = resultsBackStack;
    }
}
