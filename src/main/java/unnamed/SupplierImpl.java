/*
 * Supplier that returns a new StateHolder on every get call.
 */
package unnamed;

public final class SupplierImpl implements Supplier {
  @Override
  public final Object get() {
    return new StateHolder();
  }
}
