// Stand-in for RxJava's BackpressureStrategy (obfuscated name E2.a_2); only the constant the code names.
// androidx.paging.RxPagedListBuilder (stand-in) maps it to io.reactivex.BackpressureStrategy by name.
package E2;

public enum a_2 {
    LATEST
}
