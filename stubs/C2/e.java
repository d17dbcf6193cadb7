// Stand-in for FreeMarker's freemarker.template.Configuration static members (obfuscated name C2.e);
// H0 and G0 are constants of that class that these files do not identify.
package C2;

public class e {
    public static final Object H0 = new Object();
    public static final Object G0 = new Object();
}
