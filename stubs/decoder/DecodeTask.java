// Stand-in for the code-scanner library's DecodeTask: one preview frame (NV21 / grey, its luminance
// plane first) decoded with ZXing core's reader; a frame with no code throws ZXing's ReaderException.
package decoder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.Result;

public final class DecodeTask {
    private final byte[] data;
    private final int width;
    private final int height;

    public DecodeTask(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public Result decode(MultiFormatReader reader) throws ReaderException {
        // The whole frame is read as the sensor gives it, neither rotated nor cropped; the
        // library's DecodeTask turns it to the display and reads only the viewfinder area.
        LuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            try {
                // Light codes on a dark ground
                return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source.invert())));
            } catch (ReaderException inverted) {
                throw e;
            }
        } finally {
            reader.reset();
        }
    }
}
