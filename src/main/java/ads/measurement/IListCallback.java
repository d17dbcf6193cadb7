/*
 * Binder callback that receives a results list; fetchEvents takes one to deliver its data.
 */
package ads.measurement;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IListCallback extends IInterface {
    void onResult(List results) throws RemoteException;
}
