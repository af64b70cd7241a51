// Stands in for Dagger's provider type as the component and its switching providers name it.
package unnamed;

public interface ql3 extends DependencySupplier, InstanceProvider {
    @Override
    Object get();
}
