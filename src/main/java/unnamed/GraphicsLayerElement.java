/*
 * Carries the full set of graphics-layer settings (scale, alpha, translation, shadow, rotation,
 * camera distance, origin, shape, clip, effects, colors, blending, filter and outsets) as
 * immutable values and transfers them onto a LayerModifierNode. create builds a fresh node from
 * all twenty values and gives it a layer block. update writes the same twenty values into an
 * existing node and, when that node is attached, asks the wrapped coordinator to refresh using the
 * node's existing block. equals and hashCode both cover all twenty fields, so elements built from
 * identical settings compare equal and hash alike, and toString prints each field with its label.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class GraphicsLayerElement extends NodeElement {
    public final float scaleX;
    public final float scaleY;
    public final float alpha;
    public final float translationX;
    public final float translationY;
    public final float shadowElevation;
    public final float rotationX;
    public final float rotationY;
    public final float rotationZ;
    public final float cameraDistance;
    /**
     * Packed origin value; it is compared through TransformOrigins.isEqual and printed through
     * TransformOrigins.asString rather than as a raw long.
     */
    public final long transformOrigin;
    /**
     * Must be non-null for hashCode, which calls shape.hashCode() directly, while equals uses a
     * null-tolerant comparison.
     */
    public final LayerShape shape;
    public final boolean clip;
    public final LayerRenderEffect renderEffect;
    /**
     * Both shadow colors are packed longs, compared with UnsignedLong.equalValues and printed
     * through ColorLong.asString.
     */
    public final long ambientShadowColor;
    public final long spotShadowColor;
    public final int compositingStrategy;
    public final int blendMode;
    /**
     * May be null: hashCode maps a null filter to 0, as it does for renderEffect.
     */
    public final LayerColorFilter colorFilter;
    /**
     * Like shape, outsets is dereferenced by hashCode and so must be non-null there.
     */
    public final LayerOutsets outsets;

    public GraphicsLayerElement(float scaleX, float scaleY, float alpha, float translationX, float translationY, float shadowElevation, float rotationX, float rotationY, float rotationZ, float cameraDistance, long transformOrigin, LayerShape shape, boolean clip, LayerRenderEffect renderEffect, long ambientShadowColor, long spotShadowColor, int compositingStrategy, int blendMode, LayerColorFilter colorFilter, LayerOutsets outsets) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.alpha = alpha;
        this.translationX = translationX;
        this.translationY = translationY;
        this.shadowElevation = shadowElevation;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
        this.cameraDistance = cameraDistance;
        this.transformOrigin = transformOrigin;
        this.shape = shape;
        this.clip = clip;
        this.renderEffect = renderEffect;
        this.ambientShadowColor = ambientShadowColor;
        this.spotShadowColor = spotShadowColor;
        this.compositingStrategy = compositingStrategy;
        this.blendMode = blendMode;
        this.colorFilter = colorFilter;
        this.outsets = outsets;
    }

    @Override
    public final BaseService create() {
        // The node is created bare and filled field by field in the same order update uses, so
        // apart from the layer block both paths leave the node holding the same values.
        LayerModifierNode node = new LayerModifierNode();
        node.scaleX = this.scaleX;
        node.scaleY = this.scaleY;
        node.alpha = this.alpha;
        node.translationX = this.translationX;
        node.translationY = this.translationY;
        node.shadowElevation = this.shadowElevation;
        node.rotationX = this.rotationX;
        node.rotationY = this.rotationY;
        node.rotationZ = this.rotationZ;
        node.cameraDistance = this.cameraDistance;
        node.transformOrigin = this.transformOrigin;
        node.shape = this.shape;
        node.clip = this.clip;
        node.renderEffect = this.renderEffect;
        node.ambientShadowColor = this.ambientShadowColor;
        node.spotShadowColor = this.spotShadowColor;
        node.compositingStrategy = this.compositingStrategy;
        node.blendMode = this.blendMode;
        node.colorFilter = this.colorFilter;
        node.outsets = this.outsets;
        // The layer block is created only here and tied to this node; update never replaces it and
        // passes this same instance to the coordinator.
        node.layerBlock = new LayerBlockLambda(node, (byte) 10);
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-circuits before the twenty field comparisons.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GraphicsLayerElement)) {
            return false;
        }
        GraphicsLayerElement other = (GraphicsLayerElement) obj;
        // Float.compare rather than == makes NaN equal to NaN and keeps 0.0f and -0.0f apart,
        // which matches the Float.hashCode-based hashing below, so equal elements hash alike.
        if (Float.compare(this.scaleX, other.scaleX) == 0 && Float.compare(this.scaleY, other.scaleY) == 0 && Float.compare(this.alpha, other.alpha) == 0 && Float.compare(this.translationX, other.translationX) == 0 && Float.compare(this.translationY, other.translationY) == 0 && Float.compare(this.shadowElevation, other.shadowElevation) == 0 && Float.compare(this.rotationX, other.rotationX) == 0 && Float.compare(this.rotationY, other.rotationY) == 0 && Float.compare(this.rotationZ, other.rotationZ) == 0 && Float.compare(this.cameraDistance, other.cameraDistance) == 0) {
            // Intrinsics.areEqual treats two nulls as equal, so the nullable renderEffect, and
            // colorFilter below, compare without a separate null check.
            if (TransformOrigins.isEqual(this.transformOrigin, other.transformOrigin) && Intrinsics.areEqual(this.shape, other.shape) && this.clip == other.clip && Intrinsics.areEqual(this.renderEffect, other.renderEffect)) {
                int colorMarker = ColorLong.marker;
                return UnsignedLong.equalValues(this.ambientShadowColor, other.ambientShadowColor) && UnsignedLong.equalValues(this.spotShadowColor, other.spotShadowColor) && this.compositingStrategy == other.compositingStrategy && this.blendMode == other.blendMode && Intrinsics.areEqual(this.colorFilter, other.colorFilter) && Intrinsics.areEqual(this.outsets, other.outsets);
            }
            return false;
        }
        return false;
    }

    @Override
    public final void update(BaseService baseService) {
        // The cast expects a node produced by this element's create; any other node class fails
        // with ClassCastException.
        LayerModifierNode layerNode = (LayerModifierNode) baseService;
        layerNode.scaleX = this.scaleX;
        layerNode.scaleY = this.scaleY;
        layerNode.alpha = this.alpha;
        layerNode.translationX = this.translationX;
        layerNode.translationY = this.translationY;
        layerNode.shadowElevation = this.shadowElevation;
        layerNode.rotationX = this.rotationX;
        layerNode.rotationY = this.rotationY;
        layerNode.rotationZ = this.rotationZ;
        layerNode.cameraDistance = this.cameraDistance;
        layerNode.transformOrigin = this.transformOrigin;
        layerNode.shape = this.shape;
        layerNode.clip = this.clip;
        layerNode.renderEffect = this.renderEffect;
        layerNode.ambientShadowColor = this.ambientShadowColor;
        layerNode.spotShadowColor = this.spotShadowColor;
        layerNode.compositingStrategy = this.compositingStrategy;
        layerNode.blendMode = this.blendMode;
        layerNode.colorFilter = this.colorFilter;
        layerNode.outsets = this.outsets;
        // The block read here is the one installed by create; only the field values written above
        // have changed.
        LayerBlockLambda layerBlock = layerNode.layerBlock;
        // Only an attached node has a coordinator whose layer block can be refreshed
        if (layerNode.node.attached) {
            // With no wrapped coordinator the new values stay stored on the node and no refresh is
            // requested.
            LayoutCoordinator coordinator = ComposeUtils.requireCoordinator(layerNode, 2).wrapped;
            if (coordinator != null) {
                coordinator.updateLayerBlock(layerBlock, true);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each step folds the next field into the running result and multiplies by 31; for
        // example, with a running result of 2 and a null renderEffect, the renderEffect step
        // yields (2 + 0) * 31 = 62.
        int result = Float.hashCode(this.scaleX) * 31;
        result = LogHelper.hashFloat(this.scaleY, result, 31);
        result = LogHelper.hashFloat(this.alpha, result, 31);
        result = LogHelper.hashFloat(this.translationX, result, 31);
        result = LogHelper.hashFloat(this.translationY, result, 31);
        result = LogHelper.hashFloat(this.shadowElevation, result, 31);
        result = LogHelper.hashFloat(this.rotationX, result, 31);
        result = LogHelper.hashFloat(this.rotationY, result, 31);
        result = LogHelper.hashFloat(this.rotationZ, result, 31);
        result = LogHelper.hashFloat(this.cameraDistance, result, 31);
        int originMarker = TransformOrigins.marker;
        result = HashUtil.hashLong(result, 31, this.transformOrigin);
        // The shape hash is added and the sum multiplied by 31 before clip is folded in by the
        // helper.
        result = HashUtil.hashBoolean((this.shape.hashCode() + result) * 31, 31, this.clip);
        LayerRenderEffect renderEffect = this.renderEffect;
        result = (result + (renderEffect == null ? 0 : renderEffect.hashCode())) * 31;
        int colorMarker = ColorLong.marker;
        result = HashUtil.hashLong(HashUtil.hashLong(result, 31, this.ambientShadowColor), 31, this.spotShadowColor);
        result = LogHelper.hashInt(this.compositingStrategy, result, 31);
        result = LogHelper.hashInt(this.blendMode, result, 31);
        LayerColorFilter colorFilter = this.colorFilter;
        result = (result + (colorFilter != null ? colorFilter.hashCode() : 0)) * 31;
        // The last field, outsets, is added without a trailing multiply, so its hash shifts the
        // final value directly.
        return this.outsets.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The packed origin and color longs are turned into text first, and compositingStrategy is
        // wrapped in a CompositingStrategy(value= prefix and closing parenthesis, so the builder
        // below only appends ready strings for them.
        String origin = TransformOrigins.asString(this.transformOrigin);
        String ambient = ColorLong.asString(this.ambientShadowColor);
        String spot = ColorLong.asString(this.spotShadowColor);
        String compositing = HashUtil.wrapInt(this.compositingStrategy, "CompositingStrategy(value=", ")");
        String blend = StringProvider.blendModeName(this.blendMode);
        // startBuilder appends the opening label, scaleX, the scaleY label and value, and the
        // alpha label, leaving the alpha value to the next append.
        StringBuilder builder = LogHelper.startBuilder("GraphicsLayerElement(scaleX=", this.scaleX, ", scaleY=", this.scaleY, ", alpha=");
        builder.append(this.alpha);
        builder.append(", translationX=");
        builder.append(this.translationX);
        builder.append(", translationY=");
        builder.append(this.translationY);
        builder.append(", shadowElevation=");
        builder.append(this.shadowElevation);
        builder.append(", rotationX=");
        builder.append(this.rotationX);
        builder.append(", rotationY=");
        builder.append(this.rotationY);
        builder.append(", rotationZ=");
        builder.append(this.rotationZ);
        builder.append(", cameraDistance=");
        builder.append(this.cameraDistance);
        builder.append(", transformOrigin=");
        builder.append(origin);
        builder.append(", shape=");
        builder.append(this.shape);
        builder.append(", clip=");
        builder.append(this.clip);
        builder.append(", renderEffect=");
        builder.append(this.renderEffect);
        builder.append(", ambientShadowColor=");
        // appendPairs appends its arguments in order, ending with a label whose value is supplied
        // by the following call or append.
        LogHelper.appendPairs(builder, ambient, ", spotShadowColor=", spot, ", compositingStrategy=");
        LogHelper.appendPairs(builder, compositing, ", blendMode=", blend, ", colorFilter=");
        builder.append(this.colorFilter);
        builder.append(", outsets=");
        builder.append(this.outsets);
        builder.append(")");
        return builder.toString();
    }
}
