// Stand-in for play-services-measurement's client-side event interceptor interface (zzkm).
package C0;

import android.os.Bundle;

public interface k2 {
    void B(String origin, String name, Bundle extras);
}
