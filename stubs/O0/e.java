// Stand-in for Firebase components' ComponentFactory (obfuscated name O0.e): builds a component from its container.
package O0;

public interface e<T> {
    T b(S.n_2 container);
}
