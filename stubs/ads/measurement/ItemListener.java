// Stand-in for play-services-measurement's parcel zzai (ConditionalUserPropertyParcel): carries a conditional property name across the service binder.
package ads.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemListener implements Parcelable {
    public final String value;

    public ItemListener(String value) {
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

    public static final Creator<ItemListener> CREATOR = new Creator<ItemListener>() {
        @Override
        public ItemListener createFromParcel(Parcel source) {
            return new ItemListener(source.readString());
        }

        @Override
        public ItemListener[] newArray(int size) {
            return new ItemListener[size];
        }
    };
}
