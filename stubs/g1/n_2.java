// Stand-in for ZXing's ReaderException (obfuscated name g1.n_2); wraps a
// com.google.zxing.ReaderException thrown by the real decoder.
package g1;

public class n_2 extends Exception {
    public n_2(com.google.zxing.ReaderException cause) {
        super(cause);
    }
}
