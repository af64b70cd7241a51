/*
 * Wraps another Provider and answers getValue by forwarding each call to it unchanged.
 */
package unnamed;

public final class DelegatingProvider implements Provider {
   public final Provider delegate;

   public DelegatingProvider(Provider delegate) {
      this.delegate = delegate;
   }

   @Override
   public final ProvidedValue getValue() {
      return this.delegate.getValue();
   }
}
