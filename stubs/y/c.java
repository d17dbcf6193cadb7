// Stand-in for datatransport CCT's CctTransportBackend (obfuscated name y.c): its JSON data encoder (a, whose z is
// the JsonDataEncoderBuilder configuration) and read timeout (g). Sending is ActionDispatcher.send.
package y;

import T0.d;

public final class c {
    public static final class DataEncoder {
        public final d z;

        public DataEncoder(d config) {
            this.z = config;
        }
    }

    public final DataEncoder a;
    public final int g;

    public c(d encoderConfig, int readTimeout) {
        this.a = new DataEncoder(encoderConfig);
        this.g = readTimeout;
    }
}
