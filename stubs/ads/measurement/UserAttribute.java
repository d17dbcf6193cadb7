// Stand-in for play-services-measurement's parcel zzqb (UserAttributeParcel): carries a user property name across the service binder.
package ads.measurement;

import android.os.Parcel;

public final class UserAttribute extends TextParcel {
    public UserAttribute(String value) {
        super(value);
    }

    public static final Creator<UserAttribute> CREATOR = new Creator<UserAttribute>() {
        @Override
        public UserAttribute createFromParcel(Parcel source) {
            return new UserAttribute(source.readString());
        }

        @Override
        public UserAttribute[] newArray(int size) {
            return new UserAttribute[size];
        }
    };
}
