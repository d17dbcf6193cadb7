// Stand-in for play-services-measurement's service-side helper base (zzpg): reaches the service's
// config registry, app storage and utilities.
package ads.measurement;

public abstract class BaseHelper {
    public final ServiceContext service;

    public BaseHelper(ServiceContext service) {
        this.service = service;
    }

    public ConfigRegistry getConfigs() {
        return service.configs;
    }

    public AppStorage getStorage() {
        return service.storage;
    }

    public MeasurementUtils getUtils() {
        return service.utils;
    }
}
