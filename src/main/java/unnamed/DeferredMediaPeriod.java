/*
 * Defers creating the inner playback period until `prepareSource` is called, then forwards most
 * period calls to it. `PlaybackSource.createPeriod` builds that period in `prepareSource`.
 * Preparation starts once both `prepareSource` and `prepare` have run, in either order, because
 * each one checks whether the other has already happened. A discard request or a pending seek made
 * before the period exists is stored here and applied when it is created. `isLoading`,
 * `continueLoading`, `discardBuffer`, `prepare` and `maybeThrowPrepareError` tolerate a missing
 * period. The other forwarding methods dereference `period` and so need `prepareSource` first.
 */
package unnamed;

/** Media period that wraps a media source and defers its creation until preparation. */
public final class DeferredMediaPeriod implements PlaybackPeriod, PeriodCallback {

  public final PeriodId allocator;

  /**
   * Must be assigned before `prepareSource`, which calls `createPeriod` on it. While no period
   * exists, `maybeThrowPrepareError` reports this source's errors.
   */
  public PlaybackSource source;

  public final BufferAllocator loadPolicy;
  public final long startPositionUs;

  public PeriodCallback callback;
  /**
   * Starts at the sentinel, which the ternaries read as "no pending seek".
   */
  public long pendingSeekUs;
  public PlaybackPeriod period;
  /**
   * Set by `discardBuffer` even before `period` exists, so that `prepareSource` can replay the
   * discard on the new period.
   */
  public boolean discardPending;

  public DeferredMediaPeriod(PeriodId allocator, BufferAllocator loadPolicy, long startPositionUs) {
    this.allocator = allocator;
    this.loadPolicy = loadPolicy;
    this.startPositionUs = startPositionUs;
    pendingSeekUs = -9223372036854775807L;
  }

  @Override
  public boolean isLoading() {
    return period != null && period.isLoading();
  }

  @Override
  public void onContinueLoadingRequested(SequentialLoader source) {
    callback.onContinueLoadingRequested(this);
  }

  /**
   * Creates the period at the pending seek position if one is set, otherwise at `startPositionUs`.
   * It starts preparation only if `prepare` already supplied a callback; otherwise `prepare` will
   * start it later with the same position rule.
   */
  public void prepareSource(PeriodId allocator) {
    long positionUs =
        pendingSeekUs != -9223372036854775807L ? pendingSeekUs : startPositionUs;

    this.period = source.createPeriod(allocator, loadPolicy, positionUs);
    if (discardPending) {
      period.discardBuffer();
    }
    if (callback != null) {
      period.prepare(this, positionUs);
    }
  }

  @Override
  public void onPrepared(PlaybackPeriod mediaPeriod) {
    callback.onPrepared(this);
  }

  @Override
  public long selectTracks(
      TrackSelectionItem[] selections,
      boolean[] mayRetainStreamFlags,
      SampleInput[] streams,
      boolean[] streamResetFlags,
      long positionUs) {
    // The pending seek replaces `positionUs` only when the caller asks for the start position. For
    // example, with start 0 and pending 5000000, position 0 gives 5000000, but position 2000000
    // stays 2000000. In both cases the pending value is cleared.
    long seekUs =
        pendingSeekUs != -9223372036854775807L && positionUs == startPositionUs
            ? pendingSeekUs
            : positionUs;
    pendingSeekUs = -9223372036854775807L;
    return period.selectTracks(
        selections, mayRetainStreamFlags, streams, streamResetFlags, seekUs);
  }

  @Override
  public void discardBuffer() {
    discardPending = true;
    if (period != null) {
      period.discardBuffer();
    }
  }

  @Override
  public long getBufferedPositionUs() {
    return period.getBufferedPositionUs();
  }

  @Override
  public long getNextLoadPositionUs() {
    return period.getNextLoadPositionUs();
  }

  @Override
  public long seekToUs(long positionUs, SeekSettings seekParameters) {
    return period.seekToUs(positionUs, seekParameters);
  }

  @Override
  public void prepare(PeriodCallback callback, long positionUs) {
    // The callback is stored first so that `onPrepared` and `onContinueLoadingRequested` can reach
    // it once the inner period reports back to this wrapper.
    this.callback = callback;
    if (period != null) {
      long prepPositionUs =
          pendingSeekUs != -9223372036854775807L ? pendingSeekUs : startPositionUs;
      period.prepare(this, prepPositionUs);
    }
  }

  @Override
  public TrackGroupList getTrackGroups() {
    return period.getTrackGroups();
  }

  @Override
  public boolean continueLoading(LoadingInfo loadingInfo) {
    return period != null && period.continueLoading(loadingInfo);
  }

  @Override
  public long getLoadPositionUs() {
    return period.getLoadPositionUs();
  }

  @Override
  public void maybeThrowPrepareError() {
    if (period != null) {
      period.maybeThrowPrepareError();
    } else if (source != null) {
      source.maybeThrowError();
    }
  }

  @Override
  public long readDiscontinuity(long positionUs) {
    return period.readDiscontinuity(positionUs);
  }

  @Override
  public void reevaluateBuffer(long positionUs) {
    period.reevaluateBuffer(positionUs);
  }

  @Override
  public void setPlaybackSpeed(long speed) {
    period.setPlaybackSpeed(speed);
  }
}
