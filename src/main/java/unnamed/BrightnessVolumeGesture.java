/*
 * One class serves as two callbacks, chosen by kind. Kind 0 passes the twelve stored values and
 * the composer to LayoutHelper.content. Any other kind handles one drag step. It adds the step's
 * delta to shared boxes and picks a control mode on the first decisive step. It then changes
 * window brightness, music volume or a zap position, and publishes an icon and level to the
 * indicator state. The boxes and the mode reference belong to the caller too, so state carries
 * across successive invocations.
 */
package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;

import kotlin.ranges.RangesKt;

/**
 * Shared by two lambdas: kind 0 renders the gesture content, kind 1 handles a drag step and
 * adjusts brightness, volume or zapping depending on the detected direction.
 */
public final class BrightnessVolumeGesture implements SuspendFunction {
    /**
     * In invoke, 0 selects rendering and any other value falls to the drag branch; only the second
     * constructor sets a non-zero value, namely 1.
     */
    public final byte kind;
    /**
     * These twelve slots are typed Object because the two constructors store different things in
     * them. The names fit only kind 1; under kind 0 they hold the rendering arguments, which
     * invoke casts back in constructor order.
     */
    public final Object dragX;
    public final Object dragY;
    public final Object mode;
    public final Object startX;
    public final Object size;
    public final Object brightnessLevel;
    public final Object activity;
    public final Object audioManager;
    public final Object zapEnabled;
    public final Object volumeLevel;
    public final Object zapController;
    public final Object indicator;

    /**
     * Builds the rendering variant. The trailing int is not stored, and payload is later passed
     * through without a cast.
     */
    public BrightnessVolumeGesture(
            GestureConfig gestureConfig,
            Object payload,
            ModifierChain modifierChain,
            ScrollPosition scrollPosition,
            Map map,
            Converter converter,
            Converter converter2,
            Converter converter3,
            Converter converter4,
            SuspendFunction suspendFunction,
            SuspendFunction suspendFunction2,
            Converter converter5,
            int i) {
        this.kind = 0;
        this.dragX = gestureConfig;
        this.dragY = payload;
        this.mode = modifierChain;
        this.startX = scrollPosition;
        this.size = map;
        this.brightnessLevel = converter;
        this.activity = converter2;
        this.audioManager = converter3;
        this.zapEnabled = converter4;
        this.volumeLevel = suspendFunction;
        this.zapController = suspendFunction2;
        this.indicator = converter5;
    }

    /**
     * Builds the drag variant. The boxes and refs are kept by reference, so writes made in invoke
     * reach everyone else holding them. activity and audioManager may be null; invoke checks both.
     */
    public BrightnessVolumeGesture(
            FloatBox dragX,
            FloatBox dragY,
            ControlModeRef mode,
            FloatBox startX,
            SizeRef size,
            FloatBox brightnessLevel,
            Activity activity,
            AudioManager audioManager,
            MutableStateRef zapEnabled,
            MutableStateRef indicator,
            FloatBox volumeLevel,
            ZapController zapController) {
        this.kind = 1;
        this.dragX = dragX;
        this.dragY = dragY;
        this.mode = mode;
        this.startX = startX;
        this.size = size;
        this.brightnessLevel = brightnessLevel;
        this.activity = activity;
        this.audioManager = audioManager;
        this.zapEnabled = zapEnabled;
        this.indicator = indicator;
        this.volumeLevel = volumeLevel;
        this.zapController = zapController;
    }

