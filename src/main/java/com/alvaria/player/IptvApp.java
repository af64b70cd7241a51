/*
 * Sets up the application-wide dependency component and supplies the image loader used for
 * artwork. getDi always delegates to lazyDi, built with this application. onCreate reads the
 * component's dependency provider, wraps it in a LazyValue and stores it in httpClient before the
 * base onCreate runs. createImageLoader registers one fetcher factory, tied to ImageDataSource,
 * and puts a numeric option into the loader's extras before building.
 */
package com.alvaria.player;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AppComponentImpl;
import unnamed.AppComponentManager;
import unnamed.AppUtilKt;
import unnamed.CallableTask;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.ClientRecord;
import unnamed.ContextHolder;
import unnamed.DeferredValue;
import unnamed.DependencySupplier;
import unnamed.DiComponentHolder;
import unnamed.ExtrasBuilder;
import unnamed.ImageComponents;
import unnamed.ImageDataSource;
import unnamed.ImageLoaderBuilder;
import unnamed.ImageLoaderHandle;
import unnamed.ImageLoaderSource;
import unnamed.LazyValue;
import unnamed.LoaderOptionKeys;
import unnamed.NumericOption;
import unnamed.ValuePair;

public final class IptvApp extends Application implements ImageLoaderSource, DiComponentHolder {

    /**
     * Shared by getDi and onCreate, so both see the same component.
     */
    public final AppComponentManager lazyDi = new AppComponentManager(new ClientRecord(this, (byte) 0));
    public LazyValue httpClient;
    public boolean initialized = false;

    @Override
    public final ImageLoaderHandle createImageLoader(Context context) {
        ImageLoaderBuilder b = new ImageLoaderBuilder(context, (byte) 8);
        ArrayList interceptors = new ArrayList<>();
        ArrayList mappers = new ArrayList<>();
        ArrayList keyers = new ArrayList<>();
        ArrayList fetcherFactories = new ArrayList<>();
        ArrayList decoderFactories = new ArrayList<>();
        CallableTask callFactorySource = new CallableTask(this, (byte) 28);
        // The fetcher factory is built from a task that captures this application, so it can reach
        // the application's dependencies.
        Object fetcherFactory = new DeferredValue(callFactorySource, (byte) 11);
        ClassRef dataType = ClassRefs.of(ImageDataSource.class);
        fetcherFactories.add(new ValuePair(fetcherFactory, dataType, (byte) 10));
        // Only the fetcher list has an entry; the interceptor, mapper, keyer and decoder lists are
        // passed empty.
        b.componentRegistry = new ImageComponents(
                AppUtilKt.immutableListCopy(interceptors),
                AppUtilKt.immutableListCopy(mappers),
                AppUtilKt.immutableListCopy(keyers),
                AppUtilKt.immutableListCopy(fetcherFactories),
                AppUtilKt.immutableListCopy(decoderFactories)
        );
        NumericOption option = new NumericOption(200);
        // The cast assumes the builder's extras is an ExtrasBuilder; any other type throws
        // ClassCastException here.
        ExtrasBuilder extras = (ExtrasBuilder) b.extras;
        extras.map.put(LoaderOptionKeys.key, option);
        return b.build();
    }

    @Override
    public final Object getDi() {
        return this.lazyDi.getDi();
    }

    @Override
    public final void onCreate() {
        // The guard makes setup run once, and it runs before super.onCreate so httpClient is
        // already set when the base onCreate runs.
        if (!initialized) {
            initialized = true;
            // The cast requires the component to be an AppComponentImpl, or ClassCastException is
            // thrown.
            DependencySupplier supplier = ((AppComponentImpl) this.lazyDi.getDi()).dependencyProvider;

            // Wrap the provider so the component is created at most once
            LazyValue componentSingleton;
            // A supplier that is already a LazyValue is used as is, so it is not wrapped twice; a
            // null supplier throws NullPointerException from requireNonNull.
            if (supplier instanceof LazyValue) {
                componentSingleton = (LazyValue) supplier;
            } else {
                componentSingleton = new LazyValue(Objects.requireNonNull(supplier));
            }
            httpClient = componentSingleton;
        }
        super.onCreate();
    }
}
