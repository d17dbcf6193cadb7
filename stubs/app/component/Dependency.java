// Stand-in for Firebase components' Dependency (readable name app.component.Dependency): required(Class) is a direct,
// required dependency on the type.
package app.component;

public final class Dependency {
    public final TypeRef<?> type;
    public final int kind;
    public final int injection;

    private Dependency(TypeRef<?> type, int kind, int injection) {
        this.type = type;
        this.kind = kind;
        this.injection = injection;
    }

    public static Dependency required(Class<?> type) {
        return new Dependency(TypeRef.of(type), 1, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Dependency)) {
            return false;
        }
        Dependency other = (Dependency) o;
        return type.equals(other.type) && kind == other.kind && injection == other.injection;
    }

    @Override
    public int hashCode() {
        return (type.hashCode() * 31 + kind) * 31 + injection;
    }
}
