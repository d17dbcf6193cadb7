// Stand-in for play-services-measurement's parcel zzap (consent/app info result): carries the service's answer as text across the service binder.
package ads.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppInfo implements Parcelable {
    public final String value;

    public AppInfo(String value) {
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

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source.readString());
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
