/*
 * Listener whose every callback has an empty default body, so an implementation overrides only the
 * events it needs and all others are silently ignored. Arguments range from primitives and a List
 * to single-letter-named types. f receives a reason with old and new values, and q receives a
 * value with a reason.
 */
package unnamed;

import java.util.List;

/**
 * An implementation that overrides nothing, such as an empty anonymous class, compiles and reacts
 * to no event.
 */
public interface PlayerEventListener {
    default void B(int index, yi2 item) {
    }

    default void D(int value) {
    }

    default void E(fd3 value) {
    }

    default void F(qd3 value) {
    }

    default void G(ho2 value) {
    }

    default void H(qp0 value) {
    }

    default void I(int value) {
    }

    default void J(long value) {
    }

    default void L(boolean value) {
    }

    default void N(int first, int second) {
    }

    default void O(yf0 value) {
    }

    default void Q(dd3 value) {
    }

    default void R(js4 value) {
    }

    default void S(dd3 value) {
    }

    default void U(int value, boolean flag) {
    }

    default void V(boolean value) {
    }

    default void a(b15 value) {
    }

    default void b(int value) {
    }

    default void c(int value) {
    }

    default void d(rd3 value) {
    }

    default void e(long value) {
    }

    default void f(int reason, td3 oldValue, td3 newValue) {
    }

    default void g(boolean value) {
    }

    default void h(int value) {
    }

    default void i(dj2 value) {
    }

    default void j(dj2 value) {
    }

    default void k(long value) {
    }

    default void p(il value) {
    }

    default void q(rq4 value, int reason) {
    }

    default void r(ds4 value) {
    }

    default void t(boolean value) {
    }

    /**
     * u is the only callback without parameters.
     */
    default void u() {
    }

    default void v(boolean value) {
    }

    default void w(List values) {
    }

    default void x(int value, boolean flag) {
    }

    default void y(int value, boolean flag) {
    }

    default void z(float value) {
    }
}
