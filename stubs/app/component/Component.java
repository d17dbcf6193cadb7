// Stand-in for Firebase components' Component<T> (readable name app.component.Component): name, provided interfaces,
// dependencies, instantiation, type, factory and published events.
package app.component;

import java.util.Collections;
import java.util.Set;

public final class Component<T> {
    public final String name;
    public final Set<TypeRef<?>> providedInterfaces;
    public final Set<Dependency> dependencies;
    public final int instantiation;
    public final int type;
    public final O0.e<?> factory;
    public final Set<Class<?>> publishedEvents;

    /**
     * This stub builds the component directly, while Firebase's Component has a private
     * constructor and is made through Component.builder().
     */
    public Component(String name, Set<? extends TypeRef<?>> providedInterfaces, Set<Dependency> dependencies,
                     int instantiation, int type, O0.e<?> factory, Set<Class<?>> publishedEvents) {
        this.name = name;
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = Collections.unmodifiableSet(publishedEvents);
    }
}
