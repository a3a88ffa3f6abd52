/*
 * Robolectric test of the floating panel's functions. Each check stores a function in the first
 * home cell, taps that cell and then inspects what followed: the activity intent started, the
 * system setting or device state changed, the Session_Function flag and the cell's icon. A test's
 * steps share the panel field, the app's settings content resolver and the stored toggles, so
 * later assertions depend on earlier taps. DeviceCamera lets only one holder have the camera at a
 * time, so a flashlight that never releases the camera would fail on its next open.
 */
package easy.touch.assistivetouch.widgets;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.ImageView;

import easy.touch.assistivetouch.Host;
import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.activity.BrightnessConfigActivity;
import easy.touch.assistivetouch.activity.MainActivity;
import easy.touch.assistivetouch.activity.ScreenCaptureActivity;
import easy.touch.assistivetouch.activity.ScreenOffActivity;
import easy.touch.assistivetouch.service.AuxiliaryService;
import easy.touch.assistivetouch.service.GlobalActionService;
import easy.touch.assistivetouch.session.Session_Function;
import easy.touch.assistivetouch.session.Session_Layout;
import easy.touch.assistivetouch.session.Session_Setting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import static easy.touch.assistivetouch.constants.Constants_Function.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PanelFunctionsTest.DeviceCamera.class)
public class PanelFunctionsTest {
    /**
     * Replaced by run whenever a tapped function has closed the dialog.
     */
    private Dialog panel;

    /** The device's camera service: one client holds the camera until it releases it. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * Static, so it is shared by every Camera instance: it marks that an open has not yet been
         * matched by a release.
         */
        private static boolean held;

        @Implementation
        protected static Camera open() {
            // A second open before any release throws, as a busy camera service does, so toggling
            // the flashlight twice passes only if the first toggle released the camera.
            if (held) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            held = true;
            return ShadowCamera.open();
        }

        @Implementation
        protected void release() {
            super.release();
            held = false;
        }

