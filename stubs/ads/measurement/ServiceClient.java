// Stand-in for play-services-measurement's client-type parcel (zzok): which client makes a call.
package ads.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceClient implements Parcelable {
    public final ClientType type;

    private ServiceClient(ClientType type) {
        this.type = type;
    }

    public static ServiceClient forType(ClientType type) {
        return new ServiceClient(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
    }

    public static final Creator<ServiceClient> CREATOR = new Creator<ServiceClient>() {
        @Override
        public ServiceClient createFromParcel(Parcel source) {
            return new ServiceClient(ClientType.values()[source.readInt()]);
        }

        @Override
        public ServiceClient[] newArray(int size) {
            return new ServiceClient[size];
        }
    };
}
