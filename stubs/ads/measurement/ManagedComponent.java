// Stand-in for play-services-measurement's base component (zzjc): holds the MeasurementContext that
// every component reads its services from. BaseComponent was the same class under a second name.
package ads.measurement;

public abstract class ManagedComponent {
    public final MeasurementContext context;

    public ManagedComponent(MeasurementContext context) {
        this.context = context;
    }
}
