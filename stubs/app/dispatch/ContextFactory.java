// Stand-in for the component factory lambda of Firebase's LibraryVersionComponent.fromContext (readable name
// app.dispatch.ContextFactory; kind 4 is the only one used): the library version read from the container's Context.
package app.dispatch;

import android.content.Context;

import app.context.ContextProvider;
import app.version.LibraryVersion;

public final class ContextFactory implements O0.e<Object> {
    public final int kind;
    private final String sdkName;
    private final ContextProvider extractor;

    public ContextFactory(int kind, String sdkName, ContextProvider extractor) {
        this.kind = kind;
        this.sdkName = sdkName;
        this.extractor = extractor;
    }

    @Override
    public Object b(S.n_2 container) {
        return new LibraryVersion(sdkName, extractor.extract((Context) container.b(Context.class)));
    }
}
