package unnamed;

/** The component as the application reads it: its injected HTTP client provider (slot 0). */
public final class AppComponentImpl extends AppComponent {
    public final DependencySupplier dependencyProvider = httpClientProvider;

    public AppComponentImpl(ApplicationContextModule applicationContextModule) {
        super(applicationContextModule);
    }
}
