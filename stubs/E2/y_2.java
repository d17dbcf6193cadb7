// Stand-in for RxJava's SingleOnSubscribe (obfuscated name E2.y_2). Run it on a real emitter with
// io.reactivex.Single.create(e -> source.subscribe(new R2.a_2<>(e))).
package E2;

public interface y_2<T> {
    void subscribe(w_2<T> emitter) throws Exception;
}
