// Stand-in for play-services-measurement's analytics handle (zzaf); these classes only touch it.
package analytics;

public final class Analytics {
}
