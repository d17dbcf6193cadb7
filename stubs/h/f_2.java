// Stand-in for the lambda in zxing-android-embedded's AutoFocusManager auto-focus callback (obfuscated name h.f_2):
// it holds the manager (b).
package h;

import N1.a_2;

public final class f_2 {
    public final a_2 b;

    public f_2(a_2 manager) {
        this.b = manager;
    }
}
