// Stand-in for jsoup's org.jsoup.parser.HtmlTreeBuilder; hands on to Parser.htmlParser().
package parsing;

import org.jsoup.parser.Parser;

public class HtmlTreeParser extends TreeParser {
    public HtmlTreeParser() {
        super(Parser.htmlParser());
    }
}
