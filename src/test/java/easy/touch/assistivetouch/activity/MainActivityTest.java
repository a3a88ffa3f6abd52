/*
 * Robolectric tests of MainActivity. Host starts services and activities the way the system would.
 * Most tests begin from Host.launch, which passes the splash and grants the overlay permission,
 * then click the screen's views and let the main thread run with Host.idle. The last two start
 * MainActivity with a "PER" extra and deny the permissions in Dexter's own activity to reach the
 * prompt that leads to settings.
 */
package easy.touch.assistivetouch.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import easy.touch.assistivetouch.Host;
import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.service.AuxiliaryService;
import easy.touch.assistivetouch.session.Session_Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsSplashAsksForOverlayThenStartsTheIconAndShowsTheMenu() {
        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.splashScreen.getVisibility());
        // Nothing is started 5900 ms in; 100 ms later the splash is gone and the overlay settings
        // screen for this package has been requested, which pins the switch between the two.
        Host.idle(5900);
        assertNull(shadowOf(main).peekNextStartedActivity());

        Host.idle(100);
        assertEquals(View.GONE, main.splashScreen.getVisibility());
        Intent overlay = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:easy.touch.assistivetouch", overlay.getDataString());

        // The same RESULT_CANCELED comes back twice: with overlays refused no service starts, and
        // once they are allowed the service starts, so the permission state decides, not the
        // result code.
        shadowOf(main).receiveResult(overlay, Activity.RESULT_CANCELED, null);
        assertNull("not granted yet", shadowOf(Host.app()).peekNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(overlay, Activity.RESULT_CANCELED, null);
        Host.startService(AuxiliaryService.class);
        // Once the icon runs, the hide switch is on, the menu is visible and the ads row stays
        // hidden.
        assertTrue(main.swHide.isChecked());
        assertEquals(View.VISIBLE, main.mainScreen.getVisibility());
        assertEquals(View.GONE, main.linearLayoutAds.getVisibility());
    }

    /**
     * Unchecking the switch stops the service and removes the icon window; checking it starts the
     * service again and stores the setting, and the hide and start broadcasts move the switch
     * without a click.
     */
    @Test
    public void hideSwitchStopsAndStartsTheIconAndFollowsTheBroadcasts() {
        MainActivity main = Host.launch().get();
        Host.startService(AuxiliaryService.class);
        Switch hide = main.swHide;

        hide.setChecked(false);
        Host.idle(0);
        assertFalse(Host.isRunning(AuxiliaryService.class));
        assertNull(Host.icon());

        hide.setChecked(true);
        Host.startService(AuxiliaryService.class);
        assertTrue(new Session_Setting(main).get_IconHide());

        main.sendBroadcast(new Intent("BROADCAST_ACTION_HIDE_ICON"));
        Host.idle(0);
        assertFalse(hide.isChecked());
        main.sendBroadcast(new Intent("BROADCAST_ACTION_START_ICON"));
        Host.idle(0);
        assertTrue(hide.isChecked());
    }

    @Test
    public void panelColourIsSavedAndThePanelRedrawn() {
        MainActivity main = Host.launch().get();
        // Clearing first means the last broadcast checked below can only come from this colour
        // change.
        shadowOf(Host.app()).clearBroadcastIntents();
        main.lnlColor.performClick();
        Host.idle(0);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());

        // The content view holds the vertical swatch layout; child 3 of its first row is
        // COLORS[3], red, so 0xFFFF0000 must be saved.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup row = (ViewGroup) swatches.getChildAt(0);
        row.getChildAt(3).performClick();
        Host.idle(0);

        assertEquals(0xFFFF0000, new Session_Setting(main).get_Color());
        assertFalse(picker.isShowing());
        // After the colour is stored, a broadcast asks for the panel to be redrawn.
        assertEquals("BROADCAST_ACTION_RESET_PANEL", shadowOf(Host.app()).getBroadcastIntents().get(
                shadowOf(Host.app()).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void privacyPolicyOpensAndCloses() {
        MainActivity main = Host.launch().get();
        main.lnlPolicy.performClick();
        Host.idle(0);
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        TextView message = policy.findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.policy_text), message.getText().toString());
        // The OK button has no listener, so the click only dismisses the dialog.
        policy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(0);
        assertFalse(policy.isShowing());
    }

    /** Dexter asks through its own activity; the user denies there. */
    private static void denyInDexter(String... permissions) {
        // Built from the activity start the app queued, then answered with PERMISSION_DENIED for
        // every permission, under the request code Dexter used.
        Activity dexter = Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class,
                shadowOf(Host.app()).getNextStartedActivity()).setup().get();
        int[] denied = new int[permissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, permissions, denied);
        Host.idle(0);
        // Clears Dexter's start so the next started activity a test reads comes after the denial.
        shadowOf(Host.app()).clearNextStartedActivities();
    }

    private static MainActivity openWithPermissionPrompt(String which) {
        // The "PER" extra names the permission prompt MainActivity runs on start.
        Intent intent = new Intent(Host.app(), MainActivity.class).putExtra("PER", which);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void deniedCameraPermissionOffersTheAppSettings() {
        MainActivity main = openWithPermissionPrompt("CAMERA");
        denyInDexter(Manifest.permission.CAMERA);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens this app's details page in system settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(0);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:easy.touch.assistivetouch", settings.getDataString());
    }

    @Test
    public void storagePermissionDeniedForGoodOffersTheAppSettings() {
        openWithPermissionPrompt("STORAGE");
        // Both storage permissions are denied together; the prompt that follows says images are
        // saved to storage.
        denyInDexter(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("save image to storage"));
    }
}
