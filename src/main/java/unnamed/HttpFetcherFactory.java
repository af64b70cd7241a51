/*
 * Creates fetchers for http and https addresses: a() returns null for any other scheme, then packs
 * the url, options and several dk4 factories into a wx2. A value derived from the options' Context
 * is built on first use and shared by every later fetcher from this factory, whatever Context
 * those later calls carry. The constructor wires the client provider and ProviderFactory kinds 5
 * and 6 into dk4 wrappers.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class HttpFetcherFactory implements n41 {
    public final dk4 httpClientFactory;
    public final dk4 mgScalingFactory;
    public final k53 owner;
    public final dk4 resizingFactory;

    @Override
    public final o41 a(Object obj, l33 options, sn3 sn) {
        cy4 uri = (cy4) obj;
        // The scheme check is case-sensitive, so a scheme of HTTPS returns null.
        if (!Intrinsics.areEqual(uri.c, "http") && !Intrinsics.areEqual(uri.c, "https")) {
            return null;
        }
        String url = uri.a;
        dk4 httpClientFactory = this.httpClientFactory;
        u12 request = new u12(sn, (byte) 10);
        dk4 requestFactory = new dk4(request);
        dk4 resizingFactory = this.resizingFactory;
        k53 owner = this.owner;
        Context context = options.a;
        Object value = owner.n;
        bs1 uninitialized = bs1.R;
        // Creates the value from the context once, under the holder's lock.
        if (value == uninitialized) {
            synchronized (owner) {
                // Re-reads the value under the lock because another thread may have filled it
                // after the first check.
                value = owner.n;
                if (value == uninitialized) {
                    xc1 initializer = (xc1) owner.m;
                    initializer.getClass();
                    value = owner.n = initializer.b(context);
                    // Clearing the initializer means it can never run a second time.
                    owner.m = null;
                }
            }
        }
        hs1 holder = new hs1(value);
        dk4 mgScalingFactory = this.mgScalingFactory;
        return new wx2(url, options, httpClientFactory, requestFactory, resizingFactory, holder, mgScalingFactory);
    }

    public HttpFetcherFactory(vc1 clientProvider) {
        ProviderFactory resizingProvider = new ProviderFactory((byte) 5);
        rx2 contextMapper = rx2.s;
        ProviderFactory scalingProvider = new ProviderFactory((byte) 6);
        this.httpClientFactory = new dk4(clientProvider);
        this.resizingFactory = new dk4(resizingProvider);
        k53 owner = new k53((byte) 5);
        owner.m = contextMapper;
        owner.n = bs1.R;
        this.owner = owner;
        this.mgScalingFactory = new dk4(scalingProvider);
    }
}
