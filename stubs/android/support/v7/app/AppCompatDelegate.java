// Replacement for the support library's AppCompatDelegate, which no registry here serves: only
// the member that the app calls. Platform vector drawables need no compat loading from API 26 on.
package android.support.v7.app;

public class AppCompatDelegate {

    private static boolean compatVectorFromResourcesEnabled;

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        compatVectorFromResourcesEnabled = enabled;
    }
}
