// Stand-in for play-services-measurement's parcel zzap (consent/app info result): carries the service's answer as text across the service binder.
package ads.measurement;

import android.os.Parcel;

public final class AppInfo extends TextParcel {
    public AppInfo(String value) {
        super(value);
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
