/*
 * Reads a body of known length from a StreamCodec and never hands out more than the bytes still
 * owed. When the count reaches zero, either in the constructor for an empty body or after a read,
 * it completes with HeaderSet.EMPTY. A premature end of stream, or a close that cannot drain the
 * rest, marks the carrier failed and completes with StreamCodec.FAILED.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class FixedLengthSource
        extends AbstractSource {
    public final StreamCodec connection;
    public long bytesRemaining;

    public FixedLengthSource(StreamCodec codec, UrlInfo url, long length) {
        super(codec, url);
        url.getClass();
        this.connection = codec;
        this.bytesRemaining = length;
        if (length == 0L) {
            complete(HeaderSet.EMPTY);
        }
    }

    @Override
    public final long read(DataBuffer sink, long j) {
        try {
            sink.getClass();
            if (j >= 0L) {


                if (this.closed) {
                    CommonActions.badState("closed");
                    return 0L;
                }
                long l = this.bytesRemaining;
                if (l == 0L) {
                    return (long) (-1);
                }
                // Asks the underlying source for at most the remaining bytes; with 100 left and a
                // request of 8192, only 100 are requested.
                l = super.read(sink, Math.min(l, j));
                // End of stream while bytes are still owed means the body was cut short.
                if (l == (long) (-1)) {
                    this.connection.carrier.markFailed();
                    ProtocolException protocolException = new ProtocolException("unexpected end of stream");
                    complete(StreamCodec.FAILED);
                    throw protocolException;
                }
                this.bytesRemaining
                        = this.bytesRemaining - l;
                j = this.bytesRemaining;
                if (j == 0L) {
                    complete(HeaderSet.EMPTY);
                }
                return l;
            }

            CommonActions.badArgument(LogHelper.withValue(j, "byteCount < 0: "));
        }
        catch (Throwable thrown) {
            // Any failure, checked exceptions included, propagates unchanged.
            throw sneakyThrow(thrown);
        }
        return 0L;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // Leftover bytes are drained through StreamUtils.discard; if that reports false or throws
        // IOException, the carrier is marked failed. Afterwards the source is marked closed either
        // way.
        if (this.bytesRemaining != 0L) {
            TimeZone timeZone = StreamUtils.UTC;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            timeUnit.getClass();
            boolean bl = false;
            try {
                if (false) {
                    throw (IOException) null;
                }
                bl = StreamUtils.discard(this, 100);
            }
            catch (IOException iOException) {
            }
            if (!bl) {
                this.connection.carrier.markFailed();
                complete(StreamCodec.FAILED);
            }
        }
        this.closed = true;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
