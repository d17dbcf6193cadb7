/*
 * Supplies the analytics, clock, Android context, logger and task executor that tasks such as
 * ScheduledTask are built with.
 */
package ads.measurement;

import android.content.Context;

import analytics.Analytics;
import util.Clock;

public interface ComponentProvider {
    Analytics getAnalytics();

    Clock getClock();

    Context getContext();

    Logger getLogger();

    TaskExecutor getTaskExecutor();
}
