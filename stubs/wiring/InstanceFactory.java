// Stand-in for dagger.internal.InstanceFactory (readable name wiring.InstanceFactory): hands out one instance.
package wiring;

public final class InstanceFactory implements Factory {
    public final Object instance;

    /**
     * No null check here, unlike dagger's InstanceFactory.create, which rejects a null instance.
     */
    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
