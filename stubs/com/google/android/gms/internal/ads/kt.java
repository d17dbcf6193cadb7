// Stand-in for the ads SDK's network timing listener.
package com.google.android.gms.internal.ads;

public interface kt {
    void b(int code, long startMillis);
    void e(String url, int code, long startMillis);
}
