package unnamed;

/** What the activation screen shows for a state: icon, title, message and the contact to offer. */
final class Panel {
    public final ImageVector icon;
    public final String title;
    public final String message;
    public final ContactAction action;

    Panel(ImageVector icon, String title, String message, ContactAction action) {
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.action = action;
    }
}
