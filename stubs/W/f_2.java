// Stand-in for the ads SDK's network-request body writer (writes a JSON "params" object).
package W;

import android.util.JsonWriter;

import java.io.IOException;

public interface f_2 {
    void d(JsonWriter writer) throws IOException;
}
