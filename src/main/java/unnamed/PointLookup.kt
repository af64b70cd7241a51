package unnamed

class PointLookup(
    private val view: ZoomPanState,
    private val x: Float,
    private val y: Float
) {
    suspend operator fun invoke() {
        // x et y empaquetés dans un Long (bits bruts de chaque flottant)
        val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        applyPanOffset(view.transformState, packed)
    }
}
