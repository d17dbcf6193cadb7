// Stand-in for Kotlin's kotlin.text.MatchResult (obfuscated name v3.d; a() = groupValues); hands on to it.
package v3;

import kotlin.text.MatchResult;

public final class d {
    public final MatchResult match;

    public d(MatchResult match) {
        this.match = match;
    }

    public c a() {
        return new c(match.getGroupValues());
    }
}
