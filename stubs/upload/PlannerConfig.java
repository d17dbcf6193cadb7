// Stand-in for datatransport's SchedulerConfig (readable name upload.PlannerConfig); passed through only.
package upload;

public final class PlannerConfig {
}
