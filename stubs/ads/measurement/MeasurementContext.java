// Stand-in for play-services-measurement's service host (zzic): owns the components and services
// that measurement classes read. Nothing here talks to a server.
package ads.measurement;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import analytics.Analytics;
import app.version.EventDispatcher;
import util.Clock;

public class MeasurementContext implements ComponentProvider {
    public final Context context;
    public final MeasurementStore store = new MeasurementStore();
    public final Clock clock = new Clock();
    public SessionTracker sessionTracker;
    public int componentCount;
    public final AtomicInteger initCount = new AtomicInteger();
    public boolean analyticsEnabled = true;

    private final Analytics analytics = new Analytics();
    private final Logger logger = new Logger("FA");
    private final TaskExecutor taskExecutor = new TaskExecutor();
    private final PreferenceStore preferenceStore = new PreferenceStore();
    private final EventManager eventManager;
    private final ParamsBuilder paramsBuilder = new ParamsBuilder();
    private final Identity identity;
    private final Dispatcher dispatcher;

    public MeasurementContext(Context context) {
        this.context = context;
        this.identity = new Identity(context.getPackageName());
        this.eventManager = new EventManager(logger);
        this.dispatcher = new Dispatcher(this);
        this.sessionTracker = new SessionTracker(
                new EventDispatcher(new C0.K1_2(new C0.z0(context)), 8));
    }

    /** Throws when a component was never created. */
    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public Identity getIdentity() {
        return identity;
    }

    public Dispatcher getWorker() {
        return dispatcher;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    public ParamsBuilder getParamsBuilder() {
        return paramsBuilder;
    }

    @Override
    public Analytics getAnalytics() {
        return analytics;
    }

    @Override
    public Clock getClock() {
        return clock;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public TaskExecutor getTaskExecutor() {
        return taskExecutor;
    }

    /** The app this measurement instance records for. */
    public static final class Identity {
        private final String appId;

        public Identity(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }
}
