package unnamed;

/**
 * The contact as the activation actions read it (ComposeLambda2 kind 0): a WhatsApp number, an
 * e-mail address and a note, each possibly null. SupportContact is one, its phone the WhatsApp
 * number.
 */
public abstract class ContactInfo {
    public final String whatsApp;
    public final String email;
    public final String note;

    protected ContactInfo(String whatsApp, String email, String note) {
        this.whatsApp = whatsApp;
        this.email = email;
        this.note = note;
    }
}
