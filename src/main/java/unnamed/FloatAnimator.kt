/*
 * Runs fling motion for scroll or scale targets. evaluate and computeScale run a FlingBlock under
 * the default MotionScale via invokeAfterDelay, then turn the result into a leftover velocity.
 * interpolate chooses between a decay approach and a spec approach for a given offset and
 * velocity. Equality compares scale and density by value and the loader by reference.
 */
package unnamed

class FloatAnimator(
    val loader: SizeLimitedLoader,
    val density: DecaySpec,
    val scale: TargetSpec
) : FlingHandler {
    /**
     * Read once per instance and used as the context the fling block runs in.
     */
    val context: MotionScale = MotionScales.defaultScale

    override suspend fun evaluate(tx: FlingScope, f: Float): Float {
        return computeScale(tx, f, SharedConstants.noOpCallback)
    }

    suspend fun invokeAfterDelay(cx: ScrollContext, f: Float, xc: ValueCallback): FlingResult {
        val context = this.context
        val block = FlingBlock(this, f, xc, cx, null)
        val rf = AppUtilKt.runInContext(context, block) as FlingResult

        // The callback is reset to 0 after the block completes, whatever the result.
        xc.onValue(0.0F)

        return rf
    }

    suspend fun computeScale(cx: ScrollContext, f: Float, xc: ValueCallback): Float {
        val rf = this.invokeAfterDelay(cx, f, xc)
        val floatValue: Float = rf.remainingOffset.toFloat()
        // Leftover velocity is returned only when some offset went unconsumed; a fully consumed
        // fling yields 0.
        return if (floatValue != 0.0F) (rf.state.currentVelocity() as Number).toFloat() else 0.0F
    }

    // Picks a decay based or a spec based approach, depending on how far the decay would carry.
    suspend fun interpolate(canvas: ScrollContext, f: Float, f1: Float, listener: OffsetListener): Any {
        // A zero offset or zero velocity returns a default style without computing any decay.
        if (java.lang.Math.abs(f) == 0f || java.lang.Math.abs(f1) == 0f) {
            return AppUtilKt.createDefaultStyle(f, f1, 28)
        }

        val spec = this.density
        // Target is how far a decay from 0 at velocity f1 travels. If it carries 300 and f is 200,
        // the decay approach is chosen because 300 >= 200.
        val target = (DecayCalculator(spec.floatSpec, 21.toByte())
            .calculateTarget(FloatVector(0.0f), FloatVector(f1)) as FloatVector).value

        val approach = if (java.lang.Math.abs(target) >= java.lang.Math.abs(f)) {
            DecayApproach(spec, 18.toByte())
        } else {
            SpecApproach(this.scale)
        }

        return (approach.approach(canvas, f, f1, listener) as FlingResult).state
    }

    override fun equals(other: Any?): Boolean {
        if (other is FloatAnimator) {
            return other.scale == this.scale
                    && other.density == this.density
                    && (other.loader === this.loader)
        }
        return false
    }

    override fun hashCode(): Int {
        return (this.scale.hashCode() * 31 + this.density.hashCode()) * 31 + this.loader.hashCode()
    }
}
