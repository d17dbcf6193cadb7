// Stand-in for play-services-measurement's parcel zzog (TriggerUri): carries a trigger URI across the service binder.
package ads.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public final class TriggerUri implements Parcelable {
    public final String value;

    public TriggerUri(String value) {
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
