/*
 * Relays video renderer callbacks to the owning vg2, acting only when the owner's surface or queue
 * is present. The first callback does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoRendererListener implements y05 {
    public final vg2 owner;

    public VideoRendererListener(vg2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(b15 sample) {
    }

    @Override
    public final void b() {
        vg2 owner = this.owner;
        Surface surface = owner.o1;
        if (surface != null) {
            om eventDispatcher = owner.V0;
            Handler handler = eventDispatcher.a;
            // With no handler nothing is posted, but r1 is still set below whenever a surface
            // exists.
            if (handler != null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                handler.post(new w05(eventDispatcher, surface, elapsedRealtime));
            }
            owner.r1 = true;
        }
    }

    @Override
    public final void c() {
        vg2 owner = this.owner;
        if (owner.o1 != null) {
            owner.U0(0, 1);
        }
    }

    @Override
    public final void d() {
        n21 queue = owner.T;
        if (queue != null) {
            queue.a();
        }
    }
}
