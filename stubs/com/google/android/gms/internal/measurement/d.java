// Stand-in for play-services-measurement's event proto (zzab): a name and its params, cloned deep.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;

public final class d implements Cloneable {
    public String name;
    public long timestamp;
    public HashMap<String, Object> params = new HashMap<>();

    @Override
    public Object clone() throws CloneNotSupportedException {
        d copy = (d) super.clone();
        copy.params = new HashMap<>(params);
        return copy;
    }
}
