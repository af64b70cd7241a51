// Stands in for Room's InvalidationTracker as AppDatabaseOpenCallback reads it (its state and lock).
package unnamed;

public final class TrackerHolder {
    public final TrackerState tracker;
    public final Object lock = new Object();

    public TrackerHolder(TrackerState tracker) {
        this.tracker = tracker;
    }
}
