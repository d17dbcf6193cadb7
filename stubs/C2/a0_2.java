// Stand-in for FreeMarker's freemarker.template.TemplateException (obfuscated name C2.a0_2;
// d/e = printStandardStackTrace); hands on to it.
package C2;

import freemarker.core.Environment;
import freemarker.template.TemplateException;
import java.io.PrintStream;
import java.io.PrintWriter;

public class a0_2 extends TemplateException {
    public a0_2(String description, Exception cause, Environment env) {
        super(description, cause, env);
    }

    public void d(PrintStream ps) {
        printStandardStackTrace(ps);
    }

    public void e(PrintWriter pw) {
        printStandardStackTrace(pw);
    }
}
