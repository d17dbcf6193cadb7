// Stand-in for play-services-measurement's parcel zzbh (EventParcel): carries an event name across the service binder.
package ads.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public final class EventParcel implements Parcelable {
    public final String value;

    public EventParcel(String value) {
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

    public static final Creator<EventParcel> CREATOR = new Creator<EventParcel>() {
        @Override
        public EventParcel createFromParcel(Parcel source) {
            return new EventParcel(source.readString());
        }

        @Override
        public EventParcel[] newArray(int size) {
            return new EventParcel[size];
        }
    };
}
