package unnamed;

/** A generated entry point (marker). */
public interface ActivityEntryPoint {
}
