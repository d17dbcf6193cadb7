// Stand-in for Firebase's qualifier annotation com.google.firebase.annotations.concurrent.UiThread (obfuscated name N0.d).
package N0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface d {
}
