// Stand-in for Play Billing's shaded datatransport Transformer (zzcm); only used as a parameter type.
package com.android.billingclient.api;

public interface zzcm {
}
