// Stand-in for play-services-measurement's consent code parser (zzjk): '+' policy, '0' denied,
// '1' granted, anything else uninitialized.
package C0;

public final class O0_2 {
    private O0_2() {
    }

    public static Q0_2 e(char c) {
        switch (c) {
            case '+':
                return Q0_2.POLICY;
            case '0':
                return Q0_2.DENIED;
            case '1':
                return Q0_2.GRANTED;
            default:
                return Q0_2.UNINITIALIZED;
        }
    }
}
