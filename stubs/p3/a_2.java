// Stand-in for Kotlin's kotlin.jvm.internal.markers.KMappedMarker (obfuscated name p3.a_2); hands on to it.
package p3;

public interface a_2 extends kotlin.jvm.internal.markers.KMappedMarker {
}
