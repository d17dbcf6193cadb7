// Stand-in for Firebase's LibraryVersionComponent.VersionExtractor<Context> (readable name
// app.context.ContextProvider): reads a library version from the Context.
package app.context;

import android.content.Context;

public interface ContextProvider {
    String extract(Context context);
}
