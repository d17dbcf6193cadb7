// Stand-in for ZXing's com.google.zxing.FormatException (getFormatInstance); the ZXing class is final, so
// this carries it as the cause.
package decoding;

import com.google.zxing.FormatException;

public final class FormatError extends Exception {
    private static final FormatError INSTANCE = new FormatError();

    private FormatError() {
        super(FormatException.getFormatInstance());
    }

    public static FormatError getInstance() {
        return INSTANCE;
    }
}
