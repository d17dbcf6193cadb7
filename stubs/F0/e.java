// Stand-in for GMS tasks' OnSuccessListener.
package F0;

public interface e {
    void c(Object result);
}
