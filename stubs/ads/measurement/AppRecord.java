// Stand-in for play-services-measurement's stored app row (zzh): the app's token.
package ads.measurement;

public final class AppRecord {
    private final String appToken;

    public AppRecord(String appToken) {
        this.appToken = appToken;
    }

    public String getAppToken() {
        return appToken;
    }
}
