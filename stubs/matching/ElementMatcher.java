// Stand-in for jsoup's org.jsoup.select.Evaluator (matches(root, element)); hands on to it.
package matching;

import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

public class ElementMatcher {
    public final Evaluator evaluator;

    public ElementMatcher(Evaluator evaluator) {
        this.evaluator = evaluator;
    }

    public boolean matches(Element root, Element element) {
        return evaluator.matches(root, element);
    }
}
