// Stand-in for jsoup's org.jsoup.parser.ParseErrorList (its constructor is package-private): a list of parse
// errors holding at most maxSize entries (0 = no tracking).
package parsing;

import java.util.ArrayList;
import org.jsoup.parser.ParseError;

public class ErrorList extends ArrayList<ParseError> {
    public final int maxSize;

    public ErrorList(int maxSize) {
        super(maxSize);
        this.maxSize = maxSize;
    }
}
