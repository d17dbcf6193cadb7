/*
 * Converts the code's format and content-type enums to and from their names for Room, and draws a
 * stored code with ZXing as a bitmap or as SVG text. Both drawing paths build their matrix through
 * one shared method, so they use the same hints. The instance converters keep no state.
 */
package barcode.store;

import android.graphics.Bitmap;

import androidx.room.TypeConverter;

import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

import model.BarcodeEntity;

import com.google.zxing.BarcodeFormat;

import qr.parse.ContentType;

/**
 * Role 1: the Room TypeConverter instance CodeDaoImpl holds; stores the format and schema enums as
 * TEXT (their names).
 * Role 2 (static encode / createBitmap / encodeToString, the barcode images) follows below.
 */
public final class BarcodeEncoder {
    public BarcodeEncoder() {
    }

    @TypeConverter
    public String fromBarcodeFormat(BarcodeFormat format) {
        return format.name();
    }

    @TypeConverter
    public BarcodeFormat toBarcodeFormat(String value) {
        // name() and valueOf round-trip exactly, but valueOf throws IllegalArgumentException for
        // text that is not a constant name, so stored values must match the enum names.
        return BarcodeFormat.valueOf(value);
    }

    @TypeConverter
    public String fromBarcodeSchema(ContentType schema) {
        return schema.name();
    }

    @TypeConverter
    public ContentType toBarcodeSchema(String value) {
        return ContentType.valueOf(value);
    }

    // ---- Static image/text encoding (encode, createBitmap, encodeToString): CODE-SCREENS part. ----

    /** The code's matrix drawn by ZXing's MultiFormatWriter (its text, format and error correction level). */
    private static BitMatrix matrix(BarcodeEntity barcode, int width, int height, int margin) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // MARGIN is the quiet zone in modules, and UTF-8 lets non-ASCII text encode. Error
        // correction is passed only for QR codes that have a level.
        hints.put(EncodeHintType.MARGIN, margin);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        if (barcode.getErrorCorrectionLevel() != null && barcode.getFormat() == BarcodeFormat.QR_CODE) {
            hints.put(EncodeHintType.ERROR_CORRECTION, barcode.getErrorCorrectionLevel());
        }
        return new MultiFormatWriter().encode(barcode.getText(), barcode.getFormat(), width, height, hints);
    }

    /** The code as a bitmap: dark modules in foreground, the rest in background. */
    public static Bitmap encode(BarcodeEntity barcode, int width, int height, int margin, int foreground, int background) throws WriterException {
        BitMatrix bits = matrix(barcode, width, height, margin);
        int w = bits.getWidth();
        int h = bits.getHeight();
        // The array is sized from the matrix, not from the width and height asked for. Pixel (x,
        // y) sits at y * w + x, so (3, 2) in a 21-wide matrix lands at 45.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = bits.get(x, y) ? foreground : background;
            }
        }
        // ARGB_8888 keeps the foreground and background colours, alpha included, exactly as given.
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** The same as {@link #encode}. */
    public static Bitmap createBitmap(BarcodeEntity barcode, int width, int height, int margin, int foreground, int background) throws WriterException {
        return encode(barcode, width, height, margin, foreground, background);
    }

    /** The code as SVG text: one black 1x1 rect per dark module on a white background. */
    public static String encodeToString(BarcodeEntity barcode) throws WriterException {
        // Asking for 0 by 0 leaves the size to the writer's own minimum, so each module is one SVG
        // unit. A 29-wide matrix gives viewBox 0 0 29 29.
        BitMatrix bits = matrix(barcode, 0, 0, 2);
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 ")
                .append(bits.getWidth()).append(' ').append(bits.getHeight()).append("\">\n")
                .append("<rect width=\"100%\" height=\"100%\" fill=\"#FFFFFF\"/>\n");
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getWidth(); x++) {
                if (bits.get(x, y)) {
                    // The rects carry no fill, so SVG's default black draws them over the white
                    // background.
                    svg.append("<rect x=\"").append(x).append("\" y=\"").append(y).append("\" width=\"1\" height=\"1\"/>\n");
                }
            }
        }
        return svg.append("</svg>\n").toString();
    }
}
