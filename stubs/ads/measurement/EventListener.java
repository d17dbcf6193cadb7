// Stand-in for play-services-measurement's parcel zzaf (default-event-parameters listener parcel): carries a listener id across the service binder.
package ads.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public final class EventListener implements Parcelable {
    public final String value;

    public EventListener(String value) {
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

    public static final Creator<EventListener> CREATOR = new Creator<EventListener>() {
        @Override
        public EventListener createFromParcel(Parcel source) {
            return new EventListener(source.readString());
        }

        @Override
        public EventListener[] newArray(int size) {
            return new EventListener[size];
        }
    };
}
