// Stand-in for Firebase's qualifier annotation com.google.firebase.annotations.concurrent.Background (obfuscated name N0.a_2).
package N0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface a_2 {
}
