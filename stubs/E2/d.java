// Stand-in for RxJava's CompletableOnSubscribe (obfuscated name E2.d, method subscribe renamed d).
// N2.b(source, 0) runs it through io.reactivex.Completable.create.
package E2;

public interface d {
    void d(N2.a_2 emitter) throws Exception;
}
