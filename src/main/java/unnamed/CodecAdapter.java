/*
 * Abstracts a codec in the MediaCodec style. Callers take input buffer indices and buffers, queue
 * filled input plainly or with CryptoData, then dequeue output into a MediaCodec.BufferInfo and
 * release or render each output buffer. Start, flush, release, parameter and callback setup
 * surround that cycle.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public interface CodecAdapter {
    int dequeueInputBufferIndex();

    int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo);

    void flush();

    MediaFormat getOutputFormat();

    ByteBuffer getOutputBuffer(int i);

    ByteBuffer getInputBuffer(int i);

    void queueInputBuffer(int i, int i2, int i3, long j);

    void queueSecureInputBuffer(int i, CryptoData cryptoData, long j, int i2);

    void releaseOutputBuffer(int i);

    void renderOutputBufferAt(int i, long j);

    void release();

    void setOutputSurface(Surface surface);

    void releaseBuffer(int i);

    void setParameters(Bundle bundle);

    /**
     * By default the operation runs directly on the caller's thread, and shouldRetry turns down
     * every format; implementations may override both.
     */
    default void runSafely(CodecOperation runnable) throws CodecStateException {
        runnable.run();
    }

    default boolean shouldRetry(CodecFormat format) {
        return false;
    }

    void start();

    void setCallback(CodecCallback callback, Handler handler);

    void setTrackFormats(ArrayList arrayList);

    void setParameterSets(ArrayList arrayList);
}
