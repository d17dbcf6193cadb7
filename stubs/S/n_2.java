// Stand-in for Firebase components' ComponentContainer (obfuscated name S.n_2): get, setOf, getProvider, get(Qualified).
package S;

import java.util.Set;

import app.component.TypeRef;
import inject.ValueProvider;

public interface n_2 {
    Object b(Class<?> type);

    Set<?> c(TypeRef<?> type);

    ValueProvider d(Class<?> type);

    Object i(TypeRef<?> type);
}
