/*
 * Reads a code from a bitmap with ZXing, trying the image as given and then with its brightness
 * inverted.
 */
package barcode.store;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/** Decodes a code from a picture with ZXing; throws NotFoundException when there is none. */
public final class BarcodeImageParser {
    private BarcodeImageParser() {
    }

    public static Result parse(Bitmap bitmap) throws NotFoundException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // getPixels copies all width * height ARGB pixels row by row with stride width, and
        // RGBLuminanceSource turns them into luminance.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormats.supportedFormats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        // setHints stores the formats and TRY_HARDER for both decodeWithState calls below.
        reader.setHints(hints);
        try {
            // A NotFoundException here leads to the inverted try, and a NotFoundException from
            // that try goes to the caller.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            // Light codes on a dark ground
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source.invert())));
        }
    }
}
