// Stands in for javax.inject.Provider (DependencySupplier), dagger.internal.Provider (InstanceProvider)
// and Dagger's merged provider type (DaggerProvider). A provider is also a Kotlin Function0, so the lazy
// holders take one as their initializer.
package unnamed;

public interface DependencySupplier extends kotlin.jvm.functions.Function0<Object> {
    Object get();

    @Override
    default Object invoke() {
        return get();
    }
}
