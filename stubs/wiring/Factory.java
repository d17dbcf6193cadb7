// Stand-in for dagger.internal.Factory (readable name wiring.Factory): a Provider.
package wiring;

import inject.ValueProvider;

public interface Factory extends ValueProvider {
}
