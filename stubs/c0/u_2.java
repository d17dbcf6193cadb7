// Stand-in for an ads-SDK future result type; only used in a cast.
package c0;

public class u_2 {
}
