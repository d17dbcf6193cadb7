// Stand-in for GMS tasks' OnCanceledListener.
package F0;

public interface f_2 {
    void a();
}
