// Stand-in for two classes R8 merged under the obfuscated name pd: kind 2 is datatransport's ClientMetrics.Builder
// (window z, log source metrics A, global metrics B, app namespace C); the other kind is the dagger
// WorkInitializer_Factory, whose get() builds a WorkInitializer (upload.WorkStarter) from its providers.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

import H.h_2;
import inject.ValueProvider;
import upload.JobPlanner;
import upload.WorkStarter;

public final class pd implements ValueProvider {
    public final int kind;
    public Object z;
    public ArrayList<Object> A;
    public Object B;
    public String C;
    private ValueProvider store;
    private ValueProvider scheduler;
    private ValueProvider guard;

    public pd(int kind) {
        this.kind = kind;
    }

    public pd(ValueProvider store, ValueProvider scheduler, ValueProvider guard) {
        this.kind = 0;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }

    @Override
    public Object get() {
        return new WorkStarter((h_2) store.get(), (JobPlanner) scheduler.get(), (h_2) guard.get());
    }
}
