/*
 * Checked exception for a failed AudioTrack write, keeping the error code (also in the message),
 * the given sb1 value and a fatal flag.
 */
package unnamed;

public final class AudioWriteException extends Exception {
    public final boolean fatal;
    public final int errorCode;
    public final sb1 format;

    public AudioWriteException(int i, sb1 format, boolean z) {
        super(LogHelper.format("AudioTrack write failed: ", i));
        this.fatal = z;
        this.errorCode = i;
        this.format = format;
    }
}
