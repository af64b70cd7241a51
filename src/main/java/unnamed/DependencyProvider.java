package unnamed;

import android.app.ActivityManager;
import android.content.Context;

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

/**
 * One class serves every provider slot of the component. The index fixed at construction decides
 * what get() builds. Each case resolves its own dependencies from source when it is called.
 */
public final class DependencyProvider implements ql3 {
    public final AppComponent source;
    public final byte index;

    public DependencyProvider(AppComponent component, int kind) {
        this.source = component;
        this.index = (byte) kind;
    }

    @Override
    public final Object get() {
        // Every failure, checked ones included, leaves through rethrow as the same object, not
        // wrapped.
        try {
            String emptyPkg = "";
            TimeUnit seconds = TimeUnit.SECONDS;
            // Only case 6 writes this. It ends as the hn found in the driver chain, or null.
            ej4 unwrapped = null;
            AppComponent source = this.source;
            byte index = this.index;
            switch (index) {
                case 0: {
                    ql3 networkInstance = source.settingsRepositoryProvider;
                    // The settings provider is handed over as a provider, not resolved here. cs0
                    // wraps it unless it already is one.
                    cs0 deferred = networkInstance instanceof cs0 ? (cs0) networkInstance : new cs0(Objects.requireNonNull(networkInstance));
                    y03 builder = new y03();
                    seconds.getClass();
                    // This base client uses 15 for w and 90 for x. Case 12 keeps w at 15 and
                    // lowers x to 30.
                    builder.w = o85.b(15L);
                    builder.x = o85.b(90L);
                    builder.f = true;
                    SettingsInterceptor interceptor = new SettingsInterceptor(deferred);
                    ArrayList interceptors = builder.c;
                    // The interceptor must be in builder.c before z03 is built from the builder.
                    interceptors.add(interceptor);
                    return new z03(builder);
                }
                case 1:
                    return new SettingsRepository((SettingsStore2) source.settingsStoreProvider.get(), (CredentialCipher) source.credentialCipherProvider.get(), (df0) source.sharedDependencyProvider.get());
                case 2: {
                    Context context = source.applicationContextModule.l;
                    ah fileProducer = new ah(context, (byte) 0);
                    fm0 io = cr0.a;
                    zk0 applicationScope = zk0.n;
                    zi4 parentJob = i12.h();
                    applicationScope.getClass();
                    // The store's scope is zk0.n combined with a fresh job from i12.h(), then
                    // given the default context.
                    rd0 scope = AppUtilKt.wrapWithDefaultContext(zr.y(applicationScope, parentJob));
                    c51 registry = new c51(new u12(fileProducer, (byte) 20));
                    di1 handler = new di1((byte) 17);
                    qx0 emptyList = qx0.l;
                    List migrations = qb0.E(new j((byte) 19, null, emptyList));
                    di0 store = new di0(registry, migrations, handler, scope);
                    // The store is wrapped in qi3 twice, and callers receive the outer wrapper.
                    return new qi3(new qi3(store));
                }
                case 3:
                    return new CredentialCipher();
                case 4:
                    // Each call builds a new scope from a fresh i12.h() job and cr0.a.
                    return AppUtilKt.wrapWithDefaultContext(zr.y(i12.h(), cr0.a));
                case 5: {
                    Context context2 = source.applicationContextModule.l;
                    return new SourceRepository(context2, (AppDatabase) source.appDatabaseProvider.get(), (CredentialCipher) source.credentialCipherProvider.get(), (XtreamClient) source.xtreamClientProvider.get(), (SettingsRepository) source.settingsRepositoryProvider.get(), (ChannelRepository) source.channelRepositoryProvider.get(), (z03) source.httpClientProvider.get(), (df0) source.sharedDependencyProvider.get());
                }
                case 6: {
                    // Builds the Room database through its generated _Impl class
                    Context context3 = source.applicationContextModule.l;
                    String name = "alvaria.db";
                    // Only a name that ch4.s0 accepts gets built. Otherwise control drops to the
                    // error after this block.
                    if (!ch4.s0(name)) {
                        ArrayList callbacks = new ArrayList();
                        ArrayList typeConverters = new ArrayList();
                        f25 chain = new f25((byte) 5);
                        Set set = new LinkedHashSet();
                        LinkedHashSet versions = new LinkedHashSet();
                        ArrayList autoMigrationSpecs = new ArrayList();
                        o30 kClass = zp3.a(AppDatabase.class);
                        ug[] migrations = new ug[3];
                        ug second = AppDatabase.secondMigration;
                        ug third = AppDatabase.thirdMigration;
                        migrations[0] = AppDatabase.firstMigration;
                        migrations[1] = second;
                        migrations[2] = third;
                        // Collects every start and end version of the three migrations so they can
                        // be checked against set.
                        for (int i = 0; i < 3; i++) {
                            ug migration = migrations[i];
                            versions.add((int) migration.a);
                            versions.add((int) migration.b);
                        }
                        ug[] migrationsCopy = Arrays.copyOf(migrations, 3);
                        int length = migrationsCopy.length;
                        // Migrations are registered in the chain in array order: first, second,
                        // third.
                        for (int i = 0; i < length; i++) {
                            ug migration = migrationsCopy[i];
                            chain.c(migration);
                        }
                        // Any migration version that is also in set stops the build. Nothing has
                        // been added to set before this point, so the check passes here.
                        if (!versions.isEmpty()) {
                            Iterator versionIterator = versions.iterator();
                            while (versionIterator.hasNext()) {
                                int version = ((Number) versionIterator.next()).intValue();
                                if (set.contains(version)) {
                                    j01.e(aj3.g("Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: ", version));
                                    return null;
                                }
                            }
                        }
                        ab0 factory = new ab0((byte) 26);
                        Object systemService = context3.getSystemService("activity");
                        ActivityManager manager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
                        // Write-ahead logging is used unless the activity service is missing or
                        // the device reports low RAM; in those cases TRUNCATE is used.
                        mt3 journalMode = manager != null && !manager.isLowRamDevice() ? mt3.WRITE_AHEAD_LOGGING : mt3.TRUNCATE;
                        ii executor = ji.e;
                        // Queries and transactions share the same executor instance.
                        ii transactionExecutor = executor;
                        fi0 databaseConfiguration = new fi0(context3, name, factory, chain, callbacks, false, journalMode, executor, transactionExecutor, null, true, true, set, null, null, null, typeConverters, autoMigrationSpecs, true, null, null);
                        Class creationType = j85.H(kClass);
                        Package resides = creationType.getPackage();
                        // Stays empty for a class with no package. The substring below is then
                        // skipped and no "." prefix is added.
                        String pkgName = emptyPkg;
                        if (resides != null) {
                            String packageName = resides.getName();
                            if (packageName != null) {
                                pkgName = packageName;
                            }
                        }
                        String fullName = creationType.getCanonicalName();
                        fullName.getClass();
                        // Derives the generated class name.
                        // com.alvaria.player.data.db.AppDatabase gives AppDatabase, then
                        // AppDatabase_Impl, and the lookup is for
                        // com.alvaria.player.data.db.AppDatabase_Impl. A nested Outer.Inner would
                        // give Outer_Inner_Impl.
                        String qualifiedName = pkgName.length() != 0 ? fullName.substring(pkgName.length() + 1) : fullName;
                        String concatKotlinClass = qualifiedName.replace('.', '_');
                        concatKotlinClass.getClass();
                        String implName = concatKotlinClass.concat("_Impl");
                        nt3 castTo;
                        try {
                            StringBuilder fullPathBuilder = new StringBuilder();
                            if (pkgName.length() != 0) {
                                fullPathBuilder.append(pkgName);
                                fullPathBuilder.append(".");
                            }
                            fullPathBuilder.append(implName);
                            // Loads and initializes the class with the database class's own
                            // loader, so both resolve from the same loader.
                            Class<?> injectedClass = Class.forName(fullPathBuilder.toString(), true, creationType.getClassLoader());
                            injectedClass.getClass();
                            castTo = (nt3) injectedClass.getDeclaredConstructor(null).newInstance(null);
                        } catch (ClassNotFoundException ex) {
                            StringBuilder message = new StringBuilder();
                            message.append("Cannot find implementation for ");
                            message.append(creationType.getCanonicalName());
                            message.append(". ");
                            message.append(implName);
                            message.append(" does not exist. Is Room annotation processor correctly configured?");
                            throw new RuntimeException(message.toString(), ex);
                        } catch (IllegalAccessException ex) {
                            StringBuilder message2 = new StringBuilder();
                            message2.append("Cannot access the constructor ");
                            message2.append(creationType.getCanonicalName());
                            throw new RuntimeException(message2.toString(), ex);
                        } catch (InstantiationException ex) {
                            StringBuilder message3 = new StringBuilder();
                            message3.append("Failed to create an instance of ");
                            message3.append(creationType.getCanonicalName());
                            throw new RuntimeException(message3.toString(), ex);
                        }
                        nt3 database = castTo;
                        database.getClass();
                        // k is set before d() is asked for the open helper.
                        database.k = true;
                        r33 sQLiteOpenHelper = null;
                        try {
                            r33 openHelper = database.d();
                            openHelper.getClass();
                            sQLiteOpenHelper = openHelper;
                        } catch (hz2 ignored) {
                            // no open helper available; handled below
                        }
                        if (sQLiteOpenHelper == null) {
                            hy2 directAdapter = new hy2(database);
                            aa1 javaAdapter = new aa1(2, database, pt3.class, "compatTransactionCoroutineExecute", "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1, (byte) 3);
                            new y41(databaseConfiguration, directAdapter, javaAdapter);
                            // This path always ends in throw null, which raises a
                            // NullPointerException after y41 is constructed.
                            throw null;
                        }
                        aa1 javaAdapter2 = new aa1(2, database, pt3.class, "compatTransactionCoroutineExecute", "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1, (byte) 4);
                        // e must be set here; the null checks on e further down depend on it.
                        database.e = new y41(databaseConfiguration, sQLiteOpenHelper, javaAdapter2);
                        database.f = database.c();
                        LinkedHashMap newEntries = new LinkedHashMap();
                        Set specs = database.h();
                        List autoMigrations = databaseConfiguration.n;
                        int size = autoMigrations.size();
                        boolean[] matched = new boolean[size];
                        // Every spec class that h() requires must equal some configured
                        // auto-migration spec. The search runs from the last index down, so the
                        // last equal entry wins and is marked in matched. With an empty list, any
                        // required spec fails.
                        Iterator convertHolder = specs.iterator();
                        while (convertHolder.hasNext()) {
                            o30 next = (o30) convertHolder.next();
                            int innerIndex = autoMigrations.size() - 1;
                            int foundIndex = -1;
                            if (innerIndex >= 0) {
                                while (true) {
                                    int nextIndex = innerIndex - 1;
                                    if (next.d(autoMigrations.get(innerIndex))) {
                                        matched[innerIndex] = true;
                                        foundIndex = innerIndex;
                                        break;
                                    } else if (nextIndex < 0) {
                                        break;
                                    } else {
                                        innerIndex = nextIndex;
                                    }
                                }
                            }
                            if (foundIndex < 0) {
                                em2.l("A required auto migration spec (", next.b(), ") is missing in the database configuration.");
                                return null;
                            }
                            newEntries.put(next, autoMigrations.get(foundIndex));
                        }
                        // Reverse pass: every configured spec must have been claimed above. One
                        // that is not claimed stops the build.
                        int lastIndex = autoMigrations.size() - 1;
                        if (lastIndex >= 0) {
                            while (true) {
                                int minIndex = lastIndex - 1;
                                if (lastIndex < matched.length && matched[lastIndex]) {
                                    if (minIndex < 0) {
                                        break;
                                    }
                                    lastIndex = minIndex;
                                } else {
                                    j01.g("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                                    return null;
                                }
                            }
                        }
                        // An auto-migration is added only if the chain has no migration with the
                        // same start and end. For example, if 1→2 is already registered, an auto
                        // 1→2 is skipped, while an auto 2→3 is added.
                        for (ug chainMigration : (List<ug>) database.b(newEntries)) {
                            byte startVersion = chainMigration.a;
                            byte endVersion = chainMigration.b;
                            f25 migrationChain = databaseConfiguration.d;
                            LinkedHashMap migrationsByStart = migrationChain.b;
                            boolean containsKey = migrationsByStart.containsKey((int) startVersion);
                            if (containsKey) {
                                Map orDefault = (Map) migrationsByStart.get((int) startVersion);
                                // A start version with a null inner map is treated as having no
                                // end versions.
                                if (orDefault == null) orDefault = rx0.l;
                                containsKey = orDefault.containsKey((int) endVersion);
                            }
                            if (!containsKey) {
                                migrationChain.c(chainMigration);
                            }
                        }
                        LinkedHashMap providedTypeConverters = database.i();
                        List types = databaseConfiguration.m;
                        boolean[] matchedIndices = new boolean[types.size()];
                        // Each converter type that i() lists must equal a configured converter.
                        // The search runs from the last index down, and the match is stored in j.
                        // A missing one stops the build and returns null.
                        for (Map.Entry entry : (Set<Map.Entry>) providedTypeConverters.entrySet()) {
                            o30 converterKClass = (o30) entry.getKey();
                            for (o30 entryKey : (List<o30>) entry.getValue()) {
                                int innerIndex2 = types.size() - 1;
                                int converterIndex = -1;
                                if (innerIndex2 >= 0) {
                                    while (true) {
                                        int minIndex2 = innerIndex2 - 1;
                                        if (entryKey.d(types.get(innerIndex2))) {
                                            matchedIndices[innerIndex2] = true;
                                            converterIndex = innerIndex2;
                                            break;
                                        } else if (minIndex2 < 0) {
                                            break;
                                        } else {
                                            innerIndex2 = minIndex2;
                                        }
                                    }
                                }
                                if (converterIndex >= 0) {
                                    Object provided = types.get(converterIndex);
                                    entryKey.getClass();
                                    provided.getClass();
                                    database.j.put(entryKey, provided);
                                } else {
                                    em2.t("A required type converter (", entryKey.b(), ") for ", converterKClass.b(), " is missing in the database configuration.");
                                    return null;
                                }
                            }
                        }
                        // Every configured converter must have been required above. An unused one
                        // throws IllegalArgumentException.
                        int minIndex3 = types.size() - 1;
                        if (minIndex3 >= 0) {
                            while (true) {
                                int minIndex4 = minIndex3 - 1;
                                if (!matchedIndices[minIndex3]) {
                                    Object unexpected = types.get(minIndex3);
                                    StringBuilder errorMessage = new StringBuilder();
                                    errorMessage.append("Unexpected type converter ");
                                    errorMessage.append(unexpected);
                                    errorMessage.append(". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                                    throw new IllegalArgumentException(errorMessage.toString());
                                } else if (minIndex4 < 0) {
                                    break;
                                } else {
                                    minIndex3 = minIndex4;
                                }
                            }
                        }
                        // c and d must both be set before the scope and b are built below. Each is
                        // checked through tv1.I.
                        database.c = databaseConfiguration.h;
                        Executor configTransactionExecutor = databaseConfiguration.i;
                        database.d = new ms4(configTransactionExecutor);
                        Executor queryExecutor = database.c;
                        if (queryExecutor == null) {
                            tv1.I("internalQueryExecutor");
                            throw null;
                        }
                        a11 queryDispatcher = new a11(queryExecutor);
                        // The database scope runs on the query executor under a fresh i12.h() job.
                        rd0 coroutineScope = AppUtilKt.wrapWithDefaultContext(zr.y(queryDispatcher, i12.h()));
                        database.a = coroutineScope;
                        ue0 scopeContext = coroutineScope.l;
                        ms4 internalTransactionExecutor = database.d;
                        if (internalTransactionExecutor == null) {
                            tv1.I("internalTransactionExecutor");
                            throw null;
                        }
                        // b is the scope's context with the transaction executor's dispatcher
                        // added.
                        database.b = scopeContext.o(new a11(internalTransactionExecutor));
                        database.h = databaseConfiguration.f;
                        y41 connectionManager = database.e;
                        if (connectionManager == null) {
                            tv1.I("connectionManager");
                            throw null;
                        }
                        // Unwraps the driver chain looking for a di3 instance
                        ej4 current = (ej4) connectionManager.h;
                        // Follows ao0.b() links. The result is null at the chain end or at the
                        // first link that is neither di3 nor ao0.
                        while (true) {
                            if (current != null) {
                                if (!(current instanceof di3)) {
                                    if (!(current instanceof ao0)) {
                                        current = null;
                                        break;
                                    }
                                    current = ((ao0) current).b();
                                } else {
                                    break;
                                }
                            } else {
                                current = null;
                                break;
                            }
                        }
                        di3 queryInterceptorProgram = (di3) current;
                        y41 connectionManager2 = database.e;
                        if (connectionManager2 == null) {
                            tv1.I("connectionManager");
                            throw null;
                        }
                        // Unwraps the driver chain looking for an hn instance
                        ej4 current2 = (ej4) connectionManager2.h;
                        // Same walk looking for hn; only a real hn ends up in unwrapped.
                        while (true) {
                            if (current2 != null) {
                                if (!(current2 instanceof hn)) {
                                    if (!(current2 instanceof ao0)) {
                                        current2 = null;
                                        break;
                                    }
                                    current2 = ((ao0) current2).b();
                                } else {
                                    unwrapped = current2;
                                    break;
                                }
                            } else {
                                unwrapped = null;
                                break;
                            }
                        }
                        hn object = (hn) unwrapped;
                        return (AppDatabase) database;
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
                    if (RemoteApi.class.isInterface()) {
                        ArrayDeque arrayDeque = new ArrayDeque(1);
                        arrayDeque.add(RemoteApi.class);
                        // Breadth-first over RemoteApi and all of its superinterfaces. Any of them
                        // with type parameters is rejected, and the message names both interfaces
                        // when they differ.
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
                        // A single-interface proxy; every call goes through the jc0 handler that
                        // holds the retrofit instance.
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
                    // Requests are resolved against this fixed base.
                    urlBuilder.e(null, "http://localhost/");
                    pn1 baseUrl = urlBuilder.c();
                    ArrayList pathSegments = baseUrl.f;
                    if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
                        ya callbackExecutor = yb3.a;
                        fw4 defaultPlatform = yb3.c;
                        // Call adapters added here come first, followed by the platform defaults
                        // bound to callbackExecutor.
                        ArrayList callAdapters = new ArrayList(callAdapterFactories);
                        List defaultCallAdapterFactories = defaultPlatform.i(callbackExecutor);
                        callAdapters.addAll(defaultCallAdapterFactories);
                        List defaultConverterFactories = defaultPlatform.j();
                        int size = defaultConverterFactories.size();
                        // Capacity is exact: one built-in converter, then the added ones, then the
                        // platform defaults. Retrofit picks the first factory that accepts a type,
                        // so vv always takes precedence.
                        ArrayList converters = new ArrayList(converterFactories.size() + 1 + size);
                        converters.add(new vv((byte) 0));
                        converters.addAll(converterFactories);
                        converters.addAll(defaultConverterFactories);
                        // Both lists are handed over read-only.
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
                    z03 streamClient = (z03) source.streamHttpClientProvider.get();
                    SettingsRepository settingsRepository = (SettingsRepository) source.settingsRepositoryProvider.get();
                    SourceRepository sourceRepository = (SourceRepository) source.sourceRepositoryProvider.get();
                    ProgramRepository programRepository2 = (ProgramRepository) source.programRepositoryProvider.get();
                    PlaybackRepository playbackRepository = (PlaybackRepository) source.playbackRepositoryProvider.get();
                    return new PlayerManager(context, streamClient, settingsRepository, sourceRepository, programRepository2, playbackRepository);
                }
                case 12: {
                    // Derives a client with a shorter read timeout from the shared one
                    z03 baseClient = (z03) source.httpClientProvider.get();
                    baseClient.getClass();
                    y03 builder = new y03();
                    // Copies every setting from the shared client into a fresh builder. Changes
                    // below then affect only the new client, and the shared client is not
                    // modified.
                    builder.a = baseClient.a;
                    builder.b = baseClient.C;
                    // The base client's b and c lists are copied into the builder's own lists c
                    // and d.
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
                    // The casts narrow z to a short. Only values within the short range carry over
                    // unchanged.
                    builder.A = (short) (int) (long) baseClient.z;
                    builder.B = baseClient.A;
                    builder.C = baseClient.B;
                    // Adjusts builder.c after the copy and before the client is built.
                    c50.a0(builder.c, new a62((byte) 29));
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
                    return new ArtworkRepository((AppDatabase) source.appDatabaseProvider.get(), (SourceRepository) source.sourceRepositoryProvider.get(), (NetworkFetcher) source.networkFetcherProvider.get(), (SettingsRepository) source.settingsRepositoryProvider.get(), (df0) source.sharedDependencyProvider.get());
                case 16:
                    return new NetworkFetcher((z03) source.httpClientProvider.get());
                case 17: {
                    Context context2 = source.applicationContextModule.l;
                    return new ActivationManager(context2, (z03) source.httpClientProvider.get(), (ContextHelper) source.contextHelperProvider.get(), (SourceRepository) source.sourceRepositoryProvider.get(), (SettingsRepository) source.settingsRepositoryProvider.get(), (df0) source.sharedDependencyProvider.get());
                }
                case 18: {
                    Context context3 = source.applicationContextModule.l;
                    return new ContextHelper(context3);
                }
                case 19:
                    return new UpdateChecker((z03) source.httpClientProvider.get(), (df0) source.sharedDependencyProvider.get());
                case 20: {
                    Context context4 = source.applicationContextModule.l;
                    return new UpdateInstaller(context4, (z03) source.httpClientProvider.get(), (df0) source.sharedDependencyProvider.get());
                }
                default:
                    // An index outside 0–20 is a wiring error and is never recovered here.
                    throw new AssertionError(index);
            }
        } catch (Throwable err) {
            throw rethrow(err);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without being declared. The
     * original object is thrown as is. The return type only lets callers write "throw
     * rethrow(err)"; this method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T) cause;
    }
}
