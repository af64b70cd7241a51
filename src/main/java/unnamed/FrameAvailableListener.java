/*
 * Sets the owner's frameAvailable flag to true on each new SurfaceTexture frame; clearing the flag
 * is left to whoever reads it.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final FrameHolder owner;

    public FrameAvailableListener(FrameHolder frameHolder) {
        this.owner = frameHolder;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.owner.frameAvailable.set(true);
    }
}
