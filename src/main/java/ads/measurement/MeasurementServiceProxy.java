/*
 * Client side of the measurement service. Each method writes its arguments into a Parcel obtained
 * from O(), in a fixed order, and sends it with a fixed code. Methods without a result go through
 * A1. Methods with a result go through u1, read the reply Parcel, recycle it and return what was
 * read. A Parcel is read back by position, so each method's write order and code must match what
 * the service side reads.
 */
package ads.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.J5;
import com.google.android.gms.internal.measurement.F_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends J5 implements IMeasurementService {
    public MeasurementServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 1);
    }

    @Override
    public final void beginCollection(PendingTask task) {
        Parcel data = this.O();
        F_2.c(data, task);
        this.A1(data, 4);
    }

    @Override
    public final void setConditionalProperty(UserAttribute attribute, PendingTask task) {
        Parcel data = this.O();
        // The attribute is written before the task; swapping these lines would make the service
        // read each into the other's slot.
        F_2.c(data, attribute);
        F_2.c(data, task);
        this.A1(data, 2);
    }

    @Override
    public final void connect(PendingTask task) {
        Parcel data = this.O();
        F_2.c(data, task);
        this.A1(data, 6);
    }

    @Override
    public final void disconnect(PendingTask task) {
        Parcel data = this.O();
        F_2.c(data, task);
        this.A1(data, 25);
    }

    @Override
    public final AppInfo fetchAppInfo(PendingTask task) {
        Parcel data = this.O();
        F_2.c(data, task);
        Parcel reply = this.u1(data, 21);
        AppInfo info = (AppInfo) F_2.a(reply, AppInfo.CREATOR);
        // The reply is recycled only after the AppInfo has been read, because a recycled Parcel
        // may be reused.
        reply.recycle();
        return info;
    }

    @Override
    public final void resetData(PendingTask task) {
        Parcel data = this.O();
        F_2.c(data, task);
        this.A1(data, 27);
    }

    @Override
    public final void setConsent(PendingTask task, Bundle consent) {
        Parcel data = this.O();
        // Consent is written first and the task second, the reverse of most methods here.
        F_2.c(data, consent);
        F_2.c(data, task);
        this.A1(data, 19);
    }

    @Override
    public final void startSession(PendingTask task) {
        Parcel data = this.O();
        F_2.c(data, task);
        this.A1(data, 20);
    }

    @Override
    public final void endSession(PendingTask task) {
        Parcel data = this.O();
        F_2.c(data, task);
        this.A1(data, 26);
    }

    @Override
    public final void registerListener(PendingTask task, EventListener listener) {
        Parcel data = this.O();
        F_2.c(data, task);
        F_2.c(data, listener);
        this.A1(data, 30);
    }

    @Override
    public final void setEventListener(PendingTask task, ServiceClient client, ServiceCallback callback) {
        Parcel data = this.O();
        F_2.c(data, task);
        F_2.c(data, client);
        // The callback is written with F_2.b, while the parcelable arguments are written with
        // F_2.c.
        F_2.b(data, callback);
        this.A1(data, 29);
    }

    @Override
    public final List getUserPropertiesFiltered(String origin, String prefix, boolean includeAll, PendingTask task) {
        Parcel data = this.O();
        data.writeString(origin);
        data.writeString(prefix);
        ClassLoader classLoader = F_2.a;
        // The boolean is sent as an int, 1 for true and 0 for false.
        data.writeInt(includeAll ? 1 : 0);
        F_2.c(data, task);
        Parcel reply = this.u1(data, 14);
        // Each entry is rebuilt with UserAttribute.CREATOR; createTypedArrayList returns null
        // instead of a list when a null list was written.
        ArrayList list = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final List getUserProperties(String appId, String origin, String prefix, boolean includeAll) {
        Parcel data = this.O();
        data.writeString(appId);
        data.writeString(origin);
        data.writeString(prefix);
        ClassLoader classLoader = F_2.a;
        data.writeInt(includeAll ? 1 : 0);
        Parcel reply = this.u1(data, 15);
        ArrayList list = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final List getConditionalProperties(String origin, String prefix, PendingTask task) {
        Parcel data = this.O();
        data.writeString(origin);
        data.writeString(prefix);
        F_2.c(data, task);
        Parcel reply = this.u1(data, 16);
        // Conditional properties come back as ItemListener entries, the same type that uploadEvent
        // sends.
        ArrayList list = reply.createTypedArrayList(ItemListener.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final List getConditionalPropertiesDefault(String appId, String origin, String prefix) {
        Parcel data = this.O();
        data.writeString(appId);
        data.writeString(origin);
        data.writeString(prefix);
        Parcel reply = this.u1(data, 17);
        ArrayList list = reply.createTypedArrayList(ItemListener.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void clearConditionalProperties(PendingTask task) {
        Parcel data = this.O();
        F_2.c(data, task);
        this.A1(data, 18);
    }

    @Override
    public final String getAppInstanceId(PendingTask task) {
        Parcel data = this.O();
        F_2.c(data, task);
        Parcel reply = this.u1(data, 11);
        // readString returns null when the service wrote a null string.
        String instanceId = reply.readString();
        reply.recycle();
        return instanceId;
    }

    @Override
    public final List getTriggerUris(PendingTask task, Bundle options) {
        Parcel data = this.O();
        F_2.c(data, task);
        F_2.c(data, options);
        Parcel reply = this.u1(data, 24);
        ArrayList list = reply.createTypedArrayList(TriggerUri.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void logEvent(long time, String name, String value, String origin) {
        Parcel data = this.O();
        // This is the only call here that writes a long and no PendingTask; the four values go out
        // in parameter order.
        data.writeLong(time);
        data.writeString(name);
        data.writeString(value);
        data.writeString(origin);
        this.A1(data, 10);
    }

    @Override
    public final void uploadBatch(EventParcel event, PendingTask task) {
        Parcel data = this.O();
        F_2.c(data, event);
        F_2.c(data, task);
        this.A1(data, 1);
    }

    @Override
    public final void uploadEvent(ItemListener item, PendingTask task) {
        Parcel data = this.O();
        F_2.c(data, item);
        F_2.c(data, task);
        this.A1(data, 12);
    }

    @Override
    public final void fetchEvents(PendingTask task, Bundle options, IListCallback callback) {
        Parcel data = this.O();
        F_2.c(data, task);
        F_2.c(data, options);
        // The transaction reads no reply, because results arrive later through the callback.
        F_2.b(data, callback);
        this.A1(data, 31);
    }

    @Override
    public final byte[] batchEvents(EventParcel event, String appId) {
        Parcel data = this.O();
        F_2.c(data, event);
        data.writeString(appId);
        Parcel reply = this.u1(data, 9);
        // The bytes are read into a new array before the reply is recycled.
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }
}
