/*
 * Adapts a plain Iterator to IteratorBase by handing it to the superclass constructor.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorWrapper extends IteratorBase {
   public IteratorWrapper(final Iterator iterator) {
      super(iterator);
   }
}
