// Stand-in for ZXing's com.google.zxing.common.BitMatrix (also named n1.b in RxUtils); hands on to it.
package bits;

import com.google.zxing.common.BitMatrix;

public final class BitGrid {
    public final BitMatrix matrix;
    public final int width;
    public final int height;

    public BitGrid(int width, int height) {
        this.matrix = new BitMatrix(width, height);
        this.width = width;
        this.height = height;
    }

    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }

    public void set(int x, int y) {
        matrix.set(x, y);
    }
}
