package unnamed;

/**
 * Keeps a size clamped to packed bounds. Setting the size or the bounds recomputes l, m and p only
 * when the new value differs.
 */
public abstract class ClampedBox {
    // Size clamped to the bounds packed in o
    public int l;
    public int m;
    // Packed unclamped size: high 32 bits horizontal, low 32 bits vertical
    public long n = 0L;
    // Packed bounds that l and m are clamped to
    public long o = tb3.b;
    // Packed half-difference between the clamped and the unclamped size
    public long p = 0L;

    public int g0() {
        return (int) (n & 0xFFFFFFFFL);
    }

    public int h0() {
        return (int) (n >> 32);
    }

    public abstract int e0(y6 line);

    public abstract void k0(long position, float depth, xc1 action);

    public Object k() {
        return null;
    }

    public final void l0(long newSize) {
        if (!ru1.b(n, newSize)) {
            n = newSize;
            j0();
        }
    }

    public final void m0(long newBounds) {
        if (!bc0.b(o, newBounds)) {
            o = newBounds;
            j0();
        }
    }

    /**
     * Example: an unclamped width of 100 clamped to 80 gives l = 80 and a high half of p equal to
     * (80 - 100) / 2 = -10.
     */
    public final void j0() {
        l = lz1.l((int) (n >> 32), bc0.j(o), bc0.h(o));
        m = lz1.l((int) (n & 0xFFFFFFFFL), bc0.i(o), bc0.g(o));

        // The low half is masked so that a negative vertical half-difference cannot sign-extend
        // into the high 32 bits.
        p = (((long) ((l - (int) (n >> 32)) / 2)) << 32) | ((m - (int) (n & 0xFFFFFFFFL)) / 2 & 0xFFFFFFFFL);
    }
}
