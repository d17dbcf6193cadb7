// Stand-in for play-services-measurement's background check holder (zzpa, kind 6): the screen
// tracker it belongs to and the idle check posted by the last pause.
package base;

public final class IdleChecker {
    public final Object owner;
    public final int kind;
    public Object pendingTask;

    public IdleChecker(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
