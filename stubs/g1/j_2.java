// Stand-in for ZXing's com.google.zxing.NotFoundException (obfuscated name g1.j_2; A = getNotFoundInstance());
// the ZXing class is final, so this carries it as the cause.
package g1;

import com.google.zxing.NotFoundException;

public final class j_2 extends Exception {
    public static final j_2 A = new j_2();

    private j_2() {
        super(NotFoundException.getNotFoundInstance());
    }
}
