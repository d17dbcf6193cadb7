// Stand-in for datatransport CCT's BatchedLogRequest (obfuscated name z.i_2): the list of log requests sent in one
// batch; the JSON encoder writes it through the object encoder registered for this class.
package z;

import java.util.List;

public final class i_2 {
    public final List<Object> logRequests;

    public i_2(List<Object> logRequests) {
        this.logRequests = logRequests;
    }
}
