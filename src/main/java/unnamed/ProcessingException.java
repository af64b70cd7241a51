/*
 * Abstract checked exception base whose three constructors pass the message, the cause or both
 * straight to Exception.
 */
package unnamed;

public abstract class ProcessingException extends Exception {
    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProcessingException(Throwable cause) {
        super(cause);
    }
}
