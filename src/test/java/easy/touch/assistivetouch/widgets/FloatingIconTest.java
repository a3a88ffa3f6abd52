/*
 * Drives the floating icon that AuxiliaryService shows, using touches from Panel and the app's
 * broadcasts. It checks the icon's overlay window, saved place, gestures, panel pages and
 * favourite slots. Settings written before Host.launchWithIcon, such as the start position or the
 * double tap action, are in place when the service starts. Gestures are spaced with Host.idle so
 * that the 380 ms wait between a tap and the panel opening is either crossed or not, depending on
 * the test.
 */
package easy.touch.assistivetouch.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import easy.touch.assistivetouch.Host;
import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.activity.AppFavorActivity;
import easy.touch.assistivetouch.activity.ScreenCaptureActivity;
import easy.touch.assistivetouch.service.AuxiliaryService;
import easy.touch.assistivetouch.session.Session_Favor;
import easy.touch.assistivetouch.session.Session_Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static easy.touch.assistivetouch.constants.Constants_Function.Key_Home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatingIconTest {

    private static WindowManager.LayoutParams iconWindow() {
        return (WindowManager.LayoutParams) Host.icon().getLayoutParams();
    }

    @Test
    public void iconShowsAtTheSavedPlaceInItsOverlayAndADragMovesAndSavesIt() {
        Session_Setting setting = new Session_Setting(Host.app());
        setting.set_X_old(40);
        setting.set_Y_old(300);
        AuxiliaryService service = Host.launchWithIcon();
        // The service runs in the foreground with notification id 543.
        assertEquals(543, shadowOf(service).getLastForegroundNotificationId());

        WindowManager.LayoutParams window = iconWindow();
        assertEquals(40, window.x);
        assertEquals(300, window.y);
        assertEquals(setting.get_Size(), window.width);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, window.type);

        // A drag from (200, 500) to (260, 450) moves the finger by +60 and -50, so the icon moves
        // from (40, 300) to (100, 250), and that place is saved.
        Panel.touch(MotionEvent.ACTION_DOWN, 200, 500);
        Panel.touch(MotionEvent.ACTION_MOVE, 260, 450);
        Panel.touch(MotionEvent.ACTION_UP, 260, 450);
        Host.idle(1500);
        assertEquals(100, iconWindow().x);
        assertEquals(250, iconWindow().y);
        assertEquals(100, setting.get_X_old());
        assertEquals(250, setting.get_Y_old());
        // After the 1500 ms idle, the window alpha must equal the saved transparency.
        assertEquals(setting.get_Tran(), iconWindow().alpha, 0.0001f);
    }

    @Test
    public void hideIconRemovesItAndStopsTheServiceAndResetRedrawsIt() {
        Host.launchWithIcon();
        new Session_Setting(Host.app()).set_icon("main_icon_red");
        // The reset broadcast makes the running icon reread its image setting, here main_icon_red.
        Host.app().sendBroadcast(new Intent("BROADCAST_ACTION_RESET_PANEL"));
        Host.idle(0);
        ImageView image = Host.icon().findViewById(R.id.easy_touch_view_imageview);
        assertEquals(R.drawable.main_icon_red, shadowOf(image.getBackground()).getCreatedFromResId());

        // Hiding removes the icon window and also stops the service.
        Host.app().sendBroadcast(new Intent("BROADCAST_ACTION_HIDE_ICON"));
        Host.idle(0);
        assertNull(Host.icon());
        assertFalse(Host.isRunning(AuxiliaryService.class));
    }

    @Test
    public void panelOpensOnTapPagesGoBackAndAnOutsideTouchBringsTheIconBack() {
        Host.launchWithIcon();
        // Opening the panel removes the icon, so only one of the two is shown at a time.
        Dialog panel = Panel.open();
        assertTrue(panel.isShowing());
        assertNull(Host.icon());
        View home = panel.findViewById(R.id.layout_home);
        View device = panel.findViewById(R.id.layout_device);
        View favor = panel.findViewById(R.id.layout_favor);
        assertEquals("Wifi", ((TextView) panel.findViewById(R.id.tv_lay1)).getText().toString());

        // lay4 swaps the Home page for the Device page, and arrow swaps them back.
        Panel.click(panel, R.id.lay4);
        assertEquals(View.VISIBLE, device.getVisibility());
        assertEquals(View.GONE, home.getVisibility());
        assertEquals("Rotate", ((TextView) panel.findViewById(R.id.tv_lay7)).getText().toString());
        Panel.click(panel, R.id.arrow);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(View.GONE, device.getVisibility());

        // lay2 opens the favourites page, and tapping slot 4 returns to Home.
        Panel.click(panel, R.id.lay2);
        assertEquals(View.VISIBLE, favor.getVisibility());
        Panel.click(panel, R.id.favorite_4);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(View.GONE, favor.getVisibility());

        // A touch outside the panel closes it and brings the icon back, and a later tap opens the
        // panel again.
        panel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        Host.idle(0);
        assertFalse(panel.isShowing());
        assertNotNull(Host.icon());
        assertTrue(Panel.open().isShowing());
    }

    /** A single tap waits: a double tap or a long press within 380 ms runs instead of it. */
    @Test
    public void tapDoubleTapAndLongPressEachRunOnlyTheirOwnFunction() {
        Session_Setting setting = new Session_Setting(Host.app());
        // Set before launch so the service starts with the double tap bound to Home.
        setting.set_Ges_Dou(Key_Home);
        Host.launchWithIcon();

        // The two downs are about 150 ms apart, within the 380 ms wait, so Home is started and no
        // panel opens.
        Panel.doubleTap();
        Host.idle(1000);
        Intent home = shadowOf(Host.app()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertNull("no panel after a double tap", ShadowDialog.getLatestDialog());

        Panel.longPress();
        Host.idle(1000);
        assertEquals(ScreenCaptureActivity.class.getName(),
                shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
        assertNull("no panel after a long press", ShadowDialog.getLatestDialog());
        // Null here shows that the long press started only the capture screen.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());

        Panel.tap();
        // 300 ms after the tap, no panel is shown yet; after 100 ms more it is.
        Host.idle(300);
        assertNull("the tap waits", ShadowDialog.getLatestDialog());
        Host.idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void favouriteSlotIsPickedLaunchedAndClearedAfterTheConfirm() {
        Host.launchWithIcon();
        // Gives the app's own package an icon, since the first picker row is this app.
        shadowOf(Host.app().getPackageManager()).setApplicationIcon(Host.app().getPackageName(),
                Host.app().getResources().getDrawable(R.drawable.ic_launcher));
        Dialog panel = Panel.open();
        Panel.click(panel, R.id.lay2);
        // Tapping an empty slot closes the panel and opens the app picker for slot 1.
        Panel.click(panel, R.id.favorite_1);
        assertFalse(panel.isShowing());

        AppFavorActivity picker = Host.open(AppFavorActivity.class);
        assertEquals(1, picker.getIntent().getIntExtra("FAVOR_LAYOUT", 0));
        Host.idle(0);
        RecyclerView apps = picker.findViewById(R.id.recycler_icon_layout);
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.idle(0);
        assertTrue(picker.isFinishing());
        Session_Favor favor = new Session_Favor(Host.app());
        assertEquals("easy.touch.assistivetouch", favor.get_Favor1());
        assertEquals("Easy Touch", favor.get_Name_Favor1());

        panel = Panel.open();
        TextView name = panel.findViewById(R.id.tv_favorite_1);
        assertEquals("Easy Touch", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        // A filled slot launches its package when tapped.
        Panel.click(panel, R.id.favorite_1);
        assertEquals("easy.touch.assistivetouch", shadowOf(Host.app()).getNextStartedActivity().getPackage());

        panel = Panel.open();
        // A long press asks for confirmation. The positive button empties the slot, hides its
        // label and brings back the add image.
        panel.findViewById(R.id.favorite_1).performLongClick();
        Host.idle(0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(0);
        assertEquals("", favor.get_Favor1());
        assertEquals(View.GONE, name.getVisibility());
        assertEquals(R.drawable.ic_add_f,
                shadowOf(((ImageView) panel.findViewById(R.id.iv_favorite_1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void appPickerKeepsItsSlotWhenRecreated() {
        Host.launchWithIcon();
        Intent slot5 = new Intent(Host.app(), AppFavorActivity.class).putExtra("FAVOR_LAYOUT", 5);
        org.robolectric.android.controller.ActivityController<AppFavorActivity> picker =
                org.robolectric.Robolectric.buildActivity(AppFavorActivity.class, slot5).setup();
        // The slot number arrives as the FAVOR_LAYOUT extra and must survive recreate. Only one
        // service connection may stay bound afterwards, not one for each picker instance.
        picker.recreate();
        Host.idle(0);
        assertEquals("only the new picker stays bound", 1, shadowOf(Host.app()).getBoundServiceConnections().size());
        RecyclerView apps = picker.get().findViewById(R.id.recycler_icon_layout);
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("easy.touch.assistivetouch", new Session_Favor(Host.app()).get_Favor5());
    }
}
