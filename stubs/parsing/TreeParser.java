// Stand-in for jsoup's org.jsoup.parser.TreeBuilder (parse, defaultSettings); hands on to the jsoup Parser it holds.
package parsing;

import app.util.TaskHolder;
import java.io.Reader;
import org.jsoup.nodes.Document;
import org.jsoup.parser.ParseSettings;
import org.jsoup.parser.Parser;

public abstract class TreeParser {
    public final Parser parser;

    protected TreeParser(Parser parser) {
        this.parser = parser;
    }

    public Document parse(Reader input, String baseUri, TaskHolder holder) {
        return parser.parseInput(input, baseUri);
    }

    public ParseSettings defaultSettings() {
        return parser.settings();
    }
}
