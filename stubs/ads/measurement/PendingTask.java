// Stand-in for play-services-measurement's parcel zzr (AppMetadata): carries the app id of a call across the service binder.
package ads.measurement;

import android.os.Parcel;

public final class PendingTask extends TextParcel {
    public PendingTask(String value) {
        super(value);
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
