// Base of the measurement service's Parcelable stand-ins below (AppInfo, EventListener, EventParcel, ItemListener,
// PendingTask, TriggerUri, UserAttribute): each carries the service's answer as text across the binder.
package ads.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class TextParcel implements Parcelable {
    public final String value;

    protected TextParcel(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
