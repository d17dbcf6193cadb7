// Stand-in for two merged ads-SDK classes: kind 0 is the QueryInfo generator (no ad server here, so
// it reports a failure to the listener); field z is ExoPlayer's FLAC seek table (sample numbers).
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.listener.EventListener;

public final class hc {
    public final int kind;
    public final Context context;
    public final Object config;
    public long[] z;

    public hc(int kind, Context context, Object config) {
        this.kind = kind;
        this.context = context;
        this.config = config;
    }

    public void t(EventListener listener) {
        listener.onMessage("Ad services are not available.");
    }
}
