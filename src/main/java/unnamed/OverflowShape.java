/*
 * Shape whose kind selects the outline: kind 0 stretches the bounds vertically, kind 1
 * horizontally, and any other kind gives a plain rectangle at the origin. The size j packs width
 * in its upper and height in its lower 32 bits as float bits.
 */
package unnamed;

public final class OverflowShape implements y34 {
    public static final OverflowShape TopOverflowShape = new OverflowShape((byte) 0);
    public static final OverflowShape LeftOverflowShape = new OverflowShape((byte) 1);
    public final byte kind;

    public OverflowShape(byte b) {
        this.kind = b;
    }

    @Override
    public final t02 a(long j, u02 layoutDirection, no0 density) {
        switch (this.kind) {
            case 0: {
                // extra is density.R(30.0f); if it is 30, a 100 by 50 size gives bounds 0, -30,
                // 100, 80.
                float extra = density.R(30.0f);
                return new w33(new ResultWrapper(0.0f, -extra, Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 0xffffffffL)) + extra));
            }
            case 1: {
                float extra2 = density.R(30.0f);
                return new w33(new ResultWrapper(-extra2, 0.0f, Float.intBitsToFloat((int) (j >> 32)) + extra2, Float.intBitsToFloat((int) (j & 0xffffffffL))));
            }
            default:
                return new w33(RectUtils.fromSize(0L, j));
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return "RectangleShape";
            default:
                return super.toString();
        }
    }
}
