/*
 * Holds a single permission name string constant for the status bar.
 */
package easy.touch.assistivetouch;

public final class Manifest {
    
    public static final class permission {
        public static final String STATUS_BAR = "android.permission.STATUS_BAR";
    }
}
