// Stand-in for GMS common's GoogleApi.Settings (DEFAULT_SETTINGS).
package api;

public final class ApiSettings {
    public static final ApiSettings DEFAULT = new ApiSettings();

    private ApiSettings() {
    }
}
