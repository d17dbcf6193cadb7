// Stand-in for datatransport's WallTimeClock (kind 4): wall-clock time.
package ads.measurement;

public final class TimeSource {
    public final int kind;

    public TimeSource(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return System.currentTimeMillis();
    }
}
