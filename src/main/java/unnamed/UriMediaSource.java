/*
 * Media source for a single track described by a SubtitleSpec and loaded from that spec's uri. The
 * constructor builds everything up front: a media item whose id is the uri string and whose local
 * settings list the spec, a track format from the spec's mime type, language, flags, label and id,
 * a data request for the uri, and a one-period timeline. prepareSourceInternal stores the transfer
 * listener and publishes the timeline. createPeriod then builds a SingleSamplePeriod from the
 * stored request, factory, format, error policy and listener, and releasePeriod releases that
 * period's loader. Because createPeriod reads the listener field, it passes null if prepare has
 * not run.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UriMediaSource extends MediaSourceBase {

    public final DataSourceProvider dataSourceFactory;
    public final MediaEntry mediaItem;
    public final ErrorPolicy loadErrorHandlingPolicy;
    public final TrackFormat format;
    public final SingleTimeline timeline;
    /**
     * Set by prepareSourceInternal and handed to each new period; null until then.
     */
    public TransferObserver mediaTransferListener;
    public final DataRequest dataSpec;

    public UriMediaSource(SubtitleSpec sourceSpec, StreamSourceProvider dataSourceFactory, ErrorPolicy errorHandlingPolicy) {
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorHandlingPolicy = errorHandlingPolicy;
        ClipSettingsBuilder builder = new ClipSettingsBuilder();
        DrmSettingsBuilder drmBuilder = new DrmSettingsBuilder();
        List streamKeys = Collections.EMPTY_LIST;
        FrozenArrayList metadata = FrozenList.EMPTY;
        FrozenMap localConfiguration = FrozenMap.EMPTY;
        LiveSettingsBuilder liveConfiguration = new LiveSettingsBuilder();
        RequestInfo liveConfiguration2 = RequestInfo.EMPTY;
        Uri drmLicenseUri = Uri.EMPTY;
        String mediaId = sourceSpec.uri.toString();
        FrozenList subtitles = FrozenList.copyOf(FrozenList.of(sourceSpec));
        Asserts.checkState((Uri) drmBuilder.licenseUri == null || (UUID) drmBuilder.scheme != null);
        // Uri.EMPTY is non-null, so local settings are always built. DRM settings are added only
        // when the DRM builder has a scheme.
        LocalSettings localSettings = drmLicenseUri != null
                ? new LocalSettings(drmLicenseUri, null, (UUID) drmBuilder.scheme != null ? new DrmSettings(drmBuilder) : null, null, streamKeys, null, subtitles,
                -9223372036854775807L) : null;
        MediaEntry mediaItem = new MediaEntry(mediaId, new ClipSettings(builder), localSettings, new LiveSettings(liveConfiguration), MetadataInfo.EMPTY, liveConfiguration2);
        this.mediaItem = mediaItem;
        TrackFormatBuilder builder2 = new TrackFormatBuilder();
        String mimeType = sourceSpec.mimeType;
        // A spec without a mime type falls back to "text/x-unknown" before normalizing, so
        // normalize never receives null.
        if (mimeType == null) mimeType = "text/x-unknown";
        builder2.sampleMimeType = MimeUtils.normalize(mimeType);
        builder2.language = sourceSpec.language;
        builder2.selectionFlags = sourceSpec.selectionFlags;
        builder2.roleFlags = sourceSpec.roleFlags;
        builder2.label = sourceSpec.label;
        String id = sourceSpec.id;
        builder2.id = id == null ? null : id;
        this.format = new TrackFormat(builder2);
        Map map = Collections.EMPTY_MAP;
        Uri uri = sourceSpec.uri;
        Asserts.checkNotNull(uri, "The uri must be set.");
        this.dataSpec = new DataRequest(uri, 1, null, map, 0L, -1L, null, 1);
        // The timeline wraps the media item built above. It is created once and handed over again
        // on every prepare.
        this.timeline = new SingleTimeline(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, 0L, 0L, true, false, false, null, mediaItem, null);
    }

    @Override
    public final PeriodHandle createPeriod(PeriodId id, BufferAllocator allocator, long startPositionUs) {
        TransferObserver transferListener = this.mediaTransferListener;
        // Each period gets a new dispatcher that receives the base class's listener list and this
        // period's id.
        SourceEventDispatcher eventDispatcher = new SourceEventDispatcher((CopyOnWriteArrayList) this.events.listeners, 0, id);
        DataRequest dataSpec = this.dataSpec;
        DataSourceProvider dataSourceFactory = this.dataSourceFactory;
        TrackFormat format = this.format;
        ErrorPolicy loadErrorHandlingPolicy = this.loadErrorHandlingPolicy;
        return new SingleSamplePeriod(dataSpec, dataSourceFactory, transferListener, format, loadErrorHandlingPolicy, eventDispatcher, null);
    }

    @Override
    public final MediaEntry getMediaItem() {
        return mediaItem;
    }

    /**
     * Does nothing, since the timeline is built in the constructor and no source information is
     * loaded.
     */
    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    /**
     * The listener must be stored before any createPeriod call, which reads it from the field.
     */
    @Override
    public final void prepareSourceInternal(TransferObserver mediaTransferListener) {
        this.mediaTransferListener = mediaTransferListener;
        prepareChildSource(timeline);
    }

    /**
     * Expects a period made by createPeriod, since any other type fails the cast. Only that
     * period's loader is released.
     */
    @Override
    public final void releasePeriod(PeriodHandle mediaPeriod) {
        ((SingleSamplePeriod) mediaPeriod).loader.release(null);
    }
}
