// Stand-in for play-services-measurement's parcel zzbh (EventParcel): carries an event name across the service binder.
package ads.measurement;

import android.os.Parcel;

public final class EventParcel extends TextParcel {
    public EventParcel(String value) {
        super(value);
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
