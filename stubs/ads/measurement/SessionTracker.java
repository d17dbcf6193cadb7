// Stand-in for play-services-measurement's session tracker (zzpb): hands on to the session role
// of EventDispatcher (its K1_2 kind), which holds the session logic.
package ads.measurement;

import app.version.EventDispatcher;

public final class SessionTracker {
    public final EventDispatcher session;

    public SessionTracker(EventDispatcher session) {
        this.session = session;
    }

    public void updateSession(long time) {
        session.updateSession(time);
    }
}
