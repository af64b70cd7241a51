/*
 * Fixes the four accepted type descriptors. isSupported returns false for any descriptor that is
 * not fixed-size, before checking membership in the set.
 */
package unnamed;

import java.util.Set;

public abstract class SupportedTypes {
  public static final Set<TypeDescriptor> supportedTypes = CollectionsHelper.setOf(new TypeDescriptor[] {PrimitiveTypes.INSTANCE, IntType.INSTANCE, FloatType.INSTANCE, DoubleType.INSTANCE});

  public static final boolean isSupported(TypeDescriptor e) {
    return !e.isFixedSize() ? false : supportedTypes.contains(e);
  }
}
