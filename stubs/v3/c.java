// Stand-in for the group-values list of Kotlin's kotlin.text.MatchResult (obfuscated name v3.c); hands on to it.
package v3;

import java.util.AbstractList;
import java.util.List;

public final class c extends AbstractList<String> {
    private final List<String> values;

    public c(List<String> values) {
        this.values = values;
    }

    @Override
    public String get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }
}
