// Stand-in for datatransport's scheduling.jobscheduling.Uploader (readable name upload.Uploader; obfuscated
// G.n_2): only its event store (i) is used.
package upload;

import H.h_2;

public final class Uploader {
    public final h_2 i;

    public Uploader(h_2 eventStore) {
        this.i = eventStore;
    }
}
