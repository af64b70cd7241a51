/*
 * a() makes the wrapped view play sound effect 0, the standard click sound.
 */
package unnamed;

import android.view.View;

public final class ViewClickSound implements eb4 {
    public final View view;

    public ViewClickSound(View view) {
        this.view = view;
    }

    @Override
    public final void a() {
        this.view.playSoundEffect(0);
    }
}
