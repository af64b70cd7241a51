// Stands in for OkHttpClient.Builder as DependencyProvider slots 0 and 12 fill it field by field
// (R8's letters): c the interceptors, d the network interceptors, f retryOnConnectionFailure,
// w the connect timeout and x the read timeout in milliseconds, y the write timeout; the other
// letters are carried from client to builder as they are. toBuilder hands on to OkHttp's Builder.
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class y03 {
    public Object a, b, e, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, z, B, C;
    public final ArrayList c = new ArrayList();
    public final ArrayList d = new ArrayList();
    public boolean f = true;
    public int w = 10_000, x = 10_000, y = 10_000;
    public long A;

    public OkHttpClient.Builder toBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(f)
                .connectTimeout(w, TimeUnit.MILLISECONDS)
                .readTimeout(x, TimeUnit.MILLISECONDS)
                .writeTimeout(y, TimeUnit.MILLISECONDS);
        for (Object interceptor : c) builder.addInterceptor((Interceptor) interceptor);
        for (Object interceptor : d) builder.addNetworkInterceptor((Interceptor) interceptor);
        return builder;
    }
}
