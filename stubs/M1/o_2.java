// Stand-in for zxing-android-embedded's DecoderThread state: a_3 is the lock, b whether it is
// running, e the result Handler.
package M1;

public class o_2 {
    public final Object a_3 = new Object();
    public boolean b;
    public Object e;
}
