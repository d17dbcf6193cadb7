// Stand-in for the ads SDK's LMD overlay JavaScript bridge: z the debug URL, A the overlay handle,
// y whether it is open; c(event, params) records the event sent to the page.
package U;

import java.util.HashMap;
import java.util.Map;

public class r_2 {
    public String z;
    public Object A;
    public boolean y;
    public String lastEvent;
    public Map<String, String> lastParams;

    public void c(String event, HashMap params) {
        lastEvent = event;
        lastParams = params;
    }
}
