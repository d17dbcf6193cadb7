// Stand-in for play-services-measurement's parcel zzr (AppMetadata): carries the app id of a call across the service binder.
package ads.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public final class PendingTask implements Parcelable {
    public final String value;

    public PendingTask(String value) {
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

    public static final Creator<PendingTask> CREATOR = new Creator<PendingTask>() {
        @Override
        public PendingTask createFromParcel(Parcel source) {
            return new PendingTask(source.readString());
        }

        @Override
        public PendingTask[] newArray(int size) {
            return new PendingTask[size];
        }
    };
}
