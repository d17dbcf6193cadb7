// Stand-in for RxJava's SingleEmitter interface (obfuscated name E2.w_2). The code downcasts it to R2.a_2
// (which hands on to io.reactivex.SingleEmitter), so it declares nothing itself.
package E2;

public interface w_2<T> {
}
