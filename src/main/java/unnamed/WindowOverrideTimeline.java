package unnamed;

/**
 * Passes windows through from the wrapped timeline, swapping in one fixed media item.
 */
public final class WindowOverrideTimeline extends ForwardingTimeline {
    public final MediaEntry window;

    public WindowOverrideTimeline(Timeline timeline, MediaEntry mediaEntry) {
        super(timeline);
        this.window = mediaEntry;
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow target, long positionUs) {
        // The wrapped timeline fills target first; the media item and its local configuration's
        // tag (null without one) then overwrite its values.
        super.getWindow(windowIndex, target, positionUs);
        LocalConfiguration localConfiguration = (target.mediaItem = this.window).localConfiguration;
        target.tag = localConfiguration != null ? localConfiguration.tag : null;
        return target;
    }
}
