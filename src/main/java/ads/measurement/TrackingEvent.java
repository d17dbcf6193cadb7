/*
 * Immutable value holding an event name, its string parameters, the ClientType it came from and an
 * optional payload.
 */
package ads.measurement;

import java.util.Collections;
import java.util.Map;

public final class TrackingEvent {

	public final ClientType origin;
	public final String name;
	public final Map<String, String> params;
	public final com.google.android.gms.internal.measurement.x1_2 payload;

	public TrackingEvent(String s, ClientType cl) {
		// Short form: no parameters, via the shared immutable empty map, and a null payload.
		this(s, Collections.EMPTY_MAP, cl, null);
	}

	public TrackingEvent(String name, Map params, ClientType origin,
			com.google.android.gms.internal.measurement.x1_2 payload) {
		this.name = name;
		// The map is stored as passed, not copied, so later changes by the caller show through.
		this.params = params;
		this.origin = origin;
		this.payload = payload;
	}
}
