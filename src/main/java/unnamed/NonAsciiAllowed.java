/*
 * Runtime-visible annotation with one flag that is false unless set.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NonAsciiAllowed {
  boolean allowUnsafeNonAsciiValues() default false;
}
