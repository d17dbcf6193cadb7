// Stand-in for GMS common's telemetry logging client (TelemetryLoggingClient): no Play services
// here, so a report is kept in memory and the returned task succeeds at once.
package logging;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import api.ApiSettings;
import tasks.LogResult;
import telemetry.LoggingOptions;
import telemetry.TelemetryReport;

public final class LoggingClient {
    public static final Object API = new Object();

    public final List<TelemetryReport> reports = new ArrayList<>();

    public LoggingClient(Context context, Object api, LoggingOptions options, ApiSettings settings) {
    }

    public LogResult log(TelemetryReport report) {
        reports.add(report);
        return LogResult.success(null);
    }
}
