// Stand-in for RxJava's Consumer (obfuscated name I2.c); it is io.reactivex.functions.Consumer.
package I2;

public interface c<T> extends io.reactivex.functions.Consumer<T> {
}
