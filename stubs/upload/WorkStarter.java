// Stand-in for datatransport's WorkInitializer (readable name upload.WorkStarter; obfuscated G.q_2): event store (b),
// work scheduler (c) and synchronization guard (d).
package upload;

import H.h_2;

public final class WorkStarter {
    public final h_2 b;
    public final JobPlanner c;
    public final h_2 d;

    public WorkStarter(h_2 store, JobPlanner scheduler, h_2 guard) {
        this.b = store;
        this.c = scheduler;
        this.d = guard;
    }
}
