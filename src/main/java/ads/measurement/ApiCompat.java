/*
 * Static one-call wrappers around Android platform APIs for notification channels, broadcast
 * receiver registration, job-service binders, configuration, StrictMode and vibration, plus a few
 * java.time helpers; each method forwards its arguments to a single framework or library call and
 * keeps no state.
 */
package ads.measurement;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.IBinder;
import android.os.StrictMode;
import android.os.VibrationEffect;

import androidx.core.app.JobIntentService;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class ApiCompat {

	public static void registerExportedReceiverCompat(Context context, EventReceiver receiver,
			IntentFilter filter) {
		// Uses the registerReceiver overload that takes a flags argument and passes 4; the three
		// receiver-registering methods further down make the same call with the same flag.
		context.registerReceiver(receiver, filter, 4);
	}

	public static NotificationChannel createOfflineChannel(int i) {
		// The channel id is the same string getOfflineChannel looks up, so a channel created from
		// this object can be fetched back there; the caller picks the importance.
		return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", i);
	}

	public static void setChannelId(Notification.Builder builder, String id) {
		builder.setChannelId(id);
	}

	public static NotificationChannel getOfflineChannel(NotificationManager nm) {
		// The framework returns null when no channel with this id has been created yet.
		return nm.getNotificationChannel("offline_notification_channel");
	}

	public static NotificationChannel createNotificationChannel(String id, String g) {
		// Unlike createOfflineChannel, the importance is fixed at 3 rather than passed in.
		return new NotificationChannel(id, g, 3);
	}

	public static IBinder getEngineBinder(android.app.job.JobServiceEngine binder) {
		return binder.getBinder();
	}

	public static void doNothing() {
	}

	public static String formatIsoDate(LocalDateTime date) {
		// ISO_LOCAL_DATE drops the time of day and keeps only year-month-day.
		return date.format(DateTimeFormatter.ISO_LOCAL_DATE);
	}

	public static Duration getDefaultTimeout() {
		// Thirty minutes; UploadThrottle uses this as its minimum gap between uploads.
		return Duration.ofMinutes(30);
	}

	public static OffsetDateTime toUtcOffset(Instant i) {
		return i.atOffset(ZoneOffset.UTC);
	}

	public static void setColorMode(Configuration c, int mode) {
		c.colorMode = mode;
	}

	public static void hideBadge(NotificationChannel nc) {
		nc.setShowBadge(false);
	}

	public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder bld) {
		bld.detectUnbufferedIo();
	}

	public static void registerNotificationReceiver(Context context, receivers.SystemReceiver receiver, IntentFilter filter) {
		context.registerReceiver(receiver, filter, 4);
	}

	public static void registerInternalReceiver(Context context, EventReceiver receiver, IntentFilter filter) {
		context.registerReceiver(receiver, filter, 4);
	}

	public static void registerExportedReceiver(Context context, EventReceiver receiver, IntentFilter filter) {
		context.registerReceiver(receiver, filter, 4);
	}

	public static VibrationEffect createVibration(long[] in) {
		// A repeat index of -1 plays the timing pattern once instead of looping.
		return VibrationEffect.createWaveform(in, -1);
	}
}
