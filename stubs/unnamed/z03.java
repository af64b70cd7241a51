// Stands in for OkHttpClient as DependencyProvider slots 0 and 12 build it from y03 and read it
// back field by field (R8's letters, one behind the builder's: b and c the interceptor lists, v the
// connect and w the read timeout, C the builder's b). It is a real OkHttpClient made from the builder.
package unnamed;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

public final class z03 extends OkHttpClient {
    public final Object a, d, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, y, A, B, C;
    public final ArrayList b, c;
    public final boolean e;
    public final int v, w, x;
    public final long z;

    public z03(y03 builder) {
        super(builder.toBuilder());
        a = builder.a; C = builder.b;
        b = new ArrayList(builder.c); c = new ArrayList(builder.d);
        d = builder.e; e = builder.f; f = builder.g; g = builder.h; h = builder.i; i = builder.j; j = builder.k;
        k = builder.l; l = builder.m; m = builder.n; n = builder.o; o = builder.p; p = builder.q; q = builder.r;
        r = builder.s; s = builder.t; t = builder.u; u = builder.v; v = builder.w; w = builder.x; x = builder.y;
        y = builder.z; z = builder.A; A = builder.B; B = builder.C;
    }
}
