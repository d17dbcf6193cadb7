// Stand-in for FreeMarker's _TemplateAPI.VERSION_INT_2_3_0 (obfuscated name C2.A0_2); hands on to _VersionInts.
package C2;

public final class A0_2 {
    public static final int a = freemarker.template._VersionInts.V_2_3_0;

    private A0_2() {
    }
}
