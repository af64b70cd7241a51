/*
 * Holds a value and a level, and on resolve either throws a prepared exception, logs the value at
 * debug level or does nothing, chosen by the level's ordinal. The exception is built eagerly in
 * the constructor with the message "tag value: value" and its top two stack frames removed.
 * resolve returns null whenever it does not throw.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.Collection;

/**
 * Valeur qui, selon le niveau, jette l'exception préparée, logue la valeur
 * ou ne fait rien.
 */
public final class ErrorLogValue extends ValueHolder {
    public final String tag;

    public final ReportLevel level;

    public final ValueException exception;

    public final Object value;

    public ErrorLogValue(Object value, String tag, UiDefaults stackTrace, ReportLevel level) {
        this.value = value;
        this.tag = tag;
        this.level = level;
        ValueException throwable = new ValueException(new StringBuilder(tag).append(" value: ").append(value).toString());
        StackTraceElement[] stackTrace2 = throwable.getStackTrace();
        // Retire les deux premières entrées de la pile (celles de ce constructeur).
        int count = stackTrace2.length - 2;
        // Clamping to zero keeps a trace with fewer than two frames from giving a negative count.
        // Example: with 10 frames, count is 8 and frames 2 to 9 are kept.
        if (count < 0) {
            count = 0;
        }
        if (count < 0) {
            SharedFunctions.illegalArgument(IntHelpers.messageWith(count, "Requested element count ", " is less than zero."));
            throw null;
        }
        Collection kept;
        if (count == 0) {
            kept = EmptyList.instance;
        } else {
            int length = stackTrace2.length;
            if (count >= length) {
                kept = ArrayOps.toList(stackTrace2);
            } else if (count == 1) {
                kept = Utils.singletonList(stackTrace2[length - 1]);
            } else {
                // General case: copies the last count frames, which drops the first two.
                kept = Arrays.asList(ArrayOps.copyOfRange(stackTrace2, length - count, length));
            }
        }
        throwable.setStackTrace((StackTraceElement[]) kept.toArray(new StackTraceElement[0]));
        this.exception = throwable;
    }

    @Override
    public final Object resolve() {
        try {
            // Dispatch on ordinal: 0 throws the prepared exception, 1 logs at debug level, 2
            // returns null, and any other ordinal goes to unreachable.
            int ordinal = level.ordinal();
            if (ordinal == 0) {
                throw exception;
            } else if (ordinal != 1) {
                if (ordinal == 2) {
                    return null;
                }
                SharedFunctions.unreachable();
                return null;
            } else {
                Log.d("u54", new StringBuilder(tag).append(" value: ").append(this.value).toString());
                return null;
            }
        } catch (Throwable thrown) {
            // Propagates the prepared exception unchanged even though resolve declares no checked
            // exceptions.
            throw rethrow(thrown);
        }
    }

    /**
     * Same unchecked rethrow as in ActivationScreens: the erased cast lets any Throwable pass
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
