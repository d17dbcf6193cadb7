// Stand-in for datatransport's JobInfoScheduler (readable name upload.JobPlanner). Plain stand-in for the transport
// service: schedule (a) registers no upload job, so nothing is ever sent.
package upload;

import android.content.Context;

import H.h_2;
import transport.Destination;

public final class JobPlanner {
    public final Context context;
    public final h_2 eventStore;
    public final PlannerConfig config;

    public JobPlanner(Context context, h_2 eventStore, PlannerConfig config) {
        this.context = context;
        this.eventStore = eventStore;
        this.config = config;
    }

    public void a(Destination destination, int attemptNumber, boolean force) {
    }
}
