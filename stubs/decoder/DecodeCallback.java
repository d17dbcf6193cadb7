// Stand-in for the code-scanner library's DecodeCallback as the app set it (an R8 lambda holding the
// scanning fragment); the decode loop reads its fragment.
package decoder;

import scan.ScanFragment;

public final class DecodeCallback {
    public final ScanFragment fragment;

    public DecodeCallback(ScanFragment fragment) {
        this.fragment = fragment;
    }
}
