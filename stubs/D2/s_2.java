// Stand-in for FreeMarker's NullArgumentException.check (obfuscated name D2.s_2); hands on to it.
package D2;

import freemarker.template.utility.NullArgumentException;

public final class s_2 {
    private s_2() {
    }

    public static void b(Object argumentValue, String argumentName) {
        NullArgumentException.check(argumentName, argumentValue);
    }
}
