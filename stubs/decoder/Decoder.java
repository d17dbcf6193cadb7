// Stand-in for the code-scanner library's Decoder (com.budiyev.android.codescanner, not served by any
// registry): holds the ZXing reader, the queued frame and the result callback, and runs the app's
// decode loop (workers.BackgroundWorker) on the "cs-decoder" thread. States: 1 initialized,
// 2 waiting, 3 decoding, 4 decoded, 5 stopped.
package decoder;

import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import workers.BackgroundWorker;

public final class Decoder {
    /** Told of each state change; returning false refuses a decoded result. */
    public interface StateListener {
        boolean onStateChanged(int state);
    }

    public final Object lock = new Object();
    public final MultiFormatReader reader = new MultiFormatReader();
    public volatile DecodeTask task;
    public volatile DecodeCallback callback;
    private final StateListener stateListener;
    private final BackgroundWorker thread;
    private volatile int state = 1;

    public Decoder(StateListener stateListener, List<com.google.zxing.BarcodeFormat> formats, DecodeCallback callback) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
        this.stateListener = stateListener;
        this.callback = callback;
        thread = new BackgroundWorker(this);
    }

    public static boolean setState(Decoder decoder, int state) {
        decoder.state = state;
        // There is no null check, so a Decoder built with a null listener throws here; the
        // library's Decoder treats a missing listener as accepting the result.
        return decoder.stateListener.onStateChanged(state);
    }

    public int getState() {
        return state;
    }

    /** Queues a frame; a newer frame replaces one not yet taken. */
    public void decode(DecodeTask newTask) {
        synchronized (lock) {
            if (state != 5) {
                task = newTask;
                lock.notify();
            }
        }
    }

    public void start() {
        thread.start();
    }

    public void shutdown() {
        thread.interrupt();
        task = null;
    }
}
