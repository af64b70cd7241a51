/*
 * Passes writes and flushes straight to a FileOutputStream, while close does nothing. Closing the
 * wrapper, for example at the end of try-with-resources, leaves the file stream open for its owner
 * to close.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileStreamWrapper extends OutputStream {
    public final FileOutputStream out;

    public FileStreamWrapper(FileOutputStream out) {
        this.out = out;
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        this.out.flush();
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) throws IOException {
        // Throws NullPointerException for a null array before anything is forwarded.
        bArr.getClass();
        this.out.write(bArr);
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        // Only the low eight bits are written, as FileOutputStream.write(int) writes a single
        // byte.
        this.out.write(i);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        bArr.getClass();
        this.out.write(bArr, i, i2);
    }
}
