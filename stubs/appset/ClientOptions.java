// Stand-in for play-services-appset's client options: the config object the client keeps.
package appset;

public final class ClientOptions {
    public final Object config;

    public ClientOptions(Object config) {
        this.config = config;
    }
}
