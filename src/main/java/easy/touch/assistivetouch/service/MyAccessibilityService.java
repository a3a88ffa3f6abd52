/*
 * Accessibility service that maps four action strings sent with a start intent (back, power
 * dialog, notification shade and quick settings) to performGlobalAction, and shows a toast instead
 * when the device's API level is below the one each action needs. Creation, connection, events and
 * interrupts are only logged, and onDestroy and onUnbind only delegate to the superclass, so all
 * of its behaviour comes from start intents.
 */
package easy.touch.assistivetouch.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

public class MyAccessibilityService extends AccessibilityService {
    public static final String TAG = "MyAccessibilityService";
    /**
     * Alias of this, passed as the Context for the version toasts.
     */
    private AccessibilityService accessibilityService = this;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v("uiui", "***** onAccessibilityEvent");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent or action nothing is performed and the superclass result is returned.
        if (intent != null && intent.getAction()!= null) {
            // Each action string equals at most one of the constants below, so the independent ifs
            // run at most one global action per start.
            if (intent.getAction().equals("com.ict.convenient_touch_ACTION_BACK")) {
                // API 16 is the first level with performGlobalAction and the back and
                // notifications actions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    Toast.makeText(accessibilityService, "Just support android 4.1 or above", Toast.LENGTH_SHORT).show();
                } else
                    performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
            }
            if (intent.getAction().equals("com.ict.convenient_touch_ACTION_POWER")) {
                // The power dialog action exists only from API 21, hence the higher threshold
                // here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    Toast.makeText(accessibilityService, "Just support android 5.0 or above", Toast.LENGTH_SHORT).show();
                } else
                    performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
            }
            if (intent.getAction().equals("com.ict.convenient_touch_ACTION_NOTIFICATION")) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    Toast.makeText(accessibilityService, "Just support android 4.1 or above", Toast.LENGTH_SHORT).show();
                } else
                    performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
            }
            if (intent.getAction().equals("com.ict.convenient_touch_ACTION_QUICK_SETTING")) {
                // Quick settings exists from API 17; the early return matches falling through to
                // the final return.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Toast.makeText(accessibilityService, "Just support android 4.2 or above", Toast.LENGTH_SHORT).show();
                    return super.onStartCommand(intent, flags, startId);
                }
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Log.v("uiui", "***** onAccessibilityEvent");
    }

    @Override
    public void onInterrupt() {
        Log.v("uiui", "***** onAccessibilityEvent");
    }

    @Override
    protected void onServiceConnected() {
        // The system calls this once the service is enabled and bound; the override only adds a
        // log line.
        super.onServiceConnected();
        Log.v("uiui", "***** onAccessibilityEvent");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
