/*
 * Consumes guide entries one at a time and keeps those whose channel maps to a category name and
 * whose time span overlaps the window from minTime to maxTime. Kept entries are buffered as
 * CategoryEntry rows in the shared batch list. Once the batch holds 1000 rows, it is flushed
 * through a FlushTask on the IO context while this call blocks. Its size is then added to the
 * shared counter and the list is emptied. Any fewer than 1000 rows left at the end stay in the
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public final class EntryBatchCollector implements Converter {
    public final ArrayList batch;
    public final Map categoryNames;
    public final long maxTime;
    public final long minTime;
    public final BatchCounter counter;
    public final ChannelRepository repository;
    public final long ownerId;

    public EntryBatchCollector(Map map, long j, long j2, ArrayList arrayList, long j3, BatchCounter batchCounter, ChannelRepository channelRepository) {
        this.categoryNames = map;
        this.minTime = j;
        this.maxTime = j2;
        this.batch = arrayList;
        this.ownerId = j3;
        this.counter = batchCounter;
        this.repository = channelRepository;
    }

    @Override
    public Object invoke(Object p1) {
        int batchSize;
        GuideEntry guideEntry = (GuideEntry) p1;
        // Lowercasing with Locale.ROOT keeps the lookup key independent of the device locale.
        // Channels with no mapped name are skipped.
        String lowerCase = guideEntry.channelKey.toLowerCase(Locale.ROOT);
        String str = (String) this.categoryNames.get(lowerCase);
        if (str != null) {
            long j = guideEntry.stop;
            // Both bounds are inclusive. With a window of 100 to 200, entries spanning 50–100 and
            // 200–300 are both kept.
            if (j >= minTime && guideEntry.start <= maxTime) {
                batch.add(new CategoryEntry(0L,
                        ownerId,
                        str,
                        guideEntry.start,
                        j,
                        guideEntry.title,
                        guideEntry.description));
                // Flushes every 1000 collected entries.
                if (batch.size() >= 1000) {
                    // The same list object is handed to the flush, so it must not be cleared until
                    // runBlocking returns.
                    FullscreenPlayer.runBlocking(IoDispatcher.CONTEXT, new FlushTask((byte) 23, null, repository, batch));
                    batchSize = counter.count;
                    // The count is taken before clear, because clearing would make the size 0.
                    counter.count = batch.size() + batchSize;
                    batch.clear();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
