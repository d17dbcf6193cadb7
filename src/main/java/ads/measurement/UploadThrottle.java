/*
 * Sends at most one telemetry report per thirty-minute window through one shared LoggingClient:
 * sendEvent compares elapsed time against lastUploadTime and, when the gap is long enough, logs a
 * single invocation record and attaches a ThrottleListener holding the send time.
 */
package ads.measurement;

import android.content.Context;
import android.os.SystemClock;

import api.ApiSettings;
import logging.LoggingClient;
import tasks.CallbackExecutors;
import tasks.LogResult;
import telemetry.InvocationRecord;
import telemetry.LoggingOptions;
import telemetry.TelemetryReport;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public final class UploadThrottle {

	public final MeasurementContext environment;
	public static UploadThrottle instance;
	/**
	 * -1 means no upload recorded yet, which lets the first event through; sendEvent reads but
	 * never writes it.
	 */
	public final AtomicLong lastUploadTime = new AtomicLong(-1);
	public static final Duration minInterval = ApiCompat.getDefaultTimeout();
	public final LoggingClient client;

	public static UploadThrottle getInstance(MeasurementContext env) {
		// The environment of the first call is kept; later calls return that instance whatever
		// they pass.
		if (instance == null) {
			instance = new UploadThrottle(env.context, env);
		}
		return instance;
	}

	public UploadThrottle(Context context, MeasurementContext env) {
		LoggingOptions name = new LoggingOptions("measurement:api");
		client = new LoggingClient(context, LoggingClient.API,
				name, ApiSettings.DEFAULT);
		environment = env;
	}

	public final synchronized void sendEvent(final int event, final int action,
				long start, long end) {
		long current = SystemClock.elapsedRealtime();
		// elapsedRealtime ignores wall-clock changes; with a last time of 1,000,000 ms, a current
		// 2,800,001 is 1,800,001 ms later and sends, while exactly 1,800,000 does not.
		if (lastUploadTime.get() == -1L || current - lastUploadTime.get() > minInterval.toMillis()) {
			LogResult _task = client.log(
					new TelemetryReport(0, Arrays.asList(
							new InvocationRecord(36301, event, 0, start, end, null, null, 0, action))));
			ThrottleListener listener = new ThrottleListener();
			listener.throttle = this;
			listener.timestamp = current;
			// The listener gets this throttle and the time captured before sending, not a
			// completion time.
			_task.addListener(CallbackExecutors.MAIN, listener);
		}
	}
}
