/*
 * Hands out the shared ProviderSerializer instance wherever a serializer is asked for.
 */
package unnamed;

public final class SerializerProvider {
   public final wy1 serializer() {
      return ProviderSerializer.INSTANCE;
   }
}
