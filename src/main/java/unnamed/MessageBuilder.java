/*
 * Holds a default instance l, which is refused if its g() is true, and a working instance m taken
 * from l.i(). c() returns m, but when m.g() is true it first runs jl3's handler on m and calls
 * h(). a() also requires ue1.f(built, true) and throws xw4 otherwise. d() swaps in a fresh l.i()
 * filled from m when m.g() is false.
 */
package unnamed;

public abstract class MessageBuilder implements Cloneable {
    public final ue1 l;
    public ue1 m;

    public MessageBuilder(ue1 defaultInstance) {
        this.l = defaultInstance;
        if (defaultInstance.g()) {
            j01.g("Default instance must be immutable.");
            throw null;
        }

        this.m = defaultInstance.i();
    }

    public final ue1 a() {
        ue1 built = this.c();
        built.getClass();
        if (!ue1.f(built, true)) {
            throw new xw4();
        } else {
            return built;
        }
    }

    public final ue1 c() {
        if (!this.m.g()) {
            return this.m;
        } else {
            ue1 current = this.m;
            current.getClass();
            jl3.c.a(current.getClass()).c(current);
            current.h();
            return this.m;
        }
    }

    @Override
    public final Object clone() {
        MessageBuilder copy = (MessageBuilder) this.l.c(5);
        // The copy then holds the same m object as this builder.
        copy.m = this.c();
        return copy;
    }

    public final void d() {
        if (!this.m.g()) {
            ue1 fresh = this.l.i();
            ue1 previous = this.m;
            jl3.c.a(fresh.getClass()).b(fresh, previous);
            this.m = fresh;
        }
    }
}
