/*
 * Builds one dependency on each call to get, picking what to build by the index fixed at
 * construction. One class thus serves the 21 bindings numbered 0 to 20, and any other index raises
 * AssertionError. Each case reads its inputs from the provider fields and application context held
 * by the shared AppComponent. Apart from the database case, each case constructs a new object on
 * every call. Any Throwable raised while building is thrown again unchanged through rethrow.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.alvaria.player.data.db.AppDatabase;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class DependencyProvider implements DaggerProvider {
    /**
     * Component whose provider fields and applicationContextModule supply the inputs that the
     * cases read.
     */
    public final AppComponent source;
    /**
     * Selects the switch case in get; it is set once in the constructor.
     */
    public final byte index;

    /**
     * The narrowing cast keeps 0 to 127 intact, but kind 128, for example, becomes -128 and falls
     * into the default AssertionError.
     */
    public DependencyProvider(AppComponent component, int kind) {
        this.source = component;
        this.index = (byte) kind;
    }

    @Override
    public final Object get() {
        // Every Throwable, including checked exceptions from provider get calls, is caught and
        // handed to rethrow, which throws it again without wrapping.
        try {
            String emptyPkg = "";
            TimeUnit seconds = TimeUnit.SECONDS;
            ej4 unwrapped = null;
            AppComponent source = this.source;
            byte index = this.index;
            switch (index) {
                case 0: {
                    DaggerProvider settingsProvider = source.settingsRepositoryProvider;
                    // The settings provider is handed over as a provider, not resolved here. DoubleCheck
                    // wraps it unless it already is one.
                    DoubleCheck deferred = settingsProvider instanceof DoubleCheck ? (DoubleCheck) settingsProvider : new DoubleCheck(Objects.requireNonNull(settingsProvider));
                    // A fresh builder gets w and x set to 15 and 90 through o85.b, f set to true,
                    // and the settings-backed interceptor appended to builder.c before the builder
                    // goes to z03.
                    y03 builder = new y03();
                    seconds.getClass();
                    builder.w = o85.b(15L);
                    builder.x = o85.b(90L);
                    builder.f = true;
                    SettingsInterceptor interceptor = new SettingsInterceptor(deferred);
                    ArrayList interceptors = builder.c;
                    interceptors.add(interceptor);
                    return new z03(builder);
                }
                case 1:
                    // All three inputs are fetched from their providers at construction time, so a
                    // failure in any of them leaves through the catch below.
                    return new SettingsRepository((DataStore<Preferences>) source.settingsStoreProvider.get(), (CredentialCipher) source.credentialCipherProvider.get(), (df0) source.sharedDependencyProvider.get());
                case 2: {
                    Context context = source.applicationContextModule.l;
                    SettingsFileProducer fileProducer = new SettingsFileProducer(context, (byte) 0);
                    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                    // A SupervisorJob with a null parent is not tied to any outer job, and under a
                    // supervisor a failing child coroutine does not cancel its siblings.
                    Job parentJob = SupervisorKt.SupervisorJob(null);
                    ioDispatcher.getClass();
                    // The store's scope is Dispatchers.IO combined with a fresh supervisor job.
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(ioDispatcher.plus(parentJob));
                    // The store is built from this file storage, a one-element migration list
                    // holding a MigrationInitTask with an empty list, the corruption handler and
                    // the IO scope above.
                    FileStorage storage = new FileStorage(new u12(fileProducer, (byte) 20));
                    CorruptionHandler handler = new CorruptionHandler((byte) 17);
                    List emptyList = CollectionsKt.emptyList();
                    List migrations = CollectionsKt.listOf(new MigrationInitTask((byte) 19, null, emptyList));
                    DataStoreImpl store = new DataStoreImpl(storage, migrations, handler, scope);
                    // The store is wrapped in PreferenceDataStore twice, and callers receive the outer wrapper.
                    return new PreferenceDataStore(new PreferenceDataStore(store));
                }
                case 3:
                    // Needs nothing from the component; each call returns a new CredentialCipher.
                    return new CredentialCipher();
                case 4:
                    // Each call builds a new scope from a fresh i12.h() job and Dispatchers.IO.
                    return AppUtilKt.wrapWithDefaultContext(i12.h().plus(Dispatchers.getIO()));
                case 5: {
                    Context context2 = source.applicationContextModule.l;
                    // Seven providers are resolved plus the application context, in argument
                    // order, before the SourceRepository constructor runs.
                    return new SourceRepository(context2, (AppDatabase) source.appDatabaseProvider.get(), (CredentialCipher) source.credentialCipherProvider.get(), (XtreamClient) source.xtreamClientProvider.get(), (SettingsRepository) source.settingsRepositoryProvider.get(), (ChannelRepository) source.channelRepositoryProvider.get(), (z03) source.httpClientProvider.get(), (df0) source.sharedDependencyProvider.get());
                }
                case 6: {
                    // Builds the Room database through its generated _Impl class
                    Context context3 = source.applicationContextModule.l;
                    String name = "alvaria.db";
                    // Only a name that is not blank gets built. Otherwise control drops to the
                    // error after this block.
                    if (!StringsKt.isBlank(name)) {
                        return new com.alvaria.player.data.db.AppDatabase_Impl().open(context3, name);
                    }
                    j01.g("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    return null;
                }
                case 7:
                    return new XtreamClient((RemoteApi) source.remoteApiProvider.get());
                case 8: {
                    // Creates the API proxy after rejecting generic interfaces
                    qs3 retrofit = (qs3) source.retrofitProvider.get();
                    retrofit.getClass();
                    // java.lang.reflect.Proxy can only implement interfaces, so a non-interface
                    // type never reaches the proxy step.
                    if (RemoteApi.class.isInterface()) {
                        // Breadth-first walk that starts at RemoteApi and queues the
                        // super-interfaces of each visited type, so generic parents are rejected
                        // too. If RemoteApi extended a generic Base<T>, the message would read
                        // "Type parameters are unsupported on Base which is an interface of
                        // RemoteApi", with full names.
                        ArrayDeque arrayDeque = new ArrayDeque(1);
                        arrayDeque.add(RemoteApi.class);
                        while (!arrayDeque.isEmpty()) {
                            Class<?> candidate = (Class) arrayDeque.removeFirst();
                            if (candidate.getTypeParameters().length != 0) {
                                StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                                sb.append(candidate.getName());
                                if (candidate != RemoteApi.class) {
                                    sb.append(" which is an interface of ");
                                    sb.append(RemoteApi.class.getName());
                                }
                                throw new IllegalArgumentException(sb.toString());
                            }
                            Collections.addAll(arrayDeque, candidate.getInterfaces());
                        }
                        // Every method call on the proxy is routed to a jc0 holding the retrofit
                        // object, and the proxy is defined in RemoteApi's class loader.
                        Object proxy = Proxy.newProxyInstance(RemoteApi.class.getClassLoader(), new Class[]{RemoteApi.class}, new jc0(retrofit));
                        proxy.getClass();
                        return (RemoteApi) proxy;
                    }
                    j01.g("API declarations must be interfaces.");
                    return null;
                }
                case 9: {
                    z03 httpClient = (z03) source.httpClientProvider.get();
                    httpClient.getClass();
                    ArrayList converterFactories = new ArrayList();
                    ArrayList callAdapterFactories = new ArrayList();
                    on1 urlBuilder = new on1();
                    urlBuilder.e(null, "http://localhost/");
                    pn1 baseUrl = urlBuilder.c();
                    ArrayList pathSegments = baseUrl.f;
                    if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
                        ya callbackExecutor = yb3.a;
                        fw4 defaultPlatform = yb3.c;
                        // Call adapters are the empty caller list followed by defaultPlatform's
                        // defaults, which are built with callbackExecutor.
                        ArrayList callAdapters = new ArrayList(callAdapterFactories);
                        List defaultCallAdapterFactories = defaultPlatform.i(callbackExecutor);
                        callAdapters.addAll(defaultCallAdapterFactories);
                        List defaultConverterFactories = defaultPlatform.j();
                        int size = defaultConverterFactories.size();
                        // Capacity counts vv, the caller converters and the defaults. With no
                        // caller converters and, for example, 2 defaults, that is 0 + 1 + 2 = 3,
                        // with vv first.
                        ArrayList converters = new ArrayList(converterFactories.size() + 1 + size);
                        converters.add(new vv((byte) 0));
                        converters.addAll(converterFactories);
                        converters.addAll(defaultConverterFactories);
                        // Both lists reach qs3 only as unmodifiable views, so they cannot be
                        // changed through the references it holds.
                        List unmodifiableList = Collections.unmodifiableList(converters);
                        List unmodifiableList2 = Collections.unmodifiableList(callAdapters);
                        defaultCallAdapterFactories.size();
                        return new qs3(httpClient, baseUrl, unmodifiableList, unmodifiableList2);
                    }
                    wn0.p(baseUrl, "baseUrl must end in /: ");
                    return null;
                }
                case 10: {
                    AppDatabase appDatabase = (AppDatabase) source.appDatabaseProvider.get();
                    z03 client = (z03) source.httpClientProvider.get();
                    return new ChannelRepository(appDatabase, client);
                }
                case 11: {
                    Context context = source.applicationContextModule.l;
                    // Uses streamHttpClientProvider, which is a separate field from the
                    // httpClientProvider that the other HTTP-using cases read.
                    z03 streamClient = (z03) source.streamHttpClientProvider.get();
                    SettingsRepository settingsRepository = (SettingsRepository) source.settingsRepositoryProvider.get();
                    SourceRepository sourceRepository = (SourceRepository) source.sourceRepositoryProvider.get();
                    ProgramRepository programRepository = (ProgramRepository) source.programRepositoryProvider.get();
                    PlaybackRepository playbackRepository = (PlaybackRepository) source.playbackRepositoryProvider.get();
                    return new PlayerManager(context, streamClient, settingsRepository, sourceRepository, programRepository, playbackRepository);
                }
                case 12: {
                    // Derives a client with a shorter read timeout from the shared one
                    z03 baseClient = (z03) source.httpClientProvider.get();
                    baseClient.getClass();
                    // Copies baseClient field by field into a new builder, so the shared client is
                    // left untouched. From e onward the builder letter is one after the client
                    // letter, for example builder.w takes baseClient.v. The lists baseClient.b and
                    // .c go to c50.Z with builder.c and .d.
                    y03 builder = new y03();
                    builder.a = baseClient.a;
                    builder.b = baseClient.C;
                    c50.Z(baseClient.b, builder.c);
                    c50.Z(baseClient.c, builder.d);
                    builder.e = baseClient.d;
                    builder.f = baseClient.e;
                    builder.g = baseClient.f;
                    builder.h = baseClient.g;
                    builder.i = baseClient.h;
                    builder.j = baseClient.i;
                    builder.k = baseClient.j;
                    builder.l = baseClient.k;
                    builder.m = baseClient.l;
                    builder.n = baseClient.m;
                    builder.o = baseClient.n;
                    builder.p = baseClient.o;
                    builder.q = baseClient.p;
                    builder.r = baseClient.q;
                    builder.s = baseClient.r;
                    builder.t = baseClient.s;
                    builder.u = baseClient.t;
                    builder.v = baseClient.u;
                    builder.w = baseClient.v;
                    builder.x = baseClient.w;
                    builder.y = baseClient.x;
                    builder.z = baseClient.y;
                    builder.A = (short) (int) (long) baseClient.z;
                    builder.B = baseClient.A;
                    builder.C = baseClient.B;
                    // c50.a0 runs on the copied builder.c list with an InterceptorFilter, so this
                    // client's list can differ from baseClient's. The copied w and x are then
                    // overwritten with 15 and 30 through the same o85.b used in case 0.
                    c50.a0(builder.c, new InterceptorFilter((byte) 29));
                    seconds.getClass();
                    builder.w = o85.b(15L);
                    builder.x = o85.b(30L);
                    return new z03(builder);
                }
                case 13:
                    return new ProgramRepository((AppDatabase) source.appDatabaseProvider.get(), (SettingsRepository) source.settingsRepositoryProvider.get());
                case 14:
                    return new PlaybackRepository((AppDatabase) source.appDatabaseProvider.get());
                case 15:
                    // Five inputs are resolved in argument order. Since SourceRepository comes
                    // through its own provider, this repository gets whatever that provider
                    // returns.
                    return new ArtworkRepository((AppDatabase) source.appDatabaseProvider.get(), (SourceRepository) source.sourceRepositoryProvider.get(), (NetworkFetcher) source.networkFetcherProvider.get(), (SettingsRepository) source.settingsRepositoryProvider.get(), (df0) source.sharedDependencyProvider.get());
                case 16:
                    return new NetworkFetcher((z03) source.httpClientProvider.get());
                case 17: {
                    Context context2 = source.applicationContextModule.l;
                    // The ContextHelper argument comes through contextHelperProvider; case 18
                    // builds a ContextHelper from the application context alone.
                    return new ActivationManager(context2, (z03) source.httpClientProvider.get(), (ContextHelper) source.contextHelperProvider.get(), (SourceRepository) source.sourceRepositoryProvider.get(), (SettingsRepository) source.settingsRepositoryProvider.get(), (df0) source.sharedDependencyProvider.get());
                }
                case 18: {
                    Context context3 = source.applicationContextModule.l;
                    return new ContextHelper(context3);
                }
                case 19:
                    // The update checker and installer both take the HTTP client and df0, and only
                    // the installer also receives the application context.
                    return new UpdateChecker((z03) source.httpClientProvider.get(), (df0) source.sharedDependencyProvider.get());
                case 20: {
                    Context context4 = source.applicationContextModule.l;
                    return new UpdateInstaller(context4, (z03) source.httpClientProvider.get(), (df0) source.sharedDependencyProvider.get());
                }
                default:
                    // The index is boxed into the error, so the bad value shows in the trace; for
                    // example, 21 is one past the last case.
                    throw new AssertionError(index);
            }
        } catch (Throwable err) {
            // rethrow's declared RuntimeException return type lets this throw statement compile
            // and tells the compiler get cannot fall through, while rethrow itself always throws
            // first.
            throw rethrow(err);
        }
    }

    /**
     * T is inferred as RuntimeException at the call, so no checked exception has to be declared.
     * The erased cast is not checked at run time, so the cause leaves with its original type and
     * stack trace.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T) cause;
    }
}
