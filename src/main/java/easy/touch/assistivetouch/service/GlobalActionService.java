/*
 * Accessibility service that turns start intents carrying fixed action strings into system global
 * actions: back, recents, power dialog, notification shade and quick settings. Each action is
 * first checked against the API level at which its global action became available, and older
 * devices get a short toast instead. Accessibility events and interrupts are only logged, so the
 * service does nothing unless it is started with one of these intents.
 */
package easy.touch.assistivetouch.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

public class GlobalActionService extends AccessibilityService {
    /**
     * Alias of this, used as the Context for the version toasts.
     */
    private AccessibilityService accessibilityService = this;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent or action goes straight to the superclass, and an unknown action performs
        // nothing.
        if (intent != null && intent.getAction() != null) {
            // The checks are separate ifs rather than else-if, but an action string equals at most
            // one constant, so at most one global action runs per start.
            if (intent.getAction().equals("com.ict.convenient_touch_ACTION_BACK")) {
                // API 16 is the first level with performGlobalAction and the back, recents and
                // notifications actions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    Toast.makeText(accessibilityService, "Just support android 4.1 or above", Toast.LENGTH_SHORT).show();
                } else
                    performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
            }
            if (intent.getAction().equals("com.ict.convenient_touch_RECENT")) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    Toast.makeText(accessibilityService, "Just support android 4.1 or above", Toast.LENGTH_SHORT).show();
                } else
                    performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
            }
            if (intent.getAction().equals("com.ict.convenient_touch_ACTION_POWER")) {
                // The power dialog action exists only from API 21, hence the higher threshold.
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
                // Quick settings exists from API 17; the early return gives the same result as
                // falling through to the final return.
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
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Log.v("uiui", "***** onAccessibilityEvent");
    }

    @Override
    public void onInterrupt() {
        Log.v("uiui", "***** onAccessibilityEvent");
    }
}
