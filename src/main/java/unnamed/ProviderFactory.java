/*
 * Supplies one object per call, chosen by the kind byte fixed at construction: a() switches on
 * kind and returns a newly built object, a value held in a static field, or null. Kinds 0 to 28
 * each have a case, and any other value, including negative bytes, falls to the default c44.
 * HttpFetcherFactory uses kinds 5 and 6, and kind 17 builds fetcher factories around kind 7.
 */
package unnamed;

import android.graphics.PathMeasure;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ServiceConfigurationError;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ProviderFactory implements vc1 {


    public final byte kind;

    @Override
    public final Object a() {
        ArrayList result = null;
        int i = 0;
        switch (this.kind) {
            case 0:
                return new wv3();
            case 1: {
                f25 builder = new f25((byte) 2);
                InterceptorFilter initializer = new InterceptorFilter((byte) 15);
                builder.b(zp3.a(vv3.class), initializer);
                return builder.d();
            }
            case 2: {
                float size = ow2.a;
                return vl0.a;
            }
            case 3: {
                float size = bx2.a;
                return wl0.a;
            }
            case 4: {
                // Wraps nx0.l with ji0.f, passes the result to ji0.x with null, and returns that
                // same object.
                rd0 wrapWithDefaultContext = ji0.f(nx0.l);
                ji0.x(wrapWithDefaultContext, null);
                return wrapWithDefaultContext;
            }
            case 5:
                return ix.a;
            case 6:
                return uw4.a;
            case 7:
                return new dy(new z03(new y03()));
            case 8:
                return new h43();
            case 9: {
                // Builds an e53 from a single rs4 made of 0 and an empty list, the REFRESH value,
                // two zeros and the null-checked r92.d.
                List pages = CollectionsKt.listOf(new rs4(0, CollectionsKt.emptyList()));
                r92 loadStates = r92.d;
                loadStates.getClass();
                return new e53(s92.REFRESH, pages, 0, 0, loadStates, null);
            }
            case 10:
                return new nb(new PathMeasure());
            case 11:
                // Kinds 11, 12, 14, 21 and 24 all return null.
                return null;
            case 12:
                return null;
            case 13: {
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                return Dispatchers.getIO();
            }
            case 14:
                return null;
            case 15:
                // Builds a b03 from a route's qualified class name, its singleton instance and an
                // empty annotation array. Kinds 23 and 27 do the same for other routes.
                return new b03("com.alvaria.player.ui.navigation.PlayerRoute", PlayerRoute.INSTANCE, new Annotation[0]);
            case 16:
                return new oh1(ah4.a, ay0.a, (byte) 1);
            case 17: {
                // Sorts the list in c24.a with a ga1 comparator and makes one HttpFetcherFactory
                // per entry, each paired with the cy4 type. The entries are only null-checked, so
                // every factory is built the same way.
                List sorted = x40.y0((List) c24.a.getValue(), new ga1((byte) 12));
                ArrayList factories = new ArrayList<>();
                int size = sorted.size();
                for (; i < size; i++) {
                    ((b13) sorted.get(i)).getClass();
                    HttpFetcherFactory factory = new HttpFetcherFactory(new ProviderFactory((byte) 7));
                    o30 type = zp3.a(cy4.class);
                    factories.add(new y73(factory, type));
                }
                return factories;
            }
            case 18: {
                List sorted = x40.y0((List) c24.b.getValue(), new ga1((byte) 13));
                ArrayList entries = new ArrayList<>();
                // An empty sorted list yields a new empty ArrayList.
                if (sorted.size() <= 0) {
                    result = entries;
                } else {
                    sorted.get(0).getClass();
                    em2.b();
                }
                return result;
            }
            case 19:
                return new dt3();
            case 20:
                return new fv3(new LinkedHashMap<>());
            case 21:
                return null;
            case 22:
                // i is still 0 here, because only kind 17 advances it and that case returns first,
                // so this always builds fx3(0).
                return new fx3(i);
            case 23:
                return new b03("com.alvaria.player.ui.navigation.SearchRoute", SearchRoute.INSTANCE, new Annotation[0]);
            case 24:
                return null;
            case 25: {
                Iterator iterator;
                // Any failure while building the iterator is rethrown as ServiceConfigurationError
                // with the same message and cause.
                try {
                    iterator = Arrays.asList(new b13[]{new b13()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                // Drains the iterator through a sequence into a one-element list of b13 and hands
                // that list to ji0.j0.
                return ji0.j0(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            case 26: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new wi0[0]).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                // Same path as kind 25 but over an empty array, so ji0.j0 receives an empty list.
                return ji0.j0(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            case 27:
                return new b03("com.alvaria.player.ui.navigation.SettingsRoute", SettingsRoute.INSTANCE, new Annotation[0]);
            case 28:
                return e02.w("");
            default:
                return new c44(z34.a, z34.b, z34.c, z34.d, z34.f);
        }
    }

    public ProviderFactory(byte kind) {
        this.kind = kind;
    }
}
