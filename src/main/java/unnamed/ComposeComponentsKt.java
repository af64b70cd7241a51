/*
 * Builds UI pieces for a catalogue screen: cover images with a gradient or initials fallback,
 * cards to open or watch an item, a progress bar, a row of page dots, a short-text badge, a joined
 * details line, and a helper that adds a header and a row to a list scope. Each render method
 * packs its arguments' states into an int flag word, three bits per argument. It then runs its
 * body or calls composer.R, and hands its arguments to the object returned by composer.s as a
 * restart value. openItemCard and watchItemCard both call coverImage, which calls renderTitle; the
 * cards also use initialsBadge and progressBar. Shared state is the static palette list, the
 * artwork-repository key and the image loader held in y64.a.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.text.StringsKt;

/**
 * Abstract and holding only static members, so it is used without creating an instance.
 */
public abstract class ComposeComponentsKt {
    /**
     * Key read by openItemCard with composer.j and cast to ArtworkRepository; when that read gives
     * null, the poster lookup in openItemCard is skipped.
     */
    public static final yv0 LocalArtworkRepository = new yv0(new wl1((byte) 26), (byte) 1);

    // Two-colour gradients picked by title hash for placeholder covers
    public static final List gradientPalettes = qb0.F(new List[]{qb0.F(new d50[]{new d50(sv1.i(4281998449L)), new d50(sv1.i(4292308343L))}), qb0.F(new d50[]{new d50(sv1.i(4279181351L)), new d50(sv1.i(4281095012L))}), qb0.F(new d50[]{new d50(sv1.i(4282525530L)), new d50(sv1.i(4285746029L))}), qb0.F(new d50[]{new d50(sv1.i(4279455326L)), new d50(sv1.i(4285641344L))}), qb0.F(new d50[]{new d50(sv1.i(4284495891L)), new d50(sv1.i(4289896340L))}), qb0.F(new d50[]{new d50(sv1.i(4279640618L)), new d50(sv1.i(4282015859L))}), qb0.F(new d50[]{new d50(sv1.i(4283110223L)), new d50(sv1.i(4291382091L))}), qb0.F(new d50[]{new d50(sv1.i(4280228908L)), new d50(sv1.i(4287794603L))})});

