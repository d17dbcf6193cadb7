// Stand-in for play-services-measurement's parcel zzaf (default-event-parameters listener parcel): carries a listener id across the service binder.
package ads.measurement;

import android.os.Parcel;

public final class EventListener extends TextParcel {
    public EventListener(String value) {
        super(value);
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
