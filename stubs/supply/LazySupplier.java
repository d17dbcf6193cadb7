// Stand-in for a dagger Provider in datatransport's component (readable name supply.LazySupplier; the scheduler's).
package supply;

import inject.ValueProvider;

public interface LazySupplier extends ValueProvider {
}