    /**
     * Fills its box with h74.c padded by 10 and stacks three layers: an icon of size 20 in colour
     * d50.b(0.55F, j), the CardTitleContent built from a converted copy of str, and a 28 by 3
     * shape placed with v6.t. Only the str slot of i, bits 1 to 3, is read.
     */
    public static final void renderTitle(String str, ge1 composer, int i) {
        int i2;
        composer.Y(-1407424685);
        // When the caller left bits 1 and 2 of i clear, the str slot becomes 4 if composer.f(str)
        // is true and 2 otherwise; for example i = 0 with a true result gives i2 = 4.
        if ((i & 6) == 0) {
            i2 = (composer.f(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // The second argument is false only when the low two bits equal 2, e.g. i2 = 6 gives false
        // while i2 = 4 or 5 gives true; in the false case the body is replaced by composer.R.
        if (composer.O(i2 & 1, (i2 & 3) != 2)) {
            // True only when bits 1 to 3 hold exactly 4, which is the value set when
            // composer.f(str) was true or passed in that way by the caller.
            boolean changed = (i2 & 14) == 4;
            Object L = composer.L();
            fw4 a = j90.a;
            // The converted string is rebuilt only when the str slot reads 4 or the held value
            // equals j90.a; otherwise the previous string is reused.
            if (changed || L == a) {
                L = ar4.a(str).a;
                composer.g0(L);
            }
            String str2 = (String) L;
            na1 fontResolver = (na1) composer.j(ia0.k);
            no0 density = (no0) composer.j(ia0.h);
            u02 layoutDirection = (u02) composer.j(ia0.n);
            // The zo4 is rebuilt when any of the three values read with composer.j or the constant
            // 8 gives true, or when the held value equals j90.a.
            boolean f = composer.f(fontResolver) | composer.f(density) | composer.d(layoutDirection.ordinal()) | composer.d(8);
            Object L2 = composer.L();
            if (f || L2 == a) {
                L2 = new zo4(fontResolver, density, layoutDirection);
                composer.g0(L2);
            }
            zo4 gVar = (zo4) L2;
            lp4 baseStyle = ((lv4) composer.j(nv4.a)).i;
            long j = d50.e;
            // Style b is derived from the i entry of the typography read through nv4.a, with
            // colour j and ib1.s passed in; the last argument is passed through as is.
            lp4 b = lp4.a(baseStyle, j, 0L, ib1.s, null, 0L, 0L, null, 16744442);
            k51 c = h74.c;
            dp2 padded = qz.V(c, 10.0F);
            gq gqVar = v6.m;
            ye2 c2 = ks.c(gqVar, false);
            int hashCode = Long.hashCode(composer.T);
            va3 l = composer.l();
            dp2 H = qb0.H(composer, padded);
            d90.c.getClass();
            // Opens a layout node: composer.k with o12.f0 when composer.S is true, composer.j0
            // otherwise. Then come the h22.x stores for measure policy, values, hash and modifier,
            // and the composer.p(true) at the end of the branch closes the node. The same sequence
            // is repeated in every method below that opens a layout.
            composer.a0();
            if (composer.S) {
                composer.k(o12.f0);
            } else {
                composer.j0();
            }
            h22.x(v6.R, composer, c2);
            h22.x(v6.Q, composer, l);
            Integer num = hashCode;
            h22.x(v6.S, composer, num);
            h22.t(composer);
            h22.x(v6.P, composer, H);
            v6 v6Var = v6.G;
            tp1 m1 = h12.m();
            ap2 companion = ap2.b;
            lo1.a(m1, null, h74.f(v6Var.c(companion, gqVar), 20.0F), d50.b(0.55F, j), composer, 3120, 0);
            // The title content is wrapped by wl.c0 together with the style and the zo4 built
            // above, so it sees the cached values rather than recomputing them.
            no.c(qz.X(c, 0.0F, 26.0F, 1), v6.q, wl.c0(685430263, new CardTitleContent(str2, b, gVar, (byte) 0), composer), composer, 3126, 4);
            ks.a(zr.k(j85.w(h74.c(h74.j(v6Var.c(companion, v6.t), 28.0F), 3.0F), zt3.a), d50.b(0.5F, j), j85.O), composer, 0);
            composer.p(true);
        } else {
            composer.R();
        }
        fo3 K = composer.s();
        // When K is non-null it receives RenderTitleRestart holding the same str and the original flags, not the
        // computed i2.
        if (K != null) {
            K.d = new RenderTitleRestart(str, i);
        }
    }

    /**
     * Drops null entries and entries for which isBlank is true, then joins the rest with "  ·  ".
     * If nothing is left, no text is drawn. Bit 8 of i2 selects composer.h instead of composer.f
     * for the list's slot.
     */
    public static final void joinDetails(List list, dp2 modifier, long j, int i, ge1 composer, int i2, int i3) {
        // The slots are list in bits 1 to 3, modifier in bits 4 to 6, j in bits 7 to 9 and i in
        // bits 10 to 12; i3 bit 2 asks for the default modifier.
        int i4;
        composer.Y(-602506001);
        if ((i2 & 6) == 0) {
            i4 = (((i2 & 8) == 0 ? composer.f(list) : composer.h(list)) ? 4 : 2) | i2;
        } else {
            i4 = i2;
        }
        // With the default requested, the modifier slot is set to 48 so it no longer depends on
        // composer.f(modifier).
        if ((i3 & 2) != 0) {
            i4 |= 48;
        } else if ((i2 & 48) == 0) {
            i4 |= composer.f(modifier) ? 32 : 16;
        }
        // The j and i slots are marked 128 and 1024 unless the caller already filled them, because
        // both values may be replaced inside the body.
        if ((i2 & 384) == 0) {
            i4 |= 128;
        }
        if ((i2 & 3072) == 0) {
            i4 |= 1024;
        }
        // The mask 1171 is 1024 + 128 + 16 + 2 + 1; the second argument is false only when the
        // four slots read exactly 1170, i.e. every low value.
        if (composer.O(i4 & 1, (i4 & 1171) != 1170)) {
            composer.T();
            // When bit 0 of i2 is clear or composer.y() is true, j becomes the s colour from m50.a
            // and i becomes 3 whatever was passed. Clearing with -8065 removes bits 7 to 12 (8064
            // = 128 + 256 + 512 + 1024 + 2048 + 4096), which are the j and i slots.
            if ((i2 & 1) == 0 || composer.y()) {
                if ((i3 & 2) != 0) {
                    modifier = ap2.b;
                }
                j = ((k50) composer.j(m50.a)).s;
                i4 &= -8065;
                i = 3;
            } else {
                composer.R();
                i4 &= -8065;
            }
            composer.q();
            // (char) 160 is U+00A0, the no-break space. It is handed to SpaceReplacer, and that SpaceReplacer is kept
            // until composer.f reports the string as changed.
            String valueOf = String.valueOf((char) 160);
            // First pass removes nulls; for example ["A", null, "  ", "B"] leaves ["A", "  ",
            // "B"].
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next != null) {
                    arrayList.add(next);
                }
            }
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                Object next2 = it2.next();
                // The second pass drops the "  " entry from that example, leaving ["A", "B"]; an
                // entry that is not a String throws ClassCastException at this cast.
                if (!StringsKt.isBlank((String) next2)) {
                    arrayList2.add(next2);
                }
            }
            boolean f = composer.f(valueOf);
            Object L = composer.L();
            if (f || L == j90.a) {
                L = new SpaceReplacer(valueOf, (byte) 2);
                composer.g0(L);
            }
            String p0 = x40.p0(arrayList2, "  ·  ", null, null, (xc1) L, 30);
            // With an empty result only the group keyed -587346637 is opened, so the
            // composer.p(false) below closes a group in both branches.
            if (p0.length() > 0) {
                composer.X(-587455230);
                lp4 style = ((lv4) composer.j(nv4.a)).j;
                // The mask 1008 (16 + 32 + 64 + 128 + 256 + 512) forwards the modifier, j and i
                // slots to so4.b, the last two already cleared above.
                so4.b(p0, modifier, j, 0L, null, null, 0L, new nl4(i), 0L, 0, false, 0, 0, style, composer, i4 & 1008, 0, 130040);
            } else {
                composer.X(-587346637);
            }
            composer.p(false);
        } else {
            composer.R();
        }
        fo3 K = composer.s();
        if (K != null) {
            // The restart holds modifier, j and i as reassigned in the body, together with the
            // caller's original i2 and i3.
            K.d = new JoinDetailsRestart(list, modifier, j, i, i2, i3);
        }
    }

