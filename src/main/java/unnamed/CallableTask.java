/*
 * Runs one of many small deferred actions, chosen by the byte kind given at construction, and
 * returns its result or Unit.INSTANCE. Each case casts the stored payload to the type that action
 * needs. Most cases are one-line delegations. The long ones decode a bitmap with EXIF orientation
 * and downsampling, measure the window size of a view in pixels and dp, hash a system or persisted
 * identifier into an address-style string and a grouped key, and build an LRU bitmap cache sized
 * from the memory class. Any throwable, checked or not, leaves execute unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alvaria.player.IptvApp;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Holds one deferred action behind the Thunk interface. Kind and payload are fixed together and
 * must match, because each case casts payload without checking it.
 */
public final class CallableTask implements Thunk {

    /**
     * Selects the switch case in execute. Values 0 to 28 have their own cases, and any other value
     * falls to the default case, which treats payload as a NodeHost.
     */
    public final byte kind;

    /**
     * Receives whichever object the selected case casts it to, so its real type depends entirely
     * on kind.
     */
    public final Object payload;

    public CallableTask(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object execute() {
        // Every case runs inside this try so that checked exceptions from decoding, hashing or I/O
        // can pass through sneakyThrow instead of being declared.
        try {
            byte kind = this.kind;
            // These locals are shared by the switch: keyBits collects hash bytes in case 17, i and
            // partial drive the key chunking there, and context and result carry values in cases
            // 11 and 23.
            long keyBits = 0L;
            int i = 0;
            int partial = 1;
            Context context = null;
            Object result = null;
            switch (kind) {
                case 0:
                    ((ContentRequester) this.payload).launch(new String[]{"*/*"});
                    return Unit.INSTANCE;
                case 1:
                    CoroutineScopeKt.cancel(((ModelHolder) this.payload).scope, null);
                    return Unit.INSTANCE;
                case 2:
                    RequestUtils.handle((RequestHolder) this.payload);
                    return Unit.INSTANCE;
                case 3:
                    return ((ItemProvider) this.payload).provide();
                case 4:
                    return Unit.INSTANCE;
                case 5: {
                    Object[] items = (Object[]) this.payload;
                    return new ArrayWrapper(items, (byte) 1);
                }
                case 6: {
                    ((ViewHolderTarget) this.payload).target.getClass();
                    throw new ClassCastException();
                }
                case 7: {
                    BitmapRequest request = (BitmapRequest) this.payload;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    DecodeOptions decodeOptions = request.options;
                    // The provider is wrapped so that read failures are stored in state.error
                    // rather than lost inside BitmapFactory, and the buffered stream can be peeked
                    // more than once before the real decode.
                    ImageProvider provider = ((SourceHandle) request.source).openSource();
                    ExceptionCatchingSource state = new ExceptionCatchingSource(provider);
                    BufferedStream stream = new BufferedStream(state);
                    // First pass only reads the image bounds from a peeked copy of the stream.
                    options.inJustDecodeBounds = true;
                    InputStreamWrapper boundsPeek = new InputStreamWrapper(stream);
                    BufferedStream boundsStream = new BufferedStream(boundsPeek);
                    BitmapFactory.decodeStream(new DecodeStream(boundsStream, (byte) 1), null, options);
                    // BitmapFactory can return normally after a failed read, so the stored error
                    // is checked after each pass over the stream.
                    Exception boundsError = (Exception) state.error;
                    if (boundsError != null) {
                        throw boundsError;
                    }
                    options.inJustDecodeBounds = false;
                    Paint paint = DecodeUtils.paint;
                    String outMimeType = options.outMimeType;
                    ((OrientationPolicy) request.orientationPolicy).getClass();
                    ExifInfo exifInfo;
                    // Orientation is only read for these four MIME types; any other type, or no
                    // type, uses ExifInfo.NONE with no rotation or flip.
                    if (outMimeType != null && (outMimeType.equals("image/jpeg")
                            || outMimeType.equals("image/webp") || outMimeType.equals("image/heic")
                            || outMimeType.equals("image/heif"))) {
                        boolean exifEnabled = ExifReader.enabled;
                        InputStreamWrapper exifPeek = new InputStreamWrapper(stream);
                        BufferedStream exifBuffered = new BufferedStream(exifPeek);
                        DecodeStream exifInput = new DecodeStream(exifBuffered, (byte) 1);
                        ExifStream exifStream = new ExifStream(exifInput);
                        ExifReader reader = new ExifReader(exifStream);
                        ExifTag orientationTag = reader.findTag("Orientation");
                        int orientation;
                        if (orientationTag != null) {
                            try {
                                orientation = orientationTag.intValue(reader.byteOrder);
                            } catch (NumberFormatException ex) {
                                orientation = 1;
                            }
                        } else {
                            orientation = 1;
                        }
                        // Orientation values 2, 4, 5 and 7 are the mirrored ones; any missing or
                        // unparsable tag counts as 1, meaning upright and unmirrored.
                        boolean mirrored = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5;
                        ExifTag rotationTag = reader.findTag("Orientation");
                        int rotationValue;
                        if (rotationTag != null) {
                            try {
                                rotationValue = rotationTag.intValue(reader.byteOrder);
                            } catch (NumberFormatException ex) {
                                rotationValue = 1;
                            }
                        } else {
                            rotationValue = 1;
                        }
                        int degrees;
                        // Maps the orientation value to clockwise degrees, for example 6 gives 90
                        // and 8 gives 270; values 1 and 2 and anything unknown give 0.
                        switch (rotationValue) {
                            case 3:
                            case 4:
                                degrees = 180;
                                break;
                            case 5:
                            case 8:
                                degrees = 270;
                                break;
                            case 6:
                            case 7:
                                degrees = 90;
                                break;
                            default:
                                degrees = 0;
                                break;
                        }
                        exifInfo = new ExifInfo(degrees, mirrored);
                    } else {
                        exifInfo = ExifInfo.NONE;
                    }
                    int rotation = exifInfo.rotation;
                    boolean flipped = exifInfo.flipped;
                    Exception exifError = (Exception) state.error;
                    if (exifError != null) {
                        throw exifError;
                    }
                    // The decoded bitmap is immutable, which is why a rotated or flipped image is
                    // redrawn into a new bitmap later.
                    options.inMutable = false;
                    OptionKey colorSpaceKey = DecodeKeys.COLOR_SPACE;
                    ColorSpace space = (ColorSpace) OptionAccess.getOption(decodeOptions, colorSpaceKey);
                    Context imageContext = decodeOptions.context;
                    if (space != null) {
                        options.inPreferredColorSpace = (ColorSpace) OptionAccess.getOption(decodeOptions, colorSpaceKey);
                    }
                    options.inPremultiplied = (Boolean) OptionAccess.getOption(decodeOptions, DecodeKeys.PREMULTIPLIED);
                    Bitmap.Config config = (Bitmap.Config) OptionAccess.getOption(decodeOptions, DecodeKeys.BITMAP_CONFIG);
                    // Transformed bitmaps are drawn onto a canvas, which hardware bitmaps don't allow.
                    if ((flipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // RGB_565 is only used when the option allows it, the config is ARGB_8888 and
                    // the source is JPEG, a format that has no alpha channel to lose.
                    if ((Boolean) OptionAccess.getOption(decodeOptions, DecodeKeys.ALLOW_RGB565)
                            && config == Bitmap.Config.ARGB_8888
                            && Intrinsics.areEqual(options.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }
                    Bitmap.Config outConfig = options.outConfig;
                    Bitmap.Config halfFloatConfig = Bitmap.Config.RGBA_F16;
                    // A source reported as RGBA_F16 keeps that config unless a hardware bitmap was
                    // requested.
                    options.inPreferredConfig = outConfig == halfFloatConfig && config != Bitmap.Config.HARDWARE
                            ? halfFloatConfig
                            : config;
                    int outWidth = options.outWidth;
                    int outHeight;
                    if (outWidth > 0 && (outHeight = options.outHeight) > 0) {
                        int srcWidth;
                        // Rotations of 90 or 270 swap the axes, so a 4000x3000 bound with rotation
                        // 90 is treated as 3000 wide and 4000 high.
                        if (rotation != 90 && rotation != 270) {
                            srcWidth = outWidth;
                        } else {
                            srcWidth = outHeight;
                        }
                        int srcHeight = outWidth;
                        if (rotation != 90 && rotation != 270) {
                            srcHeight = outHeight;
                        }
                        TargetSize size = decodeOptions.size;
                        ScaleMode scale = decodeOptions.scale;
                        OptionKey maxSizeKey = SizeKeys.MAX_SIZE;
                        // The destination size comes back packed into one long, with width in the
                        // high 32 bits and height in the low 32.
                        long dstSize = SizeMath.computeDstSize(srcWidth, srcHeight, size, scale,
                                (TargetSize) OptionAccess.getOption(decodeOptions, maxSizeKey));
                        int dstWidth = (int) (dstSize >> 32);
                        int dstHeight = (int) (dstSize & 0xffffffffL);
                        // highestOneBit rounds each ratio down to a power of two, for example
                        // 4000/1000 gives 4 and 3000/1000 gives 3, rounded down to 2.
                        int widthRatio = Integer.highestOneBit(srcWidth / dstWidth);
                        int heightRatio = Integer.highestOneBit(srcHeight / dstHeight);
                        int scaleOrdinal = scale.ordinal();
                        int sampleSize;
                        // Scale ordinal 0 takes the smaller ratio and ordinal 1 the larger, so
                        // with ratios 4 and 2 the sample size is 2 or 4.
                        if (scaleOrdinal != 0) {
                            if (scaleOrdinal != 1) {
                                Errors.unreachable();
                                return null;
                            }
                            sampleSize = Math.max(widthRatio, heightRatio);
                        } else {
                            sampleSize = Math.min(widthRatio, heightRatio);
                        }
                        // A destination larger than the source gives a ratio of 0, which is raised
                        // to 1 so that no sampling happens.
                        if (sampleSize < 1) {
                            sampleSize = 1;
                        }
                        options.inSampleSize = sampleSize;
                        double sample = sampleSize;
                        double sampledWidth = srcWidth / sample;
                        double sampledHeight = srcHeight / sample;
                        TargetSize maxSize = (TargetSize) OptionAccess.getOption(decodeOptions, maxSizeKey);
                        // These factors are the scaling still needed after sampling; ordinal 0
                        // takes the larger and ordinal 1 the smaller, the reverse of the sampling
                        // choice.
                        double widthScale = dstWidth / sampledWidth;
                        double heightScale = dstHeight / sampledHeight;
                        int fitOrdinal = scale.ordinal();
                        double scaleFactor;
                        if (fitOrdinal != 0) {
                            if (fitOrdinal != 1) {
                                Errors.unreachable();
                                return null;
                            }
                            scaleFactor = Math.min(widthScale, heightScale);
                        } else {
                            scaleFactor = Math.max(widthScale, heightScale);
                        }
                        // A pixel maximum caps the factor, so a 2000-pixel-wide sample with a
                        // 1000-pixel limit cannot scale above 0.5.
                        SizeDimension maxWidth = maxSize.width;
                        if (maxWidth instanceof PixelDimension) {
                            double limit = ((PixelDimension) maxWidth).px / sampledWidth;
                            if (scaleFactor > limit) {
                                scaleFactor = limit;
                            }
                        }
                        SizeDimension maxHeight = maxSize.height;
                        if (maxHeight instanceof PixelDimension) {
                            double limit = ((PixelDimension) maxHeight).px / sampledHeight;
                            if (scaleFactor > limit) {
                                scaleFactor = limit;
                            }
                        }
                        // Inexact precision never enlarges, so factors above 1 are dropped to 1.
                        if (decodeOptions.precision == PrecisionMode.INEXACT && scaleFactor > 1.0) {
                            scaleFactor = 1.0;
                        }
                        boolean unscaled;
                        if (scaleFactor == 1.0) {
                            unscaled = true;
                        } else {
                            unscaled = false;
                        }
                        options.inScaled = !unscaled;
                        if (!unscaled) {
                            // The scale is expressed as a ratio of densities.
                            if (scaleFactor > 1.0) {
                                // Using Integer.MAX_VALUE as one side of the density ratio keeps
                                // rounding error small; a factor of 0.5 gives inDensity MAX_VALUE
                                // and inTargetDensity about 1073741824.
                                options.inDensity = kotlin.math.MathKt.roundToInt(2.147483647E09 / scaleFactor);
                                options.inTargetDensity = Integer.MAX_VALUE;
                            } else {
                                options.inDensity = Integer.MAX_VALUE;
                                options.inTargetDensity = kotlin.math.MathKt.roundToInt(2.147483647E09 * scaleFactor);
                            }
                        }
                    } else {
                        // Missing or non-positive bounds mean the size is unknown, so the image is
                        // decoded at full size without scaling.
                        options.inSampleSize = 1;
                        options.inScaled = false;
                    }
                    Bitmap bitmap;
                    try {
                        // On any failure closeFinally closes the stream while rethrowing the
                        // original error; on success the stream is closed just below.
                        bitmap = BitmapFactory.decodeStream(new DecodeStream(stream, (byte) 1), null, options);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseUtils.closeFinally(stream, e);
                        }
                    }
                    stream.close();
                    Exception decodeError = (Exception) state.error;
                    if (decodeError != null) {
                        throw decodeError;
                    }
                    if (bitmap != null) {
                        // Tagging the bitmap with the display density stops the drawable from
                        // rescaling it a second time.
                        bitmap.setDensity(imageContext.getResources().getDisplayMetrics().densityDpi);
                        if (flipped || rotation > 0) {
                            Matrix matrix = new Matrix();
                            float centerX = bitmap.getWidth() / 2.0F;
                            float centerY = bitmap.getHeight() / 2.0F;
                            if (flipped) {
                                // The flip is applied before the rotation, both around the center.
                                // The translation afterwards moves the transformed bounds back to
                                // the origin so that nothing is drawn off canvas.
                                matrix.postScale(-1.0F, 1.0F, centerX, centerY);
                            }
                            if (rotation > 0) {
                                matrix.postRotate(rotation, centerX, centerY);
                            }
                            float width = bitmap.getWidth();
                            float height = bitmap.getHeight();
                            RectF bounds = new RectF(0.0F, 0.0F, width, height);
                            matrix.mapRect(bounds);
                            float left = bounds.left;
                            if (left != 0.0F || bounds.top != 0.0F) {
                                matrix.postTranslate(-left, -bounds.top);
                            }
                            Bitmap transformed;
                            // Only 90 and 270 degrees swap the width and height of the output
                            // bitmap; a null config falls back to ARGB_8888.
                            if (rotation != 90 && rotation != 270) {
                                int bitmapWidth = bitmap.getWidth();
                                int bitmapHeight = bitmap.getHeight();
                                Bitmap.Config bitmapConfig = bitmap.getConfig();
                                transformed = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                                        bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                            } else {
                                int bitmapHeight = bitmap.getHeight();
                                int bitmapWidth = bitmap.getWidth();
                                Bitmap.Config bitmapConfig = bitmap.getConfig();
                                transformed = Bitmap.createBitmap(bitmapHeight, bitmapWidth,
                                        bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                            }
                            new Canvas(transformed).drawBitmap(bitmap, matrix, DecodeUtils.paint);
                            // The source bitmap is recycled once it has been copied, so only the
                            // transformed one stays in use.
                            bitmap.recycle();
                            bitmap = transformed;
                        }
                        Resources resources = imageContext.getResources();
                        DecodedImage image = CoreFunctions.toImage(new BitmapDrawable(resources, bitmap));
                        // The result is flagged as sampled when the decode was downsampled or
                        // density-scaled, meaning it is smaller than the source.
                        boolean sampled = options.inSampleSize > 1 || options.inScaled;
                        return new BitmapDecodeResult(image, sampled);
                    }
                    // Reached only when BitmapFactory returns null without a recorded stream
                    // error.
                    Errors.illegalState("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                    return null;
                }
                case 8:
                    return (ResultWrapper) this.payload;
                case 9: {
                    // The job may not have started yet, so cancellation is skipped when it is
                    // null.
                    TaskJob job = (TaskJobImpl) ((JobHolder) this.payload).job;
                    if (job != null) {
                        job.cancel(null);
                    }
                    return Unit.INSTANCE;
                }
                case 10:
                    return CollectionsKt.listOf((CategoryKey) this.payload);
                case 11: {
                    ViewRequest request = (ViewRequest) this.payload;
                    // Only when FlagChecker reports a match is the real window measured; otherwise
                    // the result is a zero pixel size.
                    boolean unspecified = FlagChecker.isSame(0L, 0L);
                    View view = request.view;
                    if (unspecified) {
                        Context viewContext = view.getContext();
                        ContextWrapper wrapper;
                        // Walk the wrapper chain until a UI context is found.
                        for (Context current = viewContext; current instanceof ContextWrapper; current = wrapper.getBaseContext()) {
                            if (current instanceof Activity || current instanceof InputMethodService
                                    || current instanceof Application) {
                                context = current;
                                result = context;
                                break;
                            }
                            wrapper = (ContextWrapper) current;
                            if (wrapper.getBaseContext() == null) {
                                break;
                            }
                        }
                        // An Activity, InputMethodService or Application context allows window
                        // metrics, computed by a calculator chosen by SDK level: 34 and up, 30 and
                        // up, or legacy.
                        if (result != null) {
                            MetricsRegistry.INSTANCE.getClass();
                            ScreenConfig screenConfig = ScreenHolder.CONFIG;
                            screenConfig.getClass();
                            int sdk = Build.VERSION.SDK_INT;
                            WindowBounds bounds = (sdk >= 34 ? MetricsCalculatorApi34.INSTANCE
                                    : sdk >= 30 ? MetricsCalculatorApi30.INSTANCE
                                    : MetricsCalculatorLegacy.INSTANCE).computeMetrics(context, screenConfig.mode).bounds;
                            // The width goes in the high 32 bits and the height in the low 32,
                            // with the mask keeping the height from sign-extending into the width.
                            long pxSize = (long) bounds.toRect().width() << 32 | 0xffffffffL & bounds.toRect().height();
                            long dpSize = AppExtensions.densityOf(context).pxToDp(SizeConversions.toFloatSize(pxSize));
                            return new SizeResult(pxSize, dpSize);
                        }
                        // With no UI context, the configuration's screen size in dp is converted
                        // to pixels instead.
                        Configuration configuration = viewContext.getResources().getConfiguration();
                        DensityConverter density = AppExtensions.densityOf(viewContext);
                        long dpSize = SizeMath.packSize(configuration.screenWidthDp, configuration.screenHeightDp);
                        long floatPxSize = density.dpToPx(dpSize);
                        // dpToPx returns two float bit patterns packed in one long; each half is
                        // decoded, truncated to int and repacked as a pixel size.
                        long pxSize = (long) (int) Float.intBitsToFloat((int) (floatPxSize >> 32)) << 32
                                | 0xffffffffL & (int) Float.intBitsToFloat((int) (floatPxSize & 0xffffffffL));
                        return new SizeResult(pxSize, dpSize);
                    }
                    long dpSize = AppExtensions.densityOf(view.getContext()).pxToDp(SizeConversions.toFloatSize(0L));
                    return new SizeResult(0L, dpSize);
                }
                case 12:
                    // The ":memory:" name asks SQLite for a database that lives only in memory.
                    return ((DatabaseProvider) this.payload).open(":memory:");
                case 13:
                    return ((ConfigProvider) this.payload).load();
                case 14: {
                    FrameSource source = (FrameSource) this.payload;
                    return new FrameHolder(source, 0.0F);
                }
                case 15:
                    ((CloseableResource) this.payload).close();
                    return Unit.INSTANCE;
                case 16: {
                    MovieDetailsViewModel model = (MovieDetailsViewModel) this.payload;
                    BuildersKt.launch(AppExtensions.scopeOf(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendBlock((byte) 9, null, model));
                    return Unit.INSTANCE;
                }
                case 17: {
                    Context appContext = ((DeviceInfoSource) this.payload).context;
                    String string = Settings.Secure.getString(appContext.getContentResolver(), "android_id");
                    resolved: {
                        if (string != null) {
                            // Some devices share this known broken ANDROID_ID.
                            if (TextChecks.isBlank(string) || string.equals("9774d56d682e549c")) {
                                string = null;
                            }
                            if (string != null) {
                                break resolved;
                            }
                        }
                        // When no usable system ID exists, a random UUID is stored under "seed" in
                        // private preferences so that later calls produce the same identity.
                        SharedPreferences sharedPreferences = appContext.getSharedPreferences("device", 0);
                        string = sharedPreferences.getString("seed", null);
                        if (string == null) {
                            string = UUID.randomUUID().toString();
                            sharedPreferences.edit().putString("seed", string).apply();
                            string.getClass();
                        }
                    }
                    // The seed is hashed with a fixed prefix, and the first six hash bytes form
                    // the address.
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    byte[] bytes = "acmetv-device:".concat(string).getBytes(TextCharsets.UTF_8);
                    bytes.getClass();
                    byte[] hash = digest.digest(bytes);
                    byte[] macBytes = new byte[6];
                    for (int j = 0; j < 6; j++) {
                        macBytes[j] = hash[j];
                    }
                    // Mark the address as locally administered and unicast.
                    macBytes[0] = (byte) ((macBytes[0] | 2) & 0xfe);
                    // The six bytes are joined with ":" separators through the mapper.
                    String mac = ByteArrays.join(macBytes, ":", new MapperFunction((byte) 25), 30);
                    MessageDigest keyDigest = MessageDigest.getInstance("SHA-256");
                    byte[] keyInput = "acmetv-device-key:".concat(string).getBytes(TextCharsets.UTF_8);
                    keyInput.getClass();
                    byte[] keyHash = keyDigest.digest(keyInput);
                    // The first eight bytes of a second, differently prefixed hash are packed
                    // big-endian into one long.
                    for (int j = 0; j < 8; j++) {
                        keyBits = keyBits << 8 | keyHash[j] & 0xffL;
                    }
                    // Twelve base-32 characters taken from the top 60 bits.
                    StringBuilder builder = new StringBuilder();
                    for (int j = 0; j < 12; j++) {
                        // The shift for character j is 59 - 5j, so j=0 reads bits 63 to 59 and
                        // j=11 reads bits 8 to 4. The 32-character alphabet leaves out I, L, O and
                        // U.
                        builder.append("0123456789ABCDEFGHJKMNPQRSTVWXYZ".charAt((int) (keyBits >>> 59 - j * 5 & 0x1fL)));
                    }
                    String key = builder.toString();
                    ChunkChecks.checkWindow(4, 4);
                    int length = key.length();
                    // Twelve characters divide evenly into three chunks of four, so the key has
                    // the form XXXX-XXXX-XXXX; a remainder would add one shorter chunk.
                    int chunks = length / 4;
                    int extra = length % 4 == 0 ? 0 : partial;
                    ArrayList<String> list = new ArrayList<>(chunks + extra);
                    int end;
                    for (; i >= 0 && i < length; i = end) {
                        end = i + 4;
                        // The end index is clamped to the length so that a final partial chunk
                        // does not overrun the key.
                        CharSequence sequence = key.subSequence(i, end >= 0 && end <= length ? end : length);
                        sequence.getClass();
                        list.add(sequence.toString());
                    }
                    String formattedKey = ListJoins.join(list, "-", null, null, null, 62);
                    return new DeviceIdentity(mac, formattedKey);
                }
                case 18: {
                    ListenerHolder holder = (ListenerHolder) this.payload;
                    return new ListenerWrapper(holder);
                }
                case 19: {
                    File file = (File) this.payload;
                    // The removal holds the registry lock, so it cannot interleave with other code
                    // that locks CacheRegistry.lock.
                    synchronized (CacheRegistry.lock) {
                        CacheRegistry.entries.remove(file.getAbsolutePath());
                    }
                    return Unit.INSTANCE;
                }
                case 20: {
                    ((Releasable) this.payload).release();
                    return Unit.INSTANCE;
                }
                case 21: {
                    DatabaseConfig config = (DatabaseConfig) this.payload;
                    Context databaseContext = config.context;
                    String name = config.name;
                    ErrorHandlerHolder handler = new ErrorHandlerHolder((byte) 28, (byte) 0);
                    handler.delegate = null;
                    CallbackFunction callback = config.callback;
                    SQLiteOpenHelper helper = new SqliteHelper(databaseContext, name, handler, callback);
                    // Write-ahead logging is set on the helper before it is returned, that is,
                    // before any database is opened through it.
                    helper.setWriteAheadLoggingEnabled(config.writeAheadLogging);
                    return helper;
                }
                case 22: {
                    H2Connection connection = (H2Connection) this.payload;
                    connection.getClass();
                    try {
                        // If the ping write fails, the connection is torn down with PROTOCOL_ERROR
                        // as both codes and the IOException as the cause.
                        connection.writer.ping(2, 0, false);
                    } catch (IOException e) {
                        ErrorCode2 code = ErrorCode2.PROTOCOL_ERROR;
                        connection.failConnection(code, code, e);
                    }
                    return Unit.INSTANCE;
                }
                case 23: {
                    Context appContext = (Context) ((ContextHolder) this.payload).value;
                    // The cache takes 20% of the app's memory class, or 15% on low-RAM devices; if
                    // the system service fails, the defaults of 0.2 and 256 MB stay.
                    double percent = 0.2;
                    try {
                        Object systemService = appContext.getSystemService(ActivityManager.class);
                        systemService.getClass();
                        if (((ActivityManager) systemService).isLowRamDevice()) {
                            percent = 0.15;
                        }
                    } catch (Exception e) {}
                    if (0.0 <= percent && percent <= 1.0) {
                        CallbackFunction sizeOf = new CallbackFunction((byte) 10);
                        int memoryClass = 256;
                        try {
                            Object systemService = appContext.getSystemService(ActivityManager.class);
                            systemService.getClass();
                            ActivityManager manager = (ActivityManager) systemService;
                            // 0x100000 is the large heap application flag.
                            memoryClass = (appContext.getApplicationInfo().flags & 0x100000) != 0 ? manager.getLargeMemoryClass()
                                    : manager.getMemoryClass();
                        } catch (Exception e) {}
                        // For example, 0.2 of 256 MB is 0.2 × 268435456, which truncates to
                        // 53687091 bytes.
                        long maxSize = (long) (percent * (memoryClass * 1048576L));
                        LruConfig lruConfig = new LruConfig();
                        lruConfig.maxSize = maxSize;
                        lruConfig.sizeOf = sizeOf;
                        LruMap lruMap = new LruMap();
                        lruMap.config = lruConfig;
                        // An access-ordered LinkedHashMap keeps entries in least-recently-used
                        // order, which is what the LRU behavior relies on.
                        lruMap.entries = new LinkedHashMap<>(0, 0.75F, true);
                        lruMap.maxSize = maxSize;
                        // A maximum size of zero or less is rejected before the cache is attached
                        // to the config.
                        if (maxSize <= 0L) {
                            Errors.illegalArgument("maxSize <= 0");
                            throw null;
                        }
                        lruConfig.cache = lruMap;
                        result = new BitmapCacheStore(lruConfig, sizeOf);
                    } else {
                        Errors.illegalArgument("percent must be in the range [0.0, 1.0].");
                    }
                    return result;
                }
                case 24:
                    return PreviousIcon.from(((Restriction) this.payload).getLayout());
                case 25: {
                    // Cases 25 and 26 differ only in the payload type and both return the view's
                    // input method manager.
                    Object systemService = ((View) ((InputViewHost) this.payload).view).getContext().getSystemService("input_method");
                    systemService.getClass();
                    return (InputMethodManager) systemService;
                }
                case 26: {
                    Object systemService = ((View) ((EditorViewHost) this.payload).view).getContext().getSystemService("input_method");
                    systemService.getClass();
                    return (InputMethodManager) systemService;
                }
                case 27: {
                    TransitionState state = ((AnimatorHolder) this.payload).state;
                    // The transition counts as done when it is not running or has already
                    // finished.
                    return !state.isRunning() || state.isFinished() ? true : i != 0;
                }
                case 28: {
                    LazyValue httpClient = ((IptvApp) this.payload).httpClient;
                    // The lazy client is required to be set before first use; if it is null, an
                    // uninitialized-property exception is thrown.
                    if (httpClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("httpClient");
                        throw null;
                    }
                    Object client = httpClient.get();
                    client.getClass();
                    return (ApiHttpClient) client;
                }
                default: {
                    NodeState state = ((NodeHost) this.payload).state;
                    // The default case marks the primary state dirty, and the secondary one too
                    // when it exists.
                    state.primary.dirty = true;
                    SecondaryState secondary = state.secondary;
                    if (secondary != null) {
                        secondary.dirty = true;
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions are rethrown as they are, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept a checked throwable here without a
        // throws clause on execute.
        throw (T) thrown;
    }
}
