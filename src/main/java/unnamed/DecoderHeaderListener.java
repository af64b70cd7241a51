/*
 * Configures an ImageDecoder once the image header is known and before pixels are decoded. It
 * derives a target size from the request's size, scale and max-size options, and records in the
 * shared DecodeState whether the image will be downsampled. It then applies allocator, memory
 * policy, color space and premultiplication settings from the request options and attaches a
 * partial-image handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.ImageDecoder.OnHeaderDecodedListener;
import android.util.Size;

public final class DecoderHeaderListener implements OnHeaderDecodedListener {
    public final DecodeSource request;
    public final DecodeState sizeState;

    public DecoderHeaderListener(DecodeSource request, DecodeState sizeState) {
        this.request = request;
        this.sizeState = sizeState;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        Size size = imageInfo.getSize();
        int width = size.getWidth();
        int height = size.getHeight();
        DecodeSource decodeSource = this.request;
        RequestOptions requestOptions = decodeSource.options;
        TargetSize targetSize = requestOptions.size;
        ScaleMode scale = requestOptions.scale;
        OptionKey maxSizeKey = ImageSizeOptions.maxSize;
        long dstSize = DecodeUtils.computeDstSize(width, height, targetSize, scale, (TargetSize) FullscreenPlayer.option(requestOptions, maxSizeKey));
        // computeDstSize packs the width into the upper 32 bits and the height into the lower 32;
        // for example 1000 wide and 750 tall arrive as (1000L << 32) | 750.
        int dstWidth = (int) (dstSize >> 32);
        int dstHeight = (int) (dstSize & 0xffffffffL);
        // Resizing is considered only for positive source sizes that differ from the target;
        // otherwise the decoder keeps its native size and sampled is left as it was.
        if (width > 0 && height > 0 && (width != dstWidth || height != dstHeight)) {
            RequestOptions requestOptions2 = decodeSource.options;
            double multiplier = DecodeUtils.computeMultiplier(width, height, dstWidth, dstHeight, requestOptions2.scale, (TargetSize) FullscreenPlayer.option(requestOptions2, maxSizeKey));
            boolean sampled = multiplier < 1.0d;
            this.sizeState.sampled = sampled;
            // The target size is set when shrinking, and for EXACT precision also when enlarging;
            // e.g. a 4000×3000 image with multiplier 0.25 decodes at 1000×750.
            if (sampled || decodeSource.options.precision == Precision.EXACT) {
                imageDecoder.setTargetSize(kotlin.math.MathKt.roundToInt(width * multiplier), kotlin.math.MathKt.roundToInt(multiplier * height));
            }
        }
        imageDecoder.setOnPartialImageListener(new PartialImageHandler(decodeSource));
        RequestOptions requestOptions3 = decodeSource.options;
        // 3 and 1 are ImageDecoder's hardware and software allocators, picked by whether the
        // configured bitmap config is HARDWARE.
        imageDecoder.setAllocator(ImageDecodeOptions.bitmapConfig(requestOptions3) == Bitmap.Config.HARDWARE ? 3 : 1);
        // A true low-memory option selects policy 0 (low RAM), false selects policy 1 (default).
        imageDecoder.setMemorySizePolicy(!((Boolean) FullscreenPlayer.option(requestOptions3, ImageDecodeOptions.lowMemory)).booleanValue() ? 1 : 0);
        OptionKey colorSpaceKey = ImageDecodeOptions.colorSpace;
        // The target color space is set only when the option holds one; null leaves the decoder's
        // own choice.
        if ((ColorSpace) FullscreenPlayer.option(requestOptions3, colorSpaceKey) != null) {
            imageDecoder.setTargetColorSpace((ColorSpace) FullscreenPlayer.option(requestOptions3, colorSpaceKey));
        }
        // Unpremultiplied output is required exactly when the premultiplied option is false.
        imageDecoder.setUnpremultipliedRequired(!((Boolean) FullscreenPlayer.option(requestOptions3, ImageDecodeOptions.premultiplied)).booleanValue());
    }
}
