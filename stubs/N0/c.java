// Stand-in for Firebase's qualifier annotation com.google.firebase.annotations.concurrent.Lightweight (obfuscated name N0.c).
package N0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface c {
}
