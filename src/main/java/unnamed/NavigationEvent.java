/*
 * Immutable value describing a navigation gesture by touch position, progress, swipe edge and
 * frame time, with value-based equality and hashing.
 */
package unnamed;

public final class NavigationEvent {
    public final int swipeEdge;
    public final float progress;
    public final float touchX;
    public final long frameTimeMillis;
    public final float touchY;

    /**
     * Arguments come in the order swipe edge, progress, touchX, touchY, time, which differs from
     * the order of the fields and of toString.
     */
    public NavigationEvent(int swipeEdge, float progress, float touchX, float touchY, long frameTimeMillis) {
        this.swipeEdge = swipeEdge;
        this.progress = progress;
        this.touchX = touchX;
        this.touchY = touchY;
        this.frameTimeMillis = frameTimeMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != NavigationEvent.class) {
            return false;
        }
        NavigationEvent navigationEvent = (NavigationEvent) obj;
        // Floats compare with ==, so an event with a NaN field is not equal even to a copy of
        // itself.
        return this.swipeEdge == navigationEvent.swipeEdge && this.touchX == navigationEvent.touchX && this.touchY == navigationEvent.touchY && this.progress == navigationEvent.progress && this.frameTimeMillis == navigationEvent.frameTimeMillis;
    }

    @Override
    public int hashCode() {
        // Starts from touchX, then folds in touchY, progress and swipeEdge through HashUtils with
        // multiplier 31, and finally adds the frameTimeMillis hash.
        int result = Float.hashCode(this.touchX) * 31;
        result = HashUtils.hashFloat(this.touchY, result, 31);
        result = HashUtils.hashFloat(this.progress, result, 31);
        result = HashUtils.hashInt(this.swipeEdge, result, 31);
        return Long.hashCode(this.frameTimeMillis) + result;
    }

    @Override
    public String toString() {
        return "NavigationEvent(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ')';
    }
}
