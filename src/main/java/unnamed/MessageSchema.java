/*
 * Declares the per-message operations an implementation supplies, taking messages as Object or
 * ue1, writing through cd2 and reading from r40. Only mergeFromStream declares IOException.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
  void makeImmutable(Object message);

  boolean sameStructure(ue1 a, ue1 b);

  boolean isInitialized(Object message);

  int getSerializedSize(ue1 message);

  int computeHashCode(ue1 message);

  void mergeFrom(Object message, Object other);

  void writeTo(Object message, cd2 writer);

  void mergeFromStream(Object message, r40 input, y21 extensionRegistry) throws IOException;

  ue1 newInstance();
}
