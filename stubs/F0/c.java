// Stand-in for GMS tasks' OnFailureListener.
package F0;

public interface c {
    void m(Exception exception);
}
