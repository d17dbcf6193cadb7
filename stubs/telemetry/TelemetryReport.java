// Stand-in for GMS common's TelemetryData: telemetry config version and method invocations.
package telemetry;

import java.util.List;

public final class TelemetryReport {
    public final int version;
    public final List<InvocationRecord> invocations;

    public TelemetryReport(int version, List<InvocationRecord> invocations) {
        this.version = version;
        this.invocations = invocations;
    }
}
