/*
 * Value type whose sixteen fields are all final: a jo4 foreground carrying color, brush and alpha,
 * packed long sizes and colors, and nullable font, decoration and platform objects. Two
 * constructors fill in defaults or wrap a raw color before reaching the full constructor. Equality
 * is split between a() and b(), which cover disjoint sets of fields, and equals needs both to
 * pass. c() merges another style through td4.a.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SpanStyle implements cg {
    public final jo4 a; // color, brush and alpha
    public final long b; // fontSize
    public final ib1 c; // fontWeight
    public final gb1 d; // fontStyle
    public final hb1 e; // fontSynthesis
    public final gk4 f; // fontFamily
    public final String g; // fontFeatureSettings
    public final long h; // letterSpacing
    public final np i; // baselineShift
    public final ko4 j; // textGeometricTransform
    public final ka2 k; // localeList
    public final long l; // background
    public final nm4 m; // textDecoration
    public final v34 n; // shadow
    public final vc3 o; // platformStyle
    public final iu0 p; // drawStyle

    // Bits of defaultsMask select default values for the matching parameters
    public SpanStyle(long color, long fontSize, ib1 fontWeight, gb1 fontStyle, hb1 fontSynthesis, gk4 fontFamily, String fontFeatureSettings, long letterSpacing, np baselineShift, ko4 textGeometricTransform, ka2 localeList, long background, nm4 textDecoration, v34 shadow, int defaultsMask) {
        // Bit 0x1 stands for color and each higher bit for the next parameter, up to 0x2000 for
        // shadow. A set bit replaces color and background with d50.i, fontSize and letterSpacing
        // with op4.c, and every object parameter with null. For mask 0x81, color becomes d50.i and
        // letterSpacing becomes op4.c, while the rest pass through. The trailing null becomes
        // platformStyle in the fifteen-argument long-color constructor.
        this((defaultsMask & 1) != 0 ? d50.i : color, (defaultsMask & 2) != 0 ? op4.c : fontSize, (defaultsMask & 4) != 0 ? null : fontWeight, (defaultsMask & 8) != 0 ? null : fontStyle, (defaultsMask & 0x10) != 0 ? null : fontSynthesis, (defaultsMask & 0x20) != 0 ? null : fontFamily, (defaultsMask & 0x40) != 0 ? null : fontFeatureSettings, (defaultsMask & 0x80) != 0 ? op4.c : letterSpacing, (defaultsMask & 0x100) != 0 ? null : baselineShift, (defaultsMask & 0x200) != 0 ? null : textGeometricTransform, (defaultsMask & 0x400) != 0 ? null : localeList, (defaultsMask & 0x800) != 0 ? d50.i : background, (defaultsMask & 0x1000) != 0 ? null : textDecoration, (defaultsMask & 0x2000) != 0 ? null : shadow, null);
    }

    // Full constructor with all fields
    public SpanStyle(jo4 foreground, long fontSize, ib1 fontWeight, gb1 fontStyle, hb1 fontSynthesis, gk4 fontFamily, String fontFeatureSettings, long letterSpacing, np baselineShift, ko4 textGeometricTransform, ka2 localeList, long background, nm4 textDecoration, v34 shadow, vc3 platformStyle, iu0 drawStyle) {
        // Stores every argument as given, with no null checks; both other constructors end up
        // here.
        this.a = foreground;
        this.b = fontSize;
        this.c = fontWeight;
        this.d = fontStyle;
        this.e = fontSynthesis;
        this.f = fontFamily;
        this.g = fontFeatureSettings;
        this.h = letterSpacing;
        this.i = baselineShift;
        this.j = textGeometricTransform;
        this.k = localeList;
        this.l = background;
        this.m = textDecoration;
        this.n = shadow;
        this.o = platformStyle;
        this.p = drawStyle;
    }

    // Wraps the packed color in a foreground unless it is 16L
    public SpanStyle(long color, long fontSize, ib1 fontWeight, gb1 fontStyle, hb1 fontSynthesis, gk4 fontFamily, String fontFeatureSettings, long letterSpacing, np baselineShift, ko4 textGeometricTransform, ka2 localeList, long background, nm4 textDecoration, v34 shadow, vc3 platformStyle) {
        // Only the full constructor can give drawStyle a non-null value, since this path always
        // passes null and the masked constructor comes through here.
        this(
                color != 16L ? new r50(color) : io4.a, // foreground
                fontSize, // fontSize
                fontWeight, // fontWeight
                fontStyle, // fontStyle
                fontSynthesis, // fontSynthesis
                fontFamily, // fontFamily
                fontFeatureSettings, // fontFeatureSettings
                letterSpacing, // letterSpacing
                baselineShift, // baselineShift
                textGeometricTransform, // textGeometricTransform
                localeList, // localeList
                background, // background
                textDecoration, // textDecoration
                shadow, // shadow
                platformStyle, // platformStyle
                (iu0) null // drawStyle is null by default for this path
        );
    }

    /**
     * Checks the twelve fields outside b(), which is every field except foreground,
     * textDecoration, shadow and drawStyle. The identity check returns early; otherwise the &&
     * chain stops at the first mismatch.
     */
    public final boolean a(SpanStyle other) {
        if (this == other) {
            return true;
        }
        // fontSize and letterSpacing are compared with op4.a and background with aw4.a. Every
        // other field here uses Intrinsics.areEqual.
        return op4.a(this.b, other.b) && // fontSize
                Intrinsics.areEqual(this.c, other.c) && // fontWeight
                Intrinsics.areEqual(this.d, other.d) && // fontStyle
                Intrinsics.areEqual(this.e, other.e) && // fontSynthesis
                Intrinsics.areEqual(this.f, other.f) && // fontFamily
                Intrinsics.areEqual(this.g, other.g) && // fontFeatureSettings
                op4.a(this.h, other.h) && // letterSpacing
                Intrinsics.areEqual(this.i, other.i) && // baselineShift
                Intrinsics.areEqual(this.j, other.j) && // textGeometricTransform
                Intrinsics.areEqual(this.k, other.k) && // localeList
                aw4.a(this.l, other.l) && // background
                Intrinsics.areEqual(this.o, other.o); // platformStyle
    }

    /**
     * Checks exactly the four fields that a() skips, so a() and b() together cover all sixteen; a
     * style that differs only in shadow fails here and nowhere else.
     */
    public final boolean b(SpanStyle other) {
        if (!Intrinsics.areEqual(this.a, other.a)) // foreground
            return false;
        if (!Intrinsics.areEqual(this.m, other.m)) // textDecoration
            return false;
        if (!Intrinsics.areEqual(this.n, other.n)) // shadow
            return false;
        if (!Intrinsics.areEqual(this.p, other.p)) // drawStyle
            return false;
        return true;
    }

    public final SpanStyle c(SpanStyle other) {
        // A null other returns this object itself, not a copy.
        if (other == null) {
            return this;
        }
        // Access fields of other via its jo4 for color/brush/alpha
        jo4 oForeground = other.a;
        long oColor = oForeground.b();
        yu oBrush = oForeground.c();
        float oAlpha = oForeground.a();

        // td4.a receives this style plus every field of other, with the foreground split into its
        // color, brush and alpha; how the two sets are combined is decided inside td4.a.
        return td4.a(
                this,
                oColor,
                oBrush,
                oAlpha,
                other.b, // fontSize
                other.c, // fontWeight
                other.d, // fontStyle
                other.e, // fontSynthesis
                other.f, // fontFamily
                other.g, // fontFeatureSettings
                other.h, // letterSpacing
                other.i, // baselineShift
                other.j, // textGeometricTransform
                other.k, // localeList
                other.l, // background
                other.m, // textDecoration
                other.n, // shadow
                other.o, // platformStyle
                other.p // drawStyle
        );
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof also rejects null. A match then needs both a() and b(), so two styles that
        // differ only in drawStyle are unequal.
        if (this == other) return true;
        if (!(other instanceof SpanStyle)) {
            return false;
        }
        SpanStyle otherStyle = (SpanStyle) other;
        return a(otherStyle) && b(otherStyle);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over all sixteen fields in declaration order, with the foreground
        // hashed as its color, brush and alpha. Null fields contribute 0. c, d, e, i, k and m
        // contribute one of their inner fields instead of their own hashCode, and the packed longs
        // b, h and l are folded in through jb2.a.
        int result = Long.hashCode(a.b()) * 31;
        yu foregroundBrush = a.c();
        result = (result + (foregroundBrush != null ? foregroundBrush.hashCode() : 0)) * 31;
        result = (Float.hashCode(a.a()) + result) * 31;
        result = jb2.a(result, 31, b);
        result = (result + (c != null ? c.l : 0)) * 31;
        result = (result + (d != null ? Integer.hashCode(d.a) : 0)) * 31;
        result = (result + (e != null ? Integer.hashCode(e.a) : 0)) * 31;
        result = (result + (f != null ? f.hashCode() : 0)) * 31;
        result = jb2.a((result + (g != null ? g.hashCode() : 0)) * 31, 31, h);
        result = (result + (i != null ? Float.hashCode(i.a) : 0)) * 31;
        result = (result + (j != null ? j.hashCode() : 0)) * 31;
        result = jb2.a((result + (k != null ? k.l.hashCode() : 0)) * 31, 31, l);
        result = (result + (m != null ? m.a : 0)) * 31;
        result = (result + (n != null ? n.hashCode() : 0)) * 31;
        result = (result + (o != null ? o.hashCode() : 0)) * 31;
        return result + (p != null ? p.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The packed longs are formatted through d50.h for colors and op4.e for sizes before they
        // are appended.
        String foregroundColorStr = d50.h(a.b());
        yu foregroundBrushStr = a.c();
        float foregroundAlphaVal = a.a();

        String fontSizeStr = op4.e(b);
        String letterSpacingStr = op4.e(h);
        String backgroundStr = d50.h(l);

        StringBuilder builder = new StringBuilder("SpanStyle(color=");
        builder.append(foregroundColorStr);
        builder.append(", brush=");
        builder.append(foregroundBrushStr);
        builder.append(", alpha=");
        builder.append(foregroundAlphaVal);
        builder.append(", fontSize=");
        builder.append(fontSizeStr);
        builder.append(", fontWeight=");
        builder.append(c);
        builder.append(", fontStyle=");
        builder.append(d);
        builder.append(", fontSynthesis=");
        builder.append(e);
        builder.append(", fontFamily=");
        builder.append(f);
        builder.append(", fontFeatureSettings=");
        // aj3.u receives the builder together with g, the letterSpacing text and the labels that
        // go between them.
        aj3.u(builder, g, ", letterSpacing=", letterSpacingStr, ", baselineShift=");
        return builder.append(i).append(", textGeometricTransform=").append(j).append(", localeList=").append(k)
                .append(", background=").append(backgroundStr).append(", textDecoration=").append(m).append(", shadow=").append(n)
                .append(", platformStyle=").append(o).append(", drawStyle=").append(p).append(")").toString();
    }
}
