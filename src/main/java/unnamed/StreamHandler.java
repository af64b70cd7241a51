/*
 * Base stream handler whose onHeaders only null-checks headers and whose refuseStream reports
 * REFUSED_STREAM to the stream.
 */
package unnamed;

public abstract class StreamHandler {
    public static final DefaultStreamHandler DEFAULT_HANDLER = new DefaultStreamHandler();

    public void onHeaders(wm1 connection, v24 headers) {
        headers.getClass();
    }

    public void refuseStream(dn1 stream) {
        stream.c(ErrorCode2.REFUSED_STREAM, null);
    }
}