        /**
         * Robolectric calls this between tests, so a camera still held at the end of one test does
         * not make the next test's open throw.
         */
        @Resetter
        public static void reset() {
            held = false;
        }
    }

    @Before
    public void startWithThePanelOpen() {
        Host.launchWithIcon();
        panel = Panel.open();
    }

    /** Sets the first home cell to the function and taps it, opening the panel again when needed. */
    private Intent run(int function) {
        // The function is written before the panel is reopened below, so a newly opened panel is
        // built with it.
        new Session_Layout(Host.app()).set_Lay01(function);
        if (!panel.isShowing()) {
            panel = Panel.open();
        }
        Panel.click(panel, R.id.lay1);
        // Takes the intent off the queue, so each call sees only what its own tap started; it is
        // null when the function started no activity, as the toggle functions do.
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    private int cellIcon() {
        // Compares the resource id the drawable was created from, so tests can check against
        // R.drawable ids.
        return shadowOf(((ImageView) panel.findViewById(R.id.iv_lay1)).getDrawable()).getCreatedFromResId();
    }

    /** The user's choice under "Modify system settings". */
    private static void writeSettings(int mode) {
        AppOpsManager appOps = (AppOpsManager) Host.app().getSystemService(android.content.Context.APP_OPS_SERVICE);
        // MODE_ERRORED denies and MODE_ALLOWED grants the write-settings app-op for this uid and
        // package, which the lock and brightness functions check first.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(), Host.app().getPackageName(), mode);
    }

    private static void enableAccessibility(String services) {
        // Both keys count: the accessibility test shows that setting ACCESSIBILITY_ENABLED to 0
        // alone makes the check fail even with the service listed.
        Settings.Secure.putInt(Host.app().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(Host.app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, services);
    }

    @Test
    public void cellsRunTheirFunctions() {
        assertTrue(run(Key_Home).hasCategory(Intent.CATEGORY_HOME));
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", run(Key_Data).getComponent().getClassName());
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, run(Key_Air).getAction());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, run(Key_Location).getAction());
        assertEquals(ScreenCaptureActivity.class.getName(), run(Key_Shot).getComponent().getClassName());
        // Without the CAMERA permission the tap goes to MainActivity with PER set to CAMERA; once
        // it is granted the same tap starts image capture.
        Intent camera = run(Key_Camera);
        assertEquals(MainActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("CAMERA", camera.getStringExtra("PER"));
        shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, run(Key_Camera).getAction());
        writeSettings(AppOpsManager.MODE_ERRORED);
        // Without write-settings access, lock opens the permission screen instead of locking.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, run(Key_Lock).getAction());
        writeSettings(AppOpsManager.MODE_ALLOWED);
        // A known timeout of 30000 lets the test see it dropped to 0 while the lock activity runs
        // and put back once that activity is destroyed.
        Settings.System.putInt(Host.app().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        org.robolectric.android.controller.ActivityController<ScreenOffActivity> lock =
                Robolectric.buildActivity(ScreenOffActivity.class, run(Key_Lock)).setup();
        assertEquals(0, Settings.System.getInt(Host.app().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1));
        // The screen-off broadcast must make the lock activity finish.
        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.idle(0);
        assertTrue(lock.get().isFinishing());
        lock.destroy();
        assertEquals(30000, Settings.System.getInt(Host.app().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1));

        Session_Function toggles = new Session_Function(Host.app());
        WifiManager wifi = (WifiManager) Host.app().getSystemService(android.content.Context.WIFI_SERVICE);
        boolean wasOn = wifi.isWifiEnabled();
        // Comparing with wasOn lets this pass from either starting state; for example, Wifi that
        // was on must now be off and show ic_wifi_off.
        assertNull(run(Key_Wifi));
        assertEquals(!wasOn, wifi.isWifiEnabled());
        assertEquals(!wasOn, toggles.get_Wifi());
        assertEquals(wasOn ? R.drawable.ic_wifi_off : R.drawable.ic_wifi, cellIcon());

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        wasOn = bluetooth.isEnabled();
        run(Key_Blue);
        assertEquals(!wasOn, bluetooth.isEnabled());
        assertEquals(!wasOn, toggles.get_Blue());

        // Rotation goes from 0 to 1 on the first tap and back to 0 on the second.
        run(Key_Rotate);
        assertEquals(1, Settings.System.getInt(Host.app().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        assertTrue(toggles.get_Rotate());
        assertEquals(R.drawable.ic_green_rotate, cellIcon());
        run(Key_Rotate);
        assertEquals(0, Settings.System.getInt(Host.app().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));

        // The second tap turning the light off depends on the first tap having released
        // DeviceCamera's hold.
        run(Key_Flash);
        assertTrue(toggles.get_Flash());
        assertEquals(R.drawable.ic_flashlight, cellIcon());
        run(Key_Flash);
        assertFalse(toggles.get_Flash());
        assertEquals(R.drawable.ic_flashlight_off, cellIcon());
        // The double-tap gesture is set to the flashlight, and a touch outside the panel is sent
        // before the two double taps, each of which must flip the flash flag.
        new Session_Setting(Host.app()).set_Ges_Dou(Key_Flash_Ges);
        panel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        Host.idle(0);
        Panel.doubleTap();
        Host.idle(1000);
        assertTrue(toggles.get_Flash());
        Panel.doubleTap();
        Host.idle(1000);
        assertFalse(toggles.get_Flash());

        AudioManager audio = (AudioManager) Host.app().getSystemService(android.content.Context.AUDIO_SERVICE);
        // Each volume tap moves the music stream by one step: 5 goes up to 6, then down twice to
        // 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        run(Key_Vol_Up);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        run(Key_Vol_Down);
        run(Key_Vol_Down);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Hide must remove the floating icon and stop AuxiliaryService.
        run(Key_Hide);
        assertNull(Host.icon());
        assertFalse(Host.isRunning(AuxiliaryService.class));
    }

    @Test
    public void ringModeCyclesSilentNormalVibrateAndShowsTheModeSet() {
        AudioManager audio = (AudioManager) Host.app().getSystemService(android.content.Context.AUDIO_SERVICE);
        // Starting from silent, each tap moves to normal, then vibrate, then silent again, and the
        // icon follows each mode.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        run(Key_Sound);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(R.drawable.ic_ring, cellIcon());
        run(Key_Sound);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(R.drawable.ic_vibrate, cellIcon());
        run(Key_Sound);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(R.drawable.ic_silent, cellIcon());
    }

    /** Automatic, then 120, then 255, then automatic again; each new level is shown at once. */
    @Test
    public void brightnessCyclesAutomaticMediumFullAndShowsTheLevel() {
        // A tap without write-settings access opens the permission screen and changes no level, so
        // the cycle below still begins at 120.
        writeSettings(AppOpsManager.MODE_ERRORED);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, run(Key_Bright).getAction());
        writeSettings(AppOpsManager.MODE_ALLOWED);
        android.content.ContentResolver settings = Host.app().getContentResolver();
        // Each row pairs a level with its icon; a tap sets manual mode, stores the level and hands
        // it to BrightnessConfigActivity as the brightness value extra.
        int[][] steps = {{120, R.drawable.ic_brightness}, {255, R.drawable.ic_brightness2}};
        for (int[] step : steps) {
            Intent level = run(Key_Bright);
            assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                    Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
            assertEquals(step[0], BrightnessConfigActivity.getScreenBrightness(Host.app()));
            assertEquals(step[1], cellIcon());
            assertEquals(step[0], level.getIntExtra("brightness value", -1));
            BrightnessConfigActivity shown = Robolectric.buildActivity(BrightnessConfigActivity.class, level).setup().get();
            // The window uses level / 255, for example 120 / 255 ≈ 0.4706, and the activity must
            // finish after 300 ms.
            assertEquals(step[0] / 255f, shown.getWindow().getAttributes().screenBrightness, 0.0001f);
            Host.idle(300);
            assertTrue(shown.isFinishing());
        }
        // The third tap returns to automatic mode without starting an activity, and the following
        // tap starts the cycle again at 120.
        assertNull(run(Key_Bright));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertEquals(R.drawable.ic_brightness1, cellIcon());
        run(Key_Bright);
        assertEquals(120, BrightnessConfigActivity.getScreenBrightness(Host.app()));
    }

    /** Only this app's own service counts, in any case, and only while accessibility is on. */
    @Test
    public void accessibilityCheckFindsOnlyThisService() {
        PanelPresenter presenter = new PanelPresenter(Host.app());
        String self = "easy.touch.assistivetouch/easy.touch.assistivetouch.service.GlobalActionService";
        enableAccessibility("other.app/.Service");
        assertFalse(presenter.isAccessibilityServiceEnabled());
        // The list is colon separated and this entry is upper case, so the match must ignore case.
        enableAccessibility("other.app/.Service:" + self.toUpperCase());
        assertTrue(presenter.isAccessibilityServiceEnabled());
        Settings.Secure.putInt(Host.app().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        assertFalse(presenter.isAccessibilityServiceEnabled());
    }

    @Test
    public void systemKeysGoThroughTheAccessibilityServiceWhenItIsOn() {
        // With accessibility off, Back opens the accessibility settings and shows a toast
        // explaining why.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, run(Key_Back).getAction());
        assertEquals(Host.app().getString(R.string.str_find_active_back_key), ShadowToast.getTextOfLatestToast());

        enableAccessibility("easy.touch.assistivetouch/easy.touch.assistivetouch.service.GlobalActionService");
        // Each row pairs a panel key with the global action the service must perform for it.
        int[][] keys = {{Key_Back, AccessibilityService.GLOBAL_ACTION_BACK}, {Key_Recent, AccessibilityService.GLOBAL_ACTION_RECENTS},
                {Key_Noti, AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS}, {Key_Power, AccessibilityService.GLOBAL_ACTION_POWER_DIALOG}};
        for (int[] key : keys) {
            assertNull(run(key[0]));
            GlobalActionService service = Host.startService(GlobalActionService.class);
            java.util.List<Integer> performed = shadowOf(service).getGlobalActionsPerformed();
            // Only the most recent action is checked, so each key's tap must add its own action at
            // the end of the list.
            assertEquals(key[1], (int) performed.get(performed.size() - 1));
        }
    }
}
