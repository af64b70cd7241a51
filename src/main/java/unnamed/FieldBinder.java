/*
 * Forwards one value from a shared te3 source to a PlayerEventListener. The byte kind, fixed at
 * construction, picks both the source field that is read and the listener method that is called.
 * Each call of b reads the field at that moment, so it sees later changes to source; nothing is
 * cached.
 */
package unnamed;

public final class FieldBinder implements z82 {
    public final byte kind;
    public final te3 source;

    public FieldBinder(te3 source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void b(Object o) {
        byte kind = this.kind;
        te3 source = this.source;
        // o must be a PlayerEventListener; anything else throws ClassCastException.
        PlayerEventListener listener = (PlayerEventListener) o;
        switch (kind) {
            case 0:
                listener.c(source.z);
                return;
            case 1:
                listener.V(source.x);
                return;
            case 2:
                listener.E(source.g);
                return;
            case 3:
                listener.b(source.h);
                return;
            case 4:
                listener.L(source.i);
                return;
            case 5:
                listener.j(source.m);
                return;
            case 6:
                listener.z(source.n);
                return;
            case 7:
                listener.p(source.q);
                return;
            case 8:
                listener.D(source.p);
                return;
            // Kind 9 passes the nested a of source.r, while kind 10 passes r itself; reading r.a
            // throws NullPointerException when r is null.
            case 9:
                listener.w(source.r.a);
                return;
            case 10:
                listener.O(source.r);
                return;
            case 11:
                listener.H(source.s);
                return;
            // Kind 12 is the only kind that sends two fields in one call, t first and then u.
            case 12:
                listener.U(source.t, source.u);
                return;
            case 13:
                listener.a(source.l);
                return;
            case 14:
                listener.e(source.C);
                return;
            case 15:
                listener.k(source.D);
                return;
            case 16:
                listener.J(source.E);
                return;
            case 17:
                listener.r(source.G);
                return;
            case 18:
                listener.R(source.F);
                return;
            case 19:
                listener.i(source.B);
                return;
            case 20:
                listener.t(source.y);
                return;
            default:
                listener.I(source.A);
                return;
        }
    }
}
