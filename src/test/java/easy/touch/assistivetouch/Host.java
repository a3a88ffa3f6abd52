package easy.touch.assistivetouch;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import easy.touch.assistivetouch.activity.MainActivity;
import easy.touch.assistivetouch.service.AuxiliaryService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static easy.touch.assistivetouch.constants.Constants_Setting.TIME_SPLASH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part for the tests: starts and stops what the app asks to, the way the system
 * would, one main-thread task at a time.
 */
public final class Host {
    private static final Map<String, ServiceController<?>> running = new HashMap<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main thread for that long; services are started and stopped as the app asks. */
    public static void idle(int millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        runServices();
        while (!looper.isIdle() || (!looper.getNextScheduledTaskTime().isZero()
                && looper.getNextScheduledTaskTime().toMillis() <= end)) {
            looper.runOneTask();
            runServices();
        }
        if (SystemClock.uptimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(end - SystemClock.uptimeMillis()));
        }
    }

    @SuppressWarnings("unchecked")
    private static void runServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStoppedService()) != null) {
            ServiceController<?> service = running.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<?> service = running.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                running.put(name, service);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    /**
     * MainActivity from the launcher intent in a new process; the splash passes, the user grants
     * the overlay permission in the settings screen it opens, and comes back.
     */
    public static ActivityController<MainActivity> launch() {
        running.clear();
        AuxiliaryService.isServiceRunning = false;
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        idle(TIME_SPLASH);
        Intent settings = shadowOf(main.get()).getNextStartedActivity();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main.get()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        return main;
    }

    /** The running service of that type, once the main thread has run. */
    public static <T extends Service> T startService(Class<T> type) {
        idle(0);
        assertTrue(type.getName() + " runs", isRunning(type));
        return type.cast(running.get(type.getName()).get());
    }

    /** The app from its start, with the floating icon service that it starts running. */
    public static AuxiliaryService launchWithIcon() {
        launch();
        AuxiliaryService service = startService(AuxiliaryService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), AuxiliaryService.class), service.onBind(null));
        return service;
    }

    public static boolean isRunning(Class<? extends Service> type) {
        return running.containsKey(type.getName());
    }

    /** Opens the activity that the app asked for last. */
    public static <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> activity = Robolectric.buildActivity(type, intent).create();
        idle(0);
        return activity.start().postCreate(null).resume().visible().get();
    }

    /** Hands a finished picker's result back to the activity that asked for it. */
    public static void returnResult(Activity caller, Activity picker) {
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The floating icon in its overlay window, or null. */
    public static View icon() {
        WindowManager windowManager = (WindowManager) app().getSystemService(Application.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view.findViewById(R.id.easy_touch_view_imageview) != null) {
                return view;
            }
        }
        return null;
    }
}
