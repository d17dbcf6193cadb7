// Stand-in for play-services-measurement's parcel zzog (TriggerUri): carries a trigger URI across the service binder.
package ads.measurement;

import android.os.Parcel;

public final class TriggerUri extends TextParcel {
    public TriggerUri(String value) {
        super(value);
    }

    public static final Creator<TriggerUri> CREATOR = new Creator<TriggerUri>() {
        @Override
        public TriggerUri createFromParcel(Parcel source) {
            return new TriggerUri(source.readString());
        }

        @Override
        public TriggerUri[] newArray(int size) {
            return new TriggerUri[size];
        }
    };
}
