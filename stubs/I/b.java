// Stand-in for datatransport's SynchronizationGuard.CriticalSection (obfuscated name I.b).
package I;

public interface b<T> {
    T execute();
}
