/*
 * Operations on the measurement service; MeasurementServiceProxy turns each into one Binder
 * transaction. Most calls carry a PendingTask. logEvent, getUserProperties,
 * getConditionalPropertiesDefault and batchEvents are the only ones without it and take plain
 * strings instead.
 */
package ads.measurement;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IMeasurementService extends IInterface {
    void beginCollection(PendingTask task);
    void setEventListener(PendingTask task, ServiceClient client, ServiceCallback callback);
    void connect(PendingTask task);
    void disconnect(PendingTask task);
    AppInfo fetchAppInfo(PendingTask task);
    void resetData(PendingTask task);
    void setConsent(PendingTask task, Bundle consent);
    void startSession(PendingTask task);
    void endSession(PendingTask task);

    /**
     * Results come back through the callback rather than as a return value.
     */
    void fetchEvents(PendingTask task, Bundle options, IListCallback callback);
    void logEvent(long time, String name, String value, String origin);
    void uploadEvent(ItemListener item, PendingTask task);
    void uploadBatch(EventParcel event, PendingTask task);
    byte[] batchEvents(EventParcel event, String appId);

    String getAppInstanceId(PendingTask task);
    List getUserProperties(String appId, String origin, String prefix, boolean includeAll);
    List getUserPropertiesFiltered(String origin, String prefix, boolean includeAll, PendingTask task);
    void setConditionalProperty(UserAttribute attribute, PendingTask task);
    void clearConditionalProperties(PendingTask task);
    List getConditionalProperties(String origin, String prefix, PendingTask task);
    List getConditionalPropertiesDefault(String appId, String origin, String prefix);
    List getTriggerUris(PendingTask task, Bundle options);

    void registerListener(PendingTask task, EventListener listener);
}
