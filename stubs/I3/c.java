// Stand-in for jsoup's DataUtil.parseInputStream (obfuscated name I3.c); hands on to
// org.jsoup.helper.DataUtil.load with the jsoup Parser behind the TaskHolder (kind 10, jsoup Parser role).
package I3;

import app.util.TaskHolder;
import java.io.IOException;
import java.io.InputStream;
import org.jsoup.helper.DataUtil;
import org.jsoup.nodes.Document;
import parsing.TreeParser;

public final class c {
    private c() {
    }

    public static Document c(InputStream input, String charsetName, String baseUri, TaskHolder parser) throws IOException {
        return DataUtil.load(input, charsetName, baseUri, ((TreeParser) parser.first).parser);
    }
}
