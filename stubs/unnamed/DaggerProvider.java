// Stands in for Dagger's provider type as the component and its switching providers name it.
package unnamed;

public interface DaggerProvider extends DependencySupplier, InstanceProvider {
    @Override
    Object get();
}
