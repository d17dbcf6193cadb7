// Stand-in for javax.inject.Provider as datatransport's dagger code uses it (readable name inject.ValueProvider).
package inject;

public interface ValueProvider {
    Object get();
}
