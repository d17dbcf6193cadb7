// Stand-in for a dagger Provider in datatransport's component (readable name provide.Source; the event store's).
package provide;

import inject.ValueProvider;

public interface Source extends ValueProvider {
}
