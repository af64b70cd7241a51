/*
 * Implements a one-argument function whose behaviour is chosen by the kind byte fixed at
 * construction, with first, second and third as captured inputs. Kind 0 builds a new re from them.
 * Every other kind reads c() from the rb3 argument, stores any non-null result in second's z, then
 * places third.
 */
package unnamed;

import kotlin.Unit;

public final class DispatchFunction extends i02 implements xc1 {

    public final byte kind;
    public final Object first;

    public final Object second;
    public final Object third;

    public DispatchFunction(Object f, Object s, Object t, byte kini) {
        super(1);
        kind = kini;
        first = f;
        second = s;
        third = t;
    }

    @Override
    public final Object b(Object p) {
        byte kini = kind;
        Object t = third;
        Object s = second;
        Object f = first;
        // Only kind 0 has its own branch, so kinds 1, 5 or -3 all take the default branch.
        switch (kini) {
            case 0 -> {
                lr0 drawScope = (lr0) p;
                la4 graphicsLayerScope = (la4) f;
                ff layoutModifier = (ff) t;
                return new re(graphicsLayerScope, (Object) s, layoutModifier, (byte) 0);
            }
            default -> {
                rb3 drawScope = (rb3) p;
                s02 videoSize = drawScope.c();
                if (videoSize != null) {
                    // The value of first's u() picks the target: true writes q and false writes p.
                    boolean isPlayer1 = ((af2) f).u();
                    y44 playerView = ((f54) s).z;
                    if (!isPlayer1) playerView.p = videoSize;
                    else playerView.q = videoSize;
                }
                // Always places t at offset 0, 0 and returns Unit.INSTANCE.
                rb3.i(drawScope, (ClampedBox) t, 0, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
