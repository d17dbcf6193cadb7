// Stand-in for Firebase's qualifier annotation com.google.firebase.annotations.concurrent.Blocking (obfuscated name N0.b).
package N0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface b {
}