    /**
     * Every handled path returns Unit; the drag branch returns null only for a mode ordinal above
     * 3.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                GestureConfig gestureConfig = (GestureConfig) this.dragX;
                ModifierChain modifierChain = (ModifierChain) this.mode;
                ScrollPosition scrollPosition = (ScrollPosition) this.startX;
                Map map = (Map) this.size;
                Converter converter = (Converter) this.brightnessLevel;
                Converter converter2 = (Converter) this.activity;
                Converter converter3 = (Converter) this.audioManager;
                Converter converter4 = (Converter) this.zapEnabled;
                SuspendFunction suspendFunction = (SuspendFunction) this.volumeLevel;
                SuspendFunction suspendFunction2 = (SuspendFunction) this.zapController;
                Converter converter5 = (Converter) this.indicator;
                // second is expected to be an Integer, but it is only null-checked and its value
                // is never used.
                ComposeScopeImpl composer = (ComposeScopeImpl) first;
                ((Integer) second).getClass();

                int flags = ComposeKeys.flags(920125873);
                LayoutHelper.content(gestureConfig, this.dragY, modifierChain, scrollPosition, map, converter, converter2, converter3, converter4, suspendFunction, suspendFunction2, converter5, composer, flags);

                return kotlin.Unit.INSTANCE;
            }
            default: {
                FloatBox dragX = (FloatBox) this.dragX;
                FloatBox dragY = (FloatBox) this.dragY;
                ControlModeRef mode = (ControlModeRef) this.mode;
                FloatBox startX = (FloatBox) this.startX;
                SizeRef size = (SizeRef) this.size;
                FloatBox brightnessLevel = (FloatBox) this.brightnessLevel;
                Activity activity = (Activity) this.activity;
                AudioManager audioManager = (AudioManager) this.audioManager;
                StateValue zapEnabled = (MutableStateRef) this.zapEnabled;
                MutableStateRef indicator = (MutableStateRef) this.indicator;
                FloatBox volumeLevel = (FloatBox) this.volumeLevel;
                ZapController zapController = (ZapController) this.zapController;
                DragState dragState = (DragState) first;
                PackedOffset offset = (PackedOffset) second;
                dragState.getClass();

                dragState.consume();
                float previousX = dragX.value;
                // The upper 32 bits of packed hold the float bits of the x delta and the lower 32
                // bits hold the y delta. For example, 12.5f high and -4f low adds 12.5 to dragX
                // and -4 to dragY, and the totals keep growing over the whole gesture.
                dragX.value = Float.intBitsToFloat((int) (offset.packed >> 32)) + previousX;
                float previousY = dragY.value;
                // deltaYBits is kept because brightness and volume use only this step's y delta,
                // while zap uses the accumulated x total.
                int deltaYBits = (int) (offset.packed & 0xffffffffL);
                dragY.value = Float.intBitsToFloat(deltaYBits) + previousY;
                Object controlMode = mode.value;
                ControlMode none = ControlMode.NONE;
                // A mode is chosen only while the stored one is NONE. Once brightness, volume or
                // zap is stored, later steps keep it, and this method never sets it back.
                if (controlMode == none) {
                    if (Math.abs(dragX.value) > Math.abs(dragY.value)) {
                        // A mostly horizontal drag becomes zap only when zapEnabled holds true.
                        // Otherwise NONE is stored again and the choice is retried next step with
                        // larger totals. An exact tie between the two totals takes the vertical
                        // branch.
                        controlMode = (Boolean) zapEnabled.getValue() ? ControlMode.ZAP : none;
                    } else {
                        // size packs the width in its upper 32 bits and the height in its lower
                        // 32. With width 1080 the split is at 540: startX 300 picks brightness,
                        // and startX 540 picks volume.
                        controlMode = startX.value < (int) (size.packed >> 32) / 2 ? ControlMode.BRIGHTNESS : ControlMode.VOLUME;
                    }
                    mode.value = controlMode;
                }

                // Ordinal 1 drives brightness, 2 volume and 3 zap; ordinal 0 returns Unit with no
                // effect.
                int modeOrdinal = ((ControlMode) controlMode).ordinal();
                if (modeOrdinal == 1) {
                    // A negative y delta raises the level by the delta as a fraction of the
                    // height. With height 2000 and delta -100, 0.50 becomes 0.55. Because the
                    // floor is 0.01, the stored level never reaches zero.
                    float level = brightnessLevel.value = RangesKt.coerceIn(brightnessLevel.value
                            - Float.intBitsToFloat(deltaYBits) / (int) (size.packed & 0xffffffffL), 0.01f, 1.0f);
                    // Without an activity, the level and indicator still update but the window is
                    // untouched. The changed attributes go back through setAttributes so that the
                    // window applies them.
                    if (activity != null) {
                        Window window = activity.getWindow();
                        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                        attributes.screenBrightness = level;
                        window.setAttributes(attributes);
                    }
                    VectorIcon brightnessIcon = BrightnessIcons.brightnessMedium;
                    // The icon is built on first use and stored in a static field, so later steps
                    // and other instances reuse the same vector.
                    if (brightnessIcon == null) {
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.BrightnessMedium", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidBrush solidBrush = new SolidBrush(ColorLong.defaultValue);
                        VectorPathBuilder pathBuilder = new VectorPathBuilder((byte) 1);
                        pathBuilder.moveTo(20.0f, 15.31f);
                        pathBuilder.lineTo(23.31f, 12.0f);
                        pathBuilder.lineTo(20.0f, 8.69f);
                        pathBuilder.verticalLineTo(4.0f);
                        pathBuilder.horizontalLineToRelative(-4.69f);
                        pathBuilder.lineTo(12.0f, 0.69f);
                        pathBuilder.lineTo(8.69f, 4.0f);
                        pathBuilder.horizontalLineTo(4.0f);
                        pathBuilder.verticalLineToRelative(4.69f);
                        pathBuilder.lineTo(0.69f, 12.0f);
                        pathBuilder.lineTo(4.0f, 15.31f);
                        pathBuilder.verticalLineTo(20.0f);
                        pathBuilder.horizontalLineToRelative(4.69f);
                        pathBuilder.lineTo(12.0f, 23.31f);
                        pathBuilder.lineTo(15.31f, 20.0f);
                        pathBuilder.horizontalLineTo(20.0f);
                        pathBuilder.verticalLineToRelative(-4.69f);
                        pathBuilder.close();
                        pathBuilder.moveTo(12.0f, 18.0f);
                        pathBuilder.verticalLineTo(6.0f);
                        pathBuilder.curveToRelative(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f);
                        pathBuilder.reflectiveCurveToRelative(-2.69f, 6.0f, -6.0f, 6.0f);
                        pathBuilder.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidBrush);
                        brightnessIcon = imageVectorBuilder.build();
                        BrightnessIcons.brightnessMedium = brightnessIcon;
                    }

                    // A fresh pair of icon and clamped level is published on every brightness
                    // step.
                    indicator.setValue(new ValuePair(brightnessIcon, brightnessLevel.value));

                } else if (modeOrdinal == 2) {
                    // Without an audio manager, the volume box, the stream and the indicator all
                    // stay unchanged.
                    if (audioManager != null) {
                        // The volume range is 0 to 1, unlike brightness.
                        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        float level = volumeLevel.value = RangesKt.coerceIn(volumeLevel.value
                                - Float.intBitsToFloat(deltaYBits) / (int) (size.packed & 0xffffffffL), 0.0f, 1.0f);
                        // The 0..1 level is scaled to the stream's integer range: with a maximum
                        // of 15, level 0.5 gives roundToInt(7.5) = 8. Flags 0 ask for no volume
                        // UI.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, kotlin.math.MathKt.roundToInt(level * streamMaxVolume), 0);
                        VectorIcon volumeIcon = VolumeIcons.volumeUp;
                        // Built once and cached in VolumeIcons, like the brightness icon.
                        if (volumeIcon == null) {
                            ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("AutoMirrored.Filled.VolumeUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                            SolidBrush solidBrush2 = new SolidBrush(ColorLong.defaultValue);
                            VectorPathBuilder pathBuilder2 = new VectorPathBuilder((byte) 1);
                            pathBuilder2.moveTo(3.0f, 9.0f);
                            pathBuilder2.verticalLineToRelative(6.0f);
                            pathBuilder2.horizontalLineToRelative(4.0f);
                            pathBuilder2.lineToRelative(5.0f, 5.0f);
                            pathBuilder2.lineTo(12.0f, 4.0f);
                            pathBuilder2.lineTo(7.0f, 9.0f);
                            pathBuilder2.lineTo(3.0f, 9.0f);
                            pathBuilder2.close();
                            pathBuilder2.moveTo(16.5f, 12.0f);
                            pathBuilder2.curveToRelative(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f);
                            pathBuilder2.verticalLineToRelative(8.05f);
                            pathBuilder2.curveToRelative(1.48f, -0.73f, 2.5f, -2.25f, 2.5f, -4.02f);
                            pathBuilder2.close();
                            pathBuilder2.moveTo(14.0f, 3.23f);
                            pathBuilder2.verticalLineToRelative(2.06f);
                            pathBuilder2.curveToRelative(2.89f, 0.86f, 5.0f, 3.54f, 5.0f, 6.71f);
                            pathBuilder2.reflectiveCurveToRelative(-2.11f, 5.85f, -5.0f, 6.71f);
                            pathBuilder2.verticalLineToRelative(2.06f);
                            pathBuilder2.curveToRelative(4.01f, -0.91f, 7.0f, -4.49f, 7.0f, -8.77f);
                            pathBuilder2.reflectiveCurveToRelative(-2.99f, -7.86f, -7.0f, -8.77f);
                            pathBuilder2.close();
                            ImageVectorBuilder.addPath(imageVectorBuilder2, pathBuilder2.nodes, solidBrush2);
                            volumeIcon = imageVectorBuilder2.build();
                            VolumeIcons.volumeUp = volumeIcon;
                        }

                        indicator.setValue(new ValuePair(volumeIcon, volumeLevel.value));
                    }
                    return kotlin.Unit.INSTANCE;
                } else if (modeOrdinal == 3) {
                    // Uses the accumulated x total over the width, clamped to -1..1. A 270 px drag
                    // on a 1080 px width sends 0.25, and a drag past a full width sends ±1.
                    zapController.update(RangesKt.coerceIn(dragX.value / (int) (size.packed >> 32), -1.0f, 1.0f));
                    return kotlin.Unit.INSTANCE;
                } else if (modeOrdinal != 0) {
                    // An ordinal outside 0..3 reports a missing branch and returns null instead of
                    // Unit.
                    Failures.noMatchingBranch();
                    return null;
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