    public static final void pageIndicator(int i, int i2, dp2 modifier, ge1 composer, int i3) {
        composer.Y(1077968130);
        // All three slots are computed on every call, whatever i3 already holds: i in bits 1 to 3,
        // i2 in bits 4 to 6, modifier in bits 7 to 9.
        int i4 = (composer.d(i) ? 4 : 2) | i3 | (composer.d(i2) ? 32 : 16) | (composer.f(modifier) ? 256 : 128);
        // The mask 147 is 128 + 16 + 2 + 1; the body is skipped only when the slots read exactly
        // 146.
        if (composer.O(i4 & 1, (i4 & 147) != 146)) {
            // With fewer than two dots nothing is drawn. PageIndicatorRestart tag 0 is stored and the method
            // returns before the closing p calls below.
            if (i <= 1) {
                fo3 K = composer.s();
                if (K != null) {
                    K.d = new PageIndicatorRestart(i, i2, modifier, i3, (byte) 0);
                    return;
                }
                return;
            }
            // The dots are laid out in a row with spacing 8, aligned by v6.w, and the row is
            // shaped by the caller's modifier.
            ju3 a = iu3.a(new ni(8.0F, true, new j01((byte) 5)), v6.w, composer, 54);
            int hashCode = Long.hashCode(composer.T);
            va3 l = composer.l();
            dp2 H = qb0.H(composer, modifier);
            d90.c.getClass();
            composer.a0();
            if (composer.S) {
                composer.k(o12.f0);
            } else {
                composer.j0();
            }
            h22.x(v6.R, composer, a);
            h22.x(v6.Q, composer, l);
            Integer num = hashCode;
            h22.x(v6.S, composer, num);
            h22.t(composer);
            h22.x(v6.P, composer, H);
            composer.X(-1939546834);
            // One dot per index from 0 to i - 1. If i2 is outside that range, every dot keeps
            // width 8 and the 0.45 colour.
            for (int i5 = 0; i5 < i; i5++) {
                // The selected dot animates to a wider pill
                nf4 a2 = le.a(i5 == i2 ? 26.0F : 8.0F, null, composer, 384, 10);
                // Height is fixed at 8 and width follows the value from le.a, so the selected dot
                // grows toward 26 while the others settle at 8.
                dp2 w = j85.w(h74.j(h74.c(ap2.b, 8.0F), ((js0) a2.getValue()).l), zt3.a);
                long color;
                // Each branch opens and closes its own group, so the group count stays balanced
                // whichever colour is chosen.
                if (i5 == i2) {
                    composer.X(-459443563);
                    color = ((k50) composer.j(m50.a)).a;
                    composer.p(false);
                } else {
                    composer.X(-459442751);
                    composer.p(false);
                    color = d50.b(0.45F, d50.e);
                }
                ks.a(zr.k(w, color, j85.O), composer, 0);
            }
            // First closes the group keyed -1939546834 opened before the loop, then the row node.
            composer.p(false);
            composer.p(true);
        } else {
            composer.R();
        }
        fo3 K2 = composer.s();
        if (K2 != null) {
            // Tag 1 marks the restart from the normal path, unlike the tag 0 stored on the early
            // return.
            K2.d = new PageIndicatorRestart(i, i2, modifier, i3, (byte) 1);
        }
    }

