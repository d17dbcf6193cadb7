// Stand-in for play-services-measurement's parcel zzai (ConditionalUserPropertyParcel): carries a conditional property name across the service binder.
package ads.measurement;

import android.os.Parcel;

public final class ItemListener extends TextParcel {
    public ItemListener(String value) {
        super(value);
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
