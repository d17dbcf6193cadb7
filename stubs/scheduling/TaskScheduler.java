// Stand-in for datatransport's scheduling.Scheduler interface (readable name scheduling.TaskScheduler).
package scheduling;

public interface TaskScheduler {
}