    /**
     * Builds a tappable card labelled "Ouvrir " plus str. It holds a cover at width-to-height
     * 0.6666667 (2 to 3), an optional badge for str4, the title and an optional subtitle str3. The
     * card width is js0 (136 by default). When a StreamRecord and a repository are both available,
     * PosterLookupEffect may fill the image state.
     */
    public static final void openItemCard(String str, String str2, vc1 vc, dp2 modifier, js0 js0, String str3, String str4, String str5, StreamRecord streamRecord, ge1 composer, int i, int i2) {
        dp2 modifier2 = modifier;
        js0 js02 = js0;
        String str6 = str3;
        String str7 = str4;
        StreamRecord streamRecord2 = streamRecord;
        // A null vc throws NullPointerException here, before any flag is computed.
        vc.getClass();
        composer.Y(-304593217);
        int i3;
        if ((i & 6) == 0) {
            i3 = (composer.f(str) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composer.f(str2) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composer.h(vc) ? 256 : 128;
        }
        // Bits 8, 16, 32, 64 and 512 of i2 request defaults for modifier, js0, str3, str4 and
        // streamRecord; each such slot is preset so composer.f or composer.h is not consulted.
        int i5 = i2 & 8;
        if (i5 != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= composer.f(modifier) ? 2048 : 1024;
        }
        int i6 = i2 & 16;
        if (i6 != 0) {
            i3 |= 24576;
        } else if ((i & 24576) == 0) {
            i3 |= composer.f(js0) ? 16384 : 8192;
        }
        int i7 = i2 & 32;
        if (i7 != 0) {
            i3 |= 196608;
        } else if ((196608 & i) == 0) {
            i3 |= composer.f(str3) ? 131072 : 65536;
        }
        int i9 = i2 & 64;
        if (i9 != 0) {
            i3 |= 1572864;
        } else if ((1572864 & i) == 0) {
            i3 |= composer.f(str4) ? 1048576 : 524288;
        }
        // Bits 22 to 24 are always marked, and str5 takes bits 25 to 27.
        i3 |= 12582912;
        if ((i & 100663296) == 0) {
            i3 |= composer.f(str5) ? 67108864 : 33554432;
        }
        int i8 = i2 & 512;
        if (i8 != 0) {
            i3 |= 805306368;
        } else if ((i & 805306368) == 0) {
            i3 |= ((i & 1073741824) == 0 ? composer.f(streamRecord) : composer.h(streamRecord)) ? 536870912 : 268435456;
        }
        // The mask 306783379 covers bit 0 and the low two bits of every slot; the body is skipped
        // only when the masked word equals 306783378.
        if (composer.O(i3 & 1, (i3 & 306783379) != 306783378)) {
            dp2 companion = ap2.b;
            if (i5 != 0) {
                modifier2 = companion;
            }
            if (i6 != 0) {
                js02 = new js0(136.0F);
            }
            if (i7 != 0) {
                str6 = null;
            }
            if (i9 != 0) {
                str7 = null;
            }
            if (i8 != 0) {
                streamRecord2 = null;
            }
            ArtworkRepository artworkRepository = (ArtworkRepository) composer.j(LocalArtworkRepository);
            // Both state holders are rebuilt only when the str2 slot reads 32 or their held value
            // equals j90.a. So a new str2 resets nf to sv1.x(str2) and nf2 to null together.
            boolean titleChanged = (i3 & 112) == 32;
            Object L = composer.L();
            fw4 a = j90.a;
            if (titleChanged || L == a) {
                L = e02.w(sv1.x(str2));
                composer.g0(L);
            }
            nf4 nf = (mt2) L;
            Object L2 = composer.L();
            if (titleChanged || L2 == a) {
                L2 = e02.w(null);
                composer.g0(L2);
            }
            nf4 nf2 = (mt2) L2;
            // When either value is null, only an empty group is opened, so nf keeps the value
            // derived from str2.
            if (streamRecord2 != null && artworkRepository != null) {
                composer.X(1130014657);
                Long l = streamRecord2.id;
                // z is true while nf holds null. It is passed to no.g together with the record id
                // and nf2's value, so changing any of the three gives no.g a different set of
                // inputs.
                Boolean z = ((String) nf.getValue()) == null;
                String str12 = (String) nf2.getValue();
                boolean f = composer.f(nf) | composer.f(nf2) | composer.h(artworkRepository)
                        | ((i3 & 1879048192) == 536870912 || (i3 & 1073741824) != 0 && composer.h(streamRecord2));
                Object L3 = composer.L();
                if (f || L3 == a) {
                    L3 = new PosterLookupEffect(artworkRepository, streamRecord2, nf, nf2, null, (byte) 8);
                    composer.g0(L3);
                }
                no.g(l, z, str12, (ld1) L3, composer);
                composer.p(false);
            } else {
                composer.X(1130262595);
                composer.p(false);
            }
            // Width comes from js02.l, or from h74.a when js02 is null; the click runs vc and
            // carries the label "Ouvrir " plus str.
            dp2 b = yp2.b(modifier2.c(js02 != null ? h74.j(companion, js02.l) : h74.a), vc, false, "Ouvrir ".concat(str), 0, 0.0F, null, composer, 122);
            eq z3 = v6.z;
            v50 a2 = t50.a(j85.b, z3, composer, 48);
            int hashCode = Long.hashCode(composer.T);
            va3 l2 = composer.l();
            dp2 H = qb0.H(composer, b);
            d90.c.getClass();
            composer.a0();
            boolean inserting = composer.S;
            wl1 f0 = o12.f0;
            if (inserting) {
                composer.k(f0);
            } else {
                composer.j0();
            }
            i80 setMeasurePolicy = v6.R;
            h22.x(setMeasurePolicy, composer, a2);
            i80 setLocals = v6.Q;
            h22.x(setLocals, composer, l2);
            Integer num = hashCode;
            i80 setHash = v6.S;
            h22.x(setHash, composer, num);
            h22.t(composer);
            i80 setModifier = v6.P;
            h22.x(setModifier, composer, H);
            k51 baseModifier = h74.a;
            // The cover uses h74.a with ratio 0.6666667, the image data from yp2.g with str5,
            // mz1.B with 10 and zt3.b(16.0F), then j85.w with the same zt3.b(16.0F).
            dp2 cover = j85.w(mz1.B(yp2.g(qz.j(baseModifier, 0.6666667F), str5, composer), 10.0F, zt3.b(16.0F), 0L, 0L, 28), zt3.b(16.0F));
            ye2 c2 = ks.c(v6.m, false);
            int hashCode1 = Long.hashCode(composer.T);
            va3 l3 = composer.l();
            dp2 H2 = qb0.H(composer, cover);
            composer.a0();
            if (composer.S) {
                composer.k(f0);
            } else {
                composer.j0();
            }
            h22.x(setMeasurePolicy, composer, c2);
            h22.x(setLocals, composer, l3);
            aj3.n(hashCode1, composer, setHash, composer);
            h22.x(setModifier, composer, H2);
            v6 v6Var = v6.G;
            String value = (String) nf.getValue();
            k51 c = h74.c;
            boolean z4 = composer.f(nf2) | composer.f(nf);
            Object L4 = composer.L();
            // The ClearImageOnError callback holds both nf and nf2 and is rebuilt when composer.f
            // reports either holder, or when the held value equals j90.a.
            if (z4 || L4 == a) {
                L4 = new ClearImageOnError(nf, nf2, (byte) 1);
                composer.g0(L4);
            }
            // ((i3 << 3) & 112) moves the str slot from bits 1 to 3 into coverImage's str2 slot,
            // e.g. 4 becomes 32. 24960 is 16384 + 8192 + 384, presetting the z and modifier slots,
            // and i2 = 8 asks for the default shape.
            coverImage(value, str, c, null, true, (vc1) L4, composer, ((i3 << 3) & 112) | 24960, 8);
            if (str7 != null) {
                composer.X(1523156190);
                // (i3 >> 18) & 14 moves str4's slot from bits 19 to 21 down to bits 1 to 3, e.g.
                // 1048576 becomes 4.
                initialsBadge(str7, qz.V(v6Var.c(companion, v6.o), 6.0F), composer, (i3 >> 18) & 14);
            } else {
                composer.X(-26733977);
            }
            composer.p(false);
            // This group is opened and closed with nothing inside, keeping the group sequence
            // fixed.
            composer.X(-26619897);
            composer.p(false);
            composer.p(true);
            // A 10-high spacer separates the cover from the text.
            i12.g(composer, h74.c(companion, 10.0F));
            yv0 localTypography = nv4.a;
            lp4 titleStyle = ((lv4) composer.j(localTypography)).i;
            so4.b(str, baseModifier, 0L, 0L, null, null, 0L, new nl4(3), 0L, 0, false, 0, 0, titleStyle, composer, (i3 & 14) | 48, 0, 130044);
            // The subtitle is drawn only for a non-null, non-blank str3, in the s colour from
            // m50.a. (i3 >> 15) & 14 moves its slot from bits 16 to 18 down to bits 1 to 3.
            if (str6 != null && !StringsKt.isBlank(str6)) {
                composer.X(-669944226);
                lp4 subtitleStyle = ((lv4) composer.j(localTypography)).l;
                so4.b(str6, baseModifier, ((k50) composer.j(m50.a)).s, 0L, null, null, 0L, new nl4(3), 0L, 0, false, 0, 0, subtitleStyle, composer, ((i3 >> 15) & 14) | 48, 0, 130040);
                composer.p(false);
            } else {
                composer.X(-669673875);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.R();
        }
        fo3 K = composer.s();
        if (K != null) {
            // The restart stores the defaulted modifier, width, str3, str4 and record when the
            // body ran, so a rerun keeps the same values.
            K.d = new OpenItemCardRestart(str, str2, vc, modifier2, js02, str6, str7, str5, streamRecord2, i, i2);
        }
    }

    /**
     * f is forwarded through ProgressFraction unchanged, and no range check is made here. The bar is 5 high.
     */
    public static final void progressBar(float f, dp2 modifier, ge1 composer, int i) {
        int i2;
        composer.Y(1299003834);
        if ((i & 6) == 0) {
            i2 = (composer.c(f) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.f(modifier) ? 32 : 16;
        }
        // The mask 19 is 16 + 2 + 1; the body is skipped only when the masked flags read 18.
        if (composer.O(i2 & 1, (i2 & 19) != 18)) {
            // ProgressFraction is rebuilt only when f's slot reads 4.
            boolean changed = (i2 & 14) == 4;
            Object L = composer.L();
            if (changed || L == j90.a) {
                L = new ProgressFraction(f, (byte) 0);
                composer.g0(L);
            }
            vc1 content = (vc1) L;
            // The caller's modifier is extended with h74.a and then a height of 5, so the caller
            // cannot override that height.
            dp2 H = h74.c(modifier.c(h74.a), 5.0F);
            // rk3.b takes the ProgressFraction as its content callback, with d50.b(0.55F, d50.b)
            // passed as its colour argument.
            rk3.b(content, H, 0L, d50.b(0.55F, d50.b), 0, 0.0F, null, composer, 3072, 116);
        } else {
            composer.R();
        }
        fo3 K = composer.s();
        if (K != null) {
            K.d = new ProgressBarRestart(f, modifier, i);
        }
    }

    /**
     * Shows an icon next to StringsKt.take(str, 3) on a rounded, translucent background.
     */
    public static final void initialsBadge(String str, dp2 modifier, ge1 composer, int i) {
        int i2;
        composer.Y(1465450314);
        if ((i & 6) == 0) {
            i2 = i | (composer.f(str) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.f(modifier) ? 32 : 16;
        }
        if (composer.O(i2 & 1, (i2 & 19) != 18)) {
            // The badge is clipped with zt3.b(8.0F), filled with d50.b(0.72F, d50.b) and padded 7
            // by 3 before its row is laid out.
            dp2 W = qz.W(zr.k(j85.w(modifier, zt3.b(8.0F)), d50.b(0.72F, d50.b), j85.O), 7.0F, 3.0F);
            fq gqVar = v6.w;
            ju3 a = iu3.a(j85.a, gqVar, composer, 48);
            int hashCode = Long.hashCode(composer.T);
            va3 l = composer.l();
            dp2 H = qb0.H(composer, W);
            d90.c.getClass();
            composer.a0();
            if (composer.S) {
                composer.k(o12.f0);
            } else {
                composer.j0();
            }
            h22.x(v6.R, composer, a);
            h22.x(v6.Q, composer, l);
            Integer num = hashCode;
            h22.x(v6.S, composer, num);
            h22.t(composer);
            h22.x(v6.P, composer, H);
            tp1 icon = hz1.w();
            long a2 = ((k50) composer.j(m50.a)).a;
            ap2 companion = ap2.b;
            // The icon has size 15 and takes the a colour from m50.a; a 3-wide spacer follows it.
            lo1.a(icon, null, h74.f(companion, 15.0F), a2, composer, 432, 0);
            i12.g(composer, h74.j(companion, 3.0F));
            // Strings of three characters or fewer are kept whole, e.g. "ABCDE" becomes "ABC" and
            // "AB" stays "AB".
            String H0 = StringsKt.take(str, 3);
            long j2 = d50.e;
            lp4 style = ((lv4) composer.j(nv4.a)).n;
            so4.b(H0, null, j2, 0L, ib1.q, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 1573248, 0, 131002);
            composer.p(true);
        } else {
            composer.R();
        }
        fo3 K = composer.s();
        if (K != null) {
            // The arguments go in the order tag 6, flags, str, modifier, which differs from the
            // method's own parameter order.
            K.d = new InitialsBadgeRestart((byte) 6, i, str, modifier);
        }
    }

    public static final void coverImage(String str, String str2, dp2 modifier, dd0 shape, boolean z, vc1 vc, ge1 composer, int i, int i2) {
        gq alignment = v6.q;
        // A null str2 throws NullPointerException before the flags are read.
        str2.getClass();
        composer.Y(1491387189);
        int i3;
        if ((i & 6) == 0) {
            i3 = (composer.f(str) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composer.f(str2) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composer.f(modifier) ? 256 : 128;
        }
        // Bits 8, 16 and 32 of i2 give defaults: cd0.a for shape, false for z and null for vc,
        // applied once the body runs.
        int i4 = i2 & 8;
        if (i4 != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= composer.f(shape) ? 2048 : 1024;
        }
        int i5 = i2 & 16;
        if (i5 != 0) {
            i3 |= 24576;
        } else if ((i & 24576) == 0) {
            i3 |= composer.g(z) ? 16384 : 8192;
        }
        int i6 = i2 & 32;
        vc1 vc2 = vc;
        if (i6 != 0) {
            i3 |= 196608;
        } else if ((i & 196608) == 0) {
            i3 |= composer.h(vc) ? 131072 : 65536;
        }
        dd0 shape2;
        // The mask 74899 covers bit 0 and the low bits of each slot; 74898 is the only masked
        // value that skips the body.
        if (composer.O(i3 & 1, (i3 & 74899) != 74898)) {
            if (i4 != 0) {
                shape2 = cd0.a;
            } else {
                shape2 = shape;
            }
            if (i5 != 0) {
                z = false;
            }
            if (i6 != 0) {
                vc2 = null;
            }
            g82 background;
            if (z && !StringsKt.isBlank(str2)) {
                composer.X(-1295978383);
                composer.p(false);
                List list = gradientPalettes;
                // Equal titles always hash to the same palette, so a given title keeps one
                // gradient across calls.
                background = fw4.p((List) list.get(Math.floorMod(str2.hashCode(), list.size())));
            } else {
                composer.X(-1295976627);
                yv0 localColors = m50.a;
                List colors = qb0.F(new d50[]{new d50(((k50) composer.j(localColors)).H), new d50(((k50) composer.j(localColors)).I)});
                background = new g82(colors, null, 0L, 9187343241974906880L);
                composer.p(false);
            }
            dp2 j = zr.j(modifier, background);
            ye2 c = ks.c(alignment, false);
            int hashCode = Long.hashCode(composer.T);
            va3 l = composer.l();
            dp2 H = qb0.H(composer, j);
            d90.c.getClass();
            composer.a0();
            if (composer.S) {
                composer.k(o12.f0);
            } else {
                composer.j0();
            }
            h22.x(v6.R, composer, c);
            h22.x(v6.Q, composer, l);
            Integer num = hashCode;
            h22.x(v6.S, composer, num);
            h22.t(composer);
            h22.x(v6.P, composer, H);
            if (z && !StringsKt.isBlank(str2)) {
                composer.X(-860932750);
                // (i3 >> 3) & 14 moves str2's slot from bits 4 to 6 down to renderTitle's bits 1
                // to 3.
                renderTitle(str2, composer, (i3 >> 3) & 14);
                composer.p(false);
            } else if (!StringsKt.isBlank(str2)) {
                composer.X(-860822421);
                // Initials from the first two words starting with a letter or digit
                Iterable words = StringsKt.split(str2, new char[]{' ', '-', ':', '|'}, false, 0);
                ArrayList arrayList = new ArrayList();
                // Example: "Star Wars: Episode" splits on ' ' and ':' into "Star", "Wars", "" and
                // "Episode". The empty piece and any word starting with a symbol such as '#' are
                // dropped.
                for (Object next : words) {
                    String word = (String) next;
                    Character ch;
                    if (word.length() == 0) {
                        ch = null;
                    } else {
                        ch = word.charAt(0);
                    }
                    if (ch != null && Character.isLetterOrDigit(ch.charValue())) {
                        arrayList.add(next);
                    }
                }
                String p0 = x40.p0(x40.z0(2, arrayList), "", null, null, new InterceptorFilter((byte) 10), 30);
                // Falls back to the first character of str2, upper-cased with Locale.ROOT so the
                // mapping does not depend on the device language.
                if (p0.length() == 0) {
                    p0 = StringsKt.take(str2, 1).toUpperCase(Locale.ROOT);
                }
                lp4 style = ((lv4) composer.j(nv4.a)).f;
                so4.b(p0, null, ((k50) composer.j(m50.a)).s, 0L, ib1.s, null, 0L, new nl4(3), 0L, 0, false, 0, 0, style, composer, 1572864, 0, 129978);
                composer.p(false);
            } else {
                composer.X(-860539577);
                composer.p(false);
            }
            // The image is drawn over the background only when str is non-null and isBlank is false
            // for it. Otherwise only the background and the text remain.
            if (str != null && !StringsKt.isBlank(str)) {
                composer.X(-860480770);
                yv0 localContext = f9.b;
                ip1 builder = new ip1((Context) composer.j(localContext));
                builder.c = str;
                sf0 crossfade = new sf0(350);
                Object extras = builder.l;
                n31 extrasBuilder;
                // The extras are reused when already an n31; a p31 is wrapped in a new n31 and
                // stored back. Any other type throws AssertionError.
                if (extras instanceof n31) {
                    extrasBuilder = (n31) extras;
                } else {
                    if (!(extras instanceof p31)) {
                        throw new AssertionError();
                    }
                    extrasBuilder = new n31((p31) extras);
                    builder.l = extrasBuilder;
                }
                extrasBuilder.a.put(op1.a, crossfade);
                lp1 request = builder.a();
                k51 c3 = h74.c;
                xc1 xc;
                // Without vc2 no click handler is built; otherwise the ct0 wrapper is kept while
                // composer.f(vc2) is false and the held value differs from j90.a.
                if (vc2 == null) {
                    composer.X(-860205429);
                    composer.p(false);
                    xc = null;
                } else {
                    composer.X(-860205428);
                    boolean f = composer.f(vc2);
                    Object L = composer.L();
                    if (f || L == j90.a) {
                        L = new ct0(vc2, (byte) 1);
                        composer.g0(L);
                    }
                    xc = (xc1) L;
                    composer.p(false);
                }
                // Shape's slot is moved in three steps: bits 10 to 12 to bits 1 to 3, then to bits
                // 4 to 6, and finally to bits 19 to 21 of the flags for no.b. For example, 2048
                // becomes 4, then 32, then 1048576 (3670016 is 112 << 15).
                int i7 = (i3 >> 9) & 14;
                Context context = (Context) composer.j(localContext);
                // Shared image loader, created once and published atomically
                AtomicReference reference = y64.a;
                Object current = reference.get();
                sn3 imageLoader;
                if (current instanceof sn3) {
                    imageLoader = (sn3) current;
                } else {
                    imageLoader = null;
                }
                // Each try reads the reference afresh and adopts an sn3 found there. Otherwise it
                // creates one at most once per call, preferring an x64 stored in the reference,
                // then an application context that is an x64, then a74.a. compareAndSet publishes
                // the result. The inner loop retries only while the reference still holds the
                // value read; if another thread replaced it, the outer loop reads again, and a
                // loader created here may be discarded.
                if (imageLoader == null) {
                    sn3 created = null;
                    outer:
                    while (true) {
                        Object value = reference.get();
                        if (value instanceof sn3) {
                            imageLoader = (sn3) value;
                        } else {
                            if (created == null) {
                                Context applicationContext = context.getApplicationContext();
                                x64 factory;
                                if (value instanceof x64) {
                                    factory = (x64) value;
                                } else {
                                    factory = null;
                                }
                                if (factory != null) {
                                    created = factory.a(applicationContext);
                                } else {
                                    x64 appFactory;
                                    if (applicationContext instanceof x64) {
                                        appFactory = (x64) applicationContext;
                                    } else {
                                        appFactory = null;
                                    }
                                    if (appFactory != null) {
                                        created = appFactory.a(applicationContext);
                                    } else {
                                        created = a74.a.a(applicationContext);
                                    }
                                }
                            }
                            imageLoader = created;
                        }
                        do {
                            if (reference.compareAndSet(value, imageLoader)) {
                                break outer;
                            }
                        } while (reference.get() == value);
                    }
                }
                int i8 = (i7 << 3) & 112;
                tk painter = new tk((hk) composer.j(ba2.a), request, imageLoader);
                // ff1 wraps the click handler only when one exists, so the image has no click when
                // vc was null or defaulted.
                ff1 onClick = xc != null ? new ff1(xc, (byte) 5) : null;
                int i9 = 432 | ((i8 << 15) & 3670016);
                no.b(painter, c3, pk.F, onClick, alignment, shape2, composer, i9, 0);
                composer.p(false);
            } else {
                composer.X(-860154681);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.R();
            // When skipped, the caller's shape is kept so the restart still holds it.
            shape2 = shape;
        }
        fo3 K = composer.s();
        if (K != null) {
            K.d = new CoverImageRestart(str, str2, modifier, shape2, z, vc2, i, i2);
        }
    }

    /**
     * Builds a tappable card labelled "Regarder " plus str. It is f wide (200 by default) with a
     * cover at ratio 1.7777778 (16 to 9) on a gradient of theme colours H and G. The cover is
     * inset by 18 with cd0.b when z is true and fills the box otherwise. A progress bar is shown
     * for a positive f2, followed by the title and an optional subtitle.
     */
    public static final void watchItemCard(String str, String str2, vc1 vc, dp2 modifier, float f, String str3, boolean z, Float f2, ge1 composer, int i, int i2) {
        dp2 modifier2;
        String str4 = str3;
        Float f4 = f2;
        // Null str or vc throws NullPointerException before the flags are read.
        str.getClass();
        vc.getClass();
        composer.Y(1345914226);
        // The str, str2 and vc slots are always recomputed regardless of i, and the modifier slot
        // is always marked 3072.
        int i3 = (composer.f(str) ? 4 : 2) | i | (composer.f(str2) ? 32 : 16) | (composer.h(vc) ? 256 : 128) | 3072;
        int i5 = i2 & 16;
        if (i5 != 0) {
            i3 |= 24576;
        } else if ((i & 24576) == 0) {
            i3 |= composer.c(f) ? 16384 : 8192;
        }
        int i6 = i2 & 32;
        if (i6 != 0) {
            i3 |= 196608;
        } else {
            i3 |= composer.f(str3) ? 131072 : 65536;
        }
        int i7 = i2 & 64;
        if (i7 != 0) {
            i3 |= 1572864;
        } else if ((1572864 & i) == 0) {
            i3 |= composer.g(z) ? 1048576 : 524288;
        }
        int i8 = i2 & 128;
        if (i8 != 0) {
            i3 |= 12582912;
        } else {
            i3 |= composer.f(f2) ? 8388608 : 4194304;
        }
        i3 |= 100663296;
        // The mask 38347923 covers bit 0 and the low bits of the slots checked; 38347922 is the
        // only masked value that skips the body.
        if (composer.O(i3 & 1, (i3 & 38347923) != 38347922)) {
            f = i5 != 0 ? 200.0F : f;
            if (i6 != 0) {
                str4 = null;
            }
            if (i7 != 0) {
                z = false;
            }
            if (i8 != 0) {
                f4 = null;
            }
            ap2 companion = ap2.b;
            dp2 j = h74.j(companion, f);
            String str6 = "Regarder ".concat(str);
            int i11 = i3 >> 3;
            dp2 b = yp2.b(j, vc, false, str6, 0, 0.0F, null, composer, 122);
            eq z4 = v6.z;
            v50 a = t50.a(j85.b, z4, composer, 48);
            int hashCode = Long.hashCode(composer.T);
            va3 l = composer.l();
            dp2 H = qb0.H(composer, b);
            d90.c.getClass();
            composer.a0();
            boolean inserting = composer.S;
            wl1 f0 = o12.f0;
            if (inserting) {
                composer.k(f0);
            } else {
                composer.j0();
            }
            i80 setMeasurePolicy = v6.R;
            h22.x(setMeasurePolicy, composer, a);
            i80 setLocals = v6.Q;
            h22.x(setLocals, composer, l);
            Integer num = hashCode;
            i80 setHash = v6.S;
            h22.x(setHash, composer, num);
            h22.t(composer);
            i80 setModifier = v6.P;
            h22.x(setModifier, composer, H);
            k51 baseModifier = h74.a;
            dp2 w = j85.w(mz1.B(qz.j(baseModifier, 1.7777778F), 8.0F, zt3.b(16.0F), 0L, 0L, 28), zt3.b(16.0F));
            List F = qb0.F(new d50[]{new d50(bs1.j(composer).H), new d50(bs1.j(composer).G)});
            dp2 j2 = zr.j(w, new g82(F, null, 0L, 9187343241974906880L));
            ye2 c = ks.c(v6.q, false);
            int hashCode1 = Long.hashCode(composer.T);
            va3 l2 = composer.l();
            dp2 H2 = qb0.H(composer, j2);
            composer.a0();
            if (composer.S) {
                composer.k(f0);
            } else {
                composer.j0();
            }
            h22.x(setMeasurePolicy, composer, c);
            h22.x(setLocals, composer, l2);
            aj3.n(hashCode1, composer, setHash, composer);
            h22.x(setModifier, composer, H2);
            v6 v6Var = v6.G;
            if (z) {
                composer.X(-1271047447);
                // str2 is passed as coverImage's str and str as its str2, so the flag slots are
                // swapped to match. (i11 & 14) brings str2's bits 4 to 6 down to 1 to 3, and (i3
                // << 3) & 112 lifts str's slot up to 4 to 6. With i2 = 48, z and vc take their
                // defaults.
                coverImage(str2, str, j85.w(qz.V(h74.c, 18.0F), zt3.b(8.0F)), cd0.b, false, null, composer, (i11 & 14) | 3072 | ((i3 << 3) & 112), 48);
                composer.p(false);
            } else {
                composer.X(-1270882248);
                // Here i2 = 56 also defaults the shape to cd0.a, and 384 presets the modifier slot
                // for h74.c.
                coverImage(str2, str, h74.c, null, false, null, composer, (i11 & 14) | 384 | ((i3 << 3) & 112), 56);
                composer.p(false);
            }
            composer.X(-1270764914);
            composer.p(false);
            // A null f2, zero, a negative value or NaN all fail this test, since NaN > 0 is false.
            // (i3 >> 21) & 14 moves f2's slot from bits 22 to 24 down to 1 to 3.
            if (f4 != null && f4 > 0.0F) {
                composer.X(-456615915);
                progressBar(f4, v6Var.c(companion, v6.t), composer, (i3 >> 21) & 14);
            } else {
                composer.X(-1270130932);
            }
            composer.p(false);
            composer.p(true);
            i12.g(composer, h74.c(companion, 10.0F));
            lp4 titleStyle = bs1.l(composer).i;
            so4.b(str, baseModifier, 0L, 0L, null, null, 0L, new nl4(3), 0L, 0, false, 0, 0, titleStyle, composer, (i3 & 14) | 48, 0, 130044);
            if (str4 != null && !StringsKt.isBlank(str4)) {
                composer.X(-1204631273);
                lp4 subtitleStyle = bs1.l(composer).l;
                so4.b(str4, baseModifier, bs1.j(composer).s, 0L, null, null, 0L, new nl4(3), 0L, 0, false, 0, 0, subtitleStyle, composer, ((i3 >> 15) & 14) | 48, 0, 130040);
                composer.p(false);
            } else {
                composer.X(-1204360922);
                composer.p(false);
            }
            composer.p(true);
            // After the body runs, the restart receives ap2.b as modifier; the caller's modifier
            // is stored only when the body is skipped.
            modifier2 = companion;
        } else {
            composer.R();
            modifier2 = modifier;
        }
        fo3 K = composer.s();
        if (K != null) {
            K.d = new WatchItemCardRestart(str, str2, vc, modifier2, f, str4, z, f4, i, i2);
        }
    }

    /**
     * Adds nothing for an empty list; otherwise adds two entries keyed from str, e.g. "recent"
     * gives "recent-header" and "recent-row". A null str2 or list throws at the getClass checks,
     * and a null str throws at concat.
     */
    public static final void addTableSection(u42 scope, String str, String str2, List list, vc1 vc, d80 d) {
        str2.getClass();
        list.getClass();
        if (!list.isEmpty()) {
            // The header content receives str2 and vc, and the row content receives d and the
            // list, each with its own fixed group key.
            u42.H(scope, str.concat("-header"), new d80(-1759742965, true, new ComposeLambda(str2, vc, (byte) 14)), 2);
            u42.H(scope, str.concat("-row"), new d80(1220232834, true, new HomeRowContent(d, list)), 2);
        }
    }
}
