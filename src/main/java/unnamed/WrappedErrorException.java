/*
 * Passes the cause and the code straight to eh0, adding no behaviour.
 */
package unnamed;

public final class WrappedErrorException extends eh0 {
    public WrappedErrorException(Exception cause, int code) {
        super(cause, code);
    }
}
