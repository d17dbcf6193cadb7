// Stand-in for play-services-measurement's consent source (zzjg): y is the code character.
package C0;

public enum k {
    UNSET('0'),
    MANIFEST('3'),
    INITIALIZATION('4'),
    API('5'),
    TCF('7');

    public final char y;

    k(char y) {
        this.y = y;
    }
}
