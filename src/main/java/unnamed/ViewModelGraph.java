package unnamed;

/** What a view model's providers read from their component: its saved-state handle. */
public class ViewModelGraph {
    public final SavedState handle;

    public ViewModelGraph(SavedState handle) {
        this.handle = handle;
    }
}
