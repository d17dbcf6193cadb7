// Stand-in for GMS common's TelemetryLoggingOptions (its API name).
package telemetry;

public final class LoggingOptions {
    public final String api;

    public LoggingOptions(String api) {
        this.api = api;
    }
}
