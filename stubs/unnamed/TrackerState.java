// Stands in for Room's TriggerBasedInvalidationTracker as AppDatabaseOpenCallback reads it.
package unnamed;

public final class TrackerState {
    public final boolean enabled;
    public final TrackerMutex mutex;

    public TrackerState(boolean enabled, TrackerMutex mutex) {
        this.enabled = enabled;
        this.mutex = mutex;
    }
}
