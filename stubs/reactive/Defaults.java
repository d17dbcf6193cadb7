// Stand-in for RxJava's Flowable.bufferSize() (readable name reactive.Defaults; E2.f_2.y is the same value).
package reactive;

public final class Defaults {
    public static final int bufferSize = io.reactivex.Flowable.bufferSize();
}
