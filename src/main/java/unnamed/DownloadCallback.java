package unnamed;

/** The update dialog's progress bar reads the download's fraction through kind 15. */
public final class DownloadCallback implements Action0 {
    public final Downloading state;
    public final byte kind;

    public DownloadCallback(Downloading state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return state.progress;
    }
}
