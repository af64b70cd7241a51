package unnamed;

import java.util.ArrayList;

import sun.misc.Unsafe;

/**
 * The three volatile fields are accessed only through Unsafe at the offsets set in the static
 * block. The constructor is the only place that writes them directly.
 */
public final class CompletingState implements Incomplete {

   @Override
    public boolean isActive() {
        // isActive and isCancelling are always opposites, since both depend only on whether a root
        // cause is set.
        return getRootCause() == null;
    }

    private volatile int _isCompleting$volatile;

    @Override
    public ConstantTrueNode getList() {
        return list;
    }

    private volatile Object _exceptionsHolder$volatile;

    private volatile Object _rootCause$volatile;
    public final ConstantTrueNode list;

    public static final long isCompletingOffset;
    public static final long rootCauseOffset;
    public static final long exceptionsHolderOffset;

    /**
     * The holder moves from null to one Throwable and then to an ArrayList. Any other content is
     * reported as an unexpected state.
     */
    public final void addException(Throwable exception) {
        Throwable rootCause = getRootCause();
        if (rootCause == null) {
            // No exceptions yet - simply record the first one
           UnsafeHolder.UNSAFE.putObjectVolatile(this, rootCauseOffset, exception);
            return;
        }

        // The same exception as the root cause - do nothing
        if (exception == rootCause) return;

         Unsafe unsafe = UnsafeHolder.UNSAFE;
         Object exceptionsHolder = unsafe.getObjectVolatile(this, exceptionsHolderOffset);
        if (exceptionsHolder == null) {
            // Store the second exception on its own
           UnsafeHolder.UNSAFE.putObjectVolatile(this, exceptionsHolderOffset, exception);
            return;
        }

        // Further exceptions: the holder is either a single exception or a list
        if (exceptionsHolder instanceof Throwable) {
            if (exception == exceptionsHolder) return;

            // promote the single exception to a list
            ArrayList list = new ArrayList(4);
            list.add(exceptionsHolder);
            list.add(exception);
           unsafe.putObjectVolatile(this, exceptionsHolderOffset, list);
            return;
        }

        if (exceptionsHolder instanceof ArrayList) {
            ((ArrayList) exceptionsHolder).add(exception);
            return;
        }

        Preconditions.reportUnexpectedState(exceptionsHolder, "State is ");
    }

    public final Throwable getRootCause() {
        return (Throwable) UnsafeHolder.UNSAFE.getObjectVolatile(this, rootCauseOffset);
    }

    public final boolean isCancelling() {
        return getRootCause() != null;
    }

    public final boolean isCompletingFlag() {
        // Only the value 1 counts as completing; the constructor starts it at 0.
        return UnsafeHolder.UNSAFE.getIntVolatile(this, isCompletingOffset) == 1;
    }

    /**
     * Returns the recorded exceptions with the root cause first, adds the given exception
     * unless it equals the root cause, and marks the holder as sealed. Returns {@code null}
     * when the holder is in an unexpected state.
     */
    public final ArrayList sealExceptions(Throwable exception) {
       Unsafe unsafe = UnsafeHolder.UNSAFE;
        Object exceptionsHolder = unsafe.getObjectVolatile(this, exceptionsHolderOffset);
        ArrayList list;
        if (exceptionsHolder == null) {
            list = new ArrayList(4);
        } else if (exceptionsHolder instanceof Throwable) {
            // just one exception -- promote it to the list
            list = new ArrayList(4);
            list.add(exceptionsHolder);
        } else {
            if (!(exceptionsHolder instanceof ArrayList)) {
                Preconditions.reportUnexpectedState(exceptionsHolder, "State is ");
                return null;
            }
            list = (ArrayList) exceptionsHolder;
        }

        // the root cause goes first
        Throwable rootCause = getRootCause();
        // addException never puts the root cause into the holder, so inserting it at index 0
        // places it ahead of everything recorded.
        if (rootCause != null) list.add(0, rootCause);
        // This check uses equals, whereas addException compares by identity.
        if (exception != null && !exception.equals(rootCause)) {
            list.add(exception);
        }

        // The holder is replaced by the marker, so the returned list is no longer reachable
        // through this state.
        unsafe.putObjectVolatile(this, exceptionsHolderOffset, Logger.SEALED_MARKER);
        return list;
    }

    @Override
    public String toString() {
        return "Finishing[cancelling=" + isCancelling() + ", completing=" + isCompletingFlag() + ", rootCause="
                + getRootCause() + ", exceptions=" + UnsafeHolder.UNSAFE.getObjectVolatile(this, exceptionsHolderOffset)
                + ", list=" + list + "]";
    }

    public CompletingState(ConstantTrueNode list, Throwable rootCause) {
        this.list = list;
        this._isCompleting$volatile = 0;
        this._rootCause$volatile = rootCause;
    }

    static {
        // offsets of the volatile fields, looked up by name
        try {
           Unsafe unsafe = UnsafeHolder.UNSAFE;
            isCompletingOffset = unsafe.objectFieldOffset(CompletingState.class.getDeclaredField("_isCompleting$volatile"));
            rootCauseOffset = unsafe.objectFieldOffset(CompletingState.class.getDeclaredField("_rootCause$volatile"));
            exceptionsHolderOffset = unsafe.objectFieldOffset(CompletingState.class.getDeclaredField("_exceptionsHolder$volatile"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
