package unnamed;

/** The activity-retained component; it holds no providers of its own. */
public final class RetainedComponent {
    public final AppComponent singletonComponent;

    public RetainedComponent(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
