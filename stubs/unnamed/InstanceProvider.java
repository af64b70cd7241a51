// Stands in for dagger.internal.Provider: see DependencySupplier.java.
package unnamed;

public interface InstanceProvider {
    Object get();
}
