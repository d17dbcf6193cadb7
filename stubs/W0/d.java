// Stand-in for Firebase's HeartBeatConsumer marker interface (obfuscated name W0.d).
package W0;

public interface d {
}
