// Stand-in for FreeMarker's freemarker.template.Version (obfuscated name C2.x0_2; F = intValue()); hands on to it.
package C2;

import freemarker.template.Version;

public final class x0_2 {
    public final Version version;
    public final int F;

    public x0_2(Version version) {
        this.version = version;
        this.F = version.intValue();
    }

    @Override
    public String toString() {
        return version.toString();
    }
}
