// Stand-in for play-services-measurement's event payload proto; only used as a field type.
package com.google.android.gms.internal.measurement;

public final class x1_2 {
}
