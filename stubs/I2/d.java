// Stand-in for RxJava's Function (obfuscated name I2.d); it is io.reactivex.functions.Function.
package I2;

public interface d<T, R> extends io.reactivex.functions.Function<T, R> {
}
