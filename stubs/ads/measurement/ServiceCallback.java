// Stand-in for play-services-measurement's service callback binder interface (zzgf).
package ads.measurement;

import android.os.IInterface;

public interface ServiceCallback extends IInterface {
}
