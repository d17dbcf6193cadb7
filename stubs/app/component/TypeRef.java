// Stand-in for Firebase components' Qualified<T> (readable name app.component.TypeRef; obfuscated O0.r_2): a type with
// a qualifier annotation; of(Class) is Qualified.unqualified.
package app.component;

import java.lang.annotation.Annotation;

public final class TypeRef<T> {
    private @interface Unqualified {
    }

    public final Class<? extends Annotation> qualifier;
    public final Class<T> type;

    public TypeRef(Class<? extends Annotation> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static <T> TypeRef<T> of(Class<T> type) {
        return new TypeRef<>(Unqualified.class, type);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TypeRef)) {
            return false;
        }
        TypeRef<?> other = (TypeRef<?>) o;
        return type.equals(other.type) && qualifier.equals(other.qualifier);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + qualifier.hashCode();
    }

    @Override
    public String toString() {
        return qualifier == Unqualified.class ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }
}
