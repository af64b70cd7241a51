package unnamed;

/** The view-model component's inputs (kind 7): the singleton and the retained component. */
public final class ComponentDependencies extends DatabaseProvider {
    public final byte kind;

    public ComponentDependencies(Object first, Object second, byte kind) {
        super(first, second);
        this.kind = kind;
    }
}
