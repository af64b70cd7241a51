package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Declares the HTTP method and relative path of a service call.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRoute {
    /**
     * This is required; path and hasBody fall back to their defaults when omitted.
     */
    String method();

    String path() default "";

    boolean hasBody() default false;
}
