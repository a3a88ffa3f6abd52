/*
 * Drives the settings screens reached from MainActivity and checks that each choice is saved in
 * its session store and shown again. Most tests click a MainActivity row, open the picker that
 * click started, choose a row through pick, and hand the finished picker back with
 * Host.returnResult so the calling screen gets its result. Saved values are read back through new
 * Session_Setting, Session_Layout or Session_Favor objects, and some tests build a second activity
 * to check that it starts from the saved state. The other tests call check_action and set_lay
 * directly to check how list positions, stored codes and names map to each other.
 */
package easy.touch.assistivetouch.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import easy.touch.assistivetouch.Host;
import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.session.Session_Favor;
import easy.touch.assistivetouch.session.Session_Layout;
import easy.touch.assistivetouch.session.Session_Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Each click is followed by Host.idle(0) so that work the click posts, such as starting the
     * next screen or saving, runs before the caller checks anything.
     */
    private static void click(View view) {
        view.performClick();
        Host.idle(0);
    }

    /**
     * Opens the picker, scrolls so the row at position is laid out
     * (findViewHolderForAdapterPosition gives null for rows not attached), taps it and requires
     * the picker to finish. The finished picker is returned so Host.returnResult can pass its
     * result to the screen that started it.
     */
    private static android.app.Activity pick(Class<? extends android.app.Activity> pickerType, int position) {
        android.app.Activity picker = Host.open(pickerType);
        Host.idle(0);
        RecyclerView list = picker.findViewById(R.id.recycler_icon_layout);
        list.scrollToPosition(position);
        Host.idle(0);
        click(list.findViewHolderForAdapterPosition(position).itemView);
        assertTrue(picker.isFinishing());
        return picker;
    }

    /**
     * Puts two rows made ahead of binding into the list's pool, as RecyclerView's prefetch does, has
     * the list bound again, then taps each row shown: each tap must report that row's own entry.
     */
    private static void tapEachRowAfterRowsAreMadeAhead(android.app.Activity picker, IntFunction<Object> entry, Supplier<Object> taken) {
        // Idles first so the list has laid out its rows with the adapter's first binding.
        Host.idle(0);
        RecyclerView list = picker.findViewById(R.id.recycler_icon_layout);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Holders made with viewType 0 straight from the adapter, and never bound, wait in the
        // pool so the next layout reuses rows that were made but not yet bound.
        for (int i = 0; i < 2; i++) {
            list.getRecycledViewPool().putRecycledView(adapter.createViewHolder(list, 0));
        }
        // Forces a full rebind, in which the pooled holders are taken and bound to positions.
        adapter.notifyDataSetChanged();
        Host.idle(0);
        // Each shown child is checked against the entry for its adapter position, not its child
        // index, so the check holds whatever order the reused rows come back in.
        for (int i = 0; i < list.getChildCount(); i++) {
            click(list.getChildAt(i));
            assertEquals(entry.apply(list.getChildAdapterPosition(list.getChildAt(i))), taken.get());
        }
    }

    /**
     * Scans every broadcast the app has sent for the panel reset action. The layout test clears
     * the list first, so only a broadcast sent after its pick counts.
     */
    private static boolean resetSent() {
        for (Intent intent : shadowOf(Host.app()).getBroadcastIntents()) {
            if ("BROADCAST_ACTION_RESET_PANEL".equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void iconPickerSavesTheNameAndRedrawsTheIcon() {
        MainActivity main = Host.launch().get();
        // The service must be running so the floating icon exists and its redraw can be checked.
        Host.startService(easy.touch.assistivetouch.service.AuxiliaryService.class);
        click(main.lnlIcon);
        // Position 2 of the icon picker is the green icon: its name is saved and its drawable
        // becomes the icon's background.
        pick(IconPanelActivity.class, 2);
        Host.idle(0);

        assertEquals("main_icon_green", new Session_Setting(main).get_icon());
        ImageView icon = Host.icon().findViewById(R.id.easy_touch_view_imageview);
        assertEquals(R.drawable.main_icon_green, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void displaySlidersSaveSizeAndTransparencyAndRedrawTheIcon() {
        MainActivity main = Host.launch().get();
        Host.startService(easy.touch.assistivetouch.service.AuxiliaryService.class);
        click(main.lnlDisplay);
        DisplayPanelActivity display = Host.open(DisplayPanelActivity.class);
        SeekBar size = display.findViewById(R.id.size_panel);
        SeekBar trans = display.findViewById(R.id.trans_panel);
        // 50 and 70 are what the sliders show before anything is saved.
        assertEquals(50, size.getProgress());
        assertEquals(70, trans.getProgress());
        assertEquals(View.GONE, display.findViewById(R.id.linearLayoutAds).getVisibility());

        // Size progress is saved unchanged as dp (80). Transparency is progress divided by 100, so
        // 40 becomes 0.4, which is also the icon window's alpha. The window width is get_Size, not
        // the dp value.
        size.setProgress(80);
        trans.setProgress(40);
        // The checks follow a 2000 ms idle, time in which the slider changes reach the settings
        // and the icon window.
        Host.idle(2000);

        Session_Setting setting = new Session_Setting(main);
        assertEquals(80, setting.get_Size_dp());
        assertEquals(0.4f, setting.get_Tran(), 0.0001f);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) Host.icon().getLayoutParams();
        assertEquals(setting.get_Size(), params.width);
        assertEquals(0.4f, params.alpha, 0.0001f);

        // A newly built display screen must read the saved 80 and 40 back into its sliders.
        DisplayPanelActivity again = Robolectric.buildActivity(DisplayPanelActivity.class).setup().get();
        assertEquals(80, ((SeekBar) again.findViewById(R.id.size_panel)).getProgress());
        assertEquals(40, ((SeekBar) again.findViewById(R.id.trans_panel)).getProgress());
    }

    @Test
    public void gesturePickShowsAndSavesTheNameAndTheActionCode() {
        MainActivity main = Host.launch().get();
        click(main.Gesture);
        GesturesActivity gestures = Host.open(GesturesActivity.class);
        // The defaults are: single tap opens the panel, double tap does nothing, and long press
        // takes a screenshot.
        assertEquals("Open Panel", gestures.oneFuncTxt.getText().toString());
        assertEquals("None", gestures.douFuncTxt.getText().toString());
        assertEquals("Screen Shot", gestures.longFuncTxt.getText().toString());

        click(gestures.douClickLay);
        // Picking position 5, "Back", for the double tap stores action code 4, the code that
        // check_action gives for position 5 in the next test.
        Host.returnResult(gestures, pick(IconGesActivity.class, 5));

        assertEquals("Back", gestures.douFuncTxt.getText().toString());
        Session_Setting setting = new Session_Setting(main);
        assertEquals(4, (int) setting.get_Ges_Dou());
        GesturesActivity again = Robolectric.buildActivity(GesturesActivity.class).setup().get();
        assertEquals("Back", again.douFuncTxt.getText().toString());
    }

    /** Each gesture name labels the function that check_action stores for its position. */
    @Test
    public void checkActionMapsEveryGesturePositionToTheNamedFunction() {
        GesturesActivity gestures = Robolectric.buildActivity(GesturesActivity.class).setup().get();
        String[] names = gestures.getResources().getStringArray(R.array.name_ges);
        assertEquals(Arrays.asList("None", "Open Panel", "Hide", "Home", "Recent", "Back", "Lock", "Notification",
                "Flashlight", "Power", "Camera", "Screen Shot"), Arrays.asList(names));
        // codes[i] is the action stored for gesture position i. For example, position 5 ("Back")
        // stores 4, and position 11 ("Screen Shot") stores 22.
        int[] codes = {23, 19, 18, 0, 20, 4, 15, 5, 24, 6, 21, 22};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(names[i], codes[i], gestures.check_action(i));
        }
        // Positions outside 0 to 11 fall back to 22, the same code as Screen Shot.
        assertEquals(22, gestures.check_action(-1));
        assertEquals(22, gestures.check_action(12));
        // Names and icons must stay the same length, since both are indexed by gesture position.
        assertEquals(names.length, gestures.getResources().getStringArray(R.array.icon_ges).length);
    }

    @Test
    public void layoutEditorSavesHomeAndDeviceSlots() {
        MainActivity main = Host.launch().get();
        click(main.lnlLayout);
        LayoutActivity layout = Host.open(LayoutActivity.class);
        TabLayout tabs = layout.findViewById(R.id.tabLayout);
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Device", tabs.getTabAt(1).getText().toString());
        assertEquals("Wifi", ((TextView) layout.findViewById(R.id.tv_lay1)).getText().toString());

        // Cleared so that resetSent can only see a reset sent by the pick below.
        shadowOf(Host.app()).clearBroadcastIntents();
        click(layout.findViewById(R.id.lay1));
        // Position 1 of the cell picker is stored unchanged as code 1 and relabels the first Home
        // cell "Flashlight". Saving also broadcasts the panel reset.
        Host.returnResult(layout, pick(IconLayoutActivity.class, 1));
        Session_Layout slots = new Session_Layout(main);
        assertEquals(1, (int) slots.get_Lay01());
        assertEquals("Flashlight", ((TextView) layout.findViewById(R.id.tv_lay1)).getText().toString());
        assertTrue(resetSent());

        ((ViewPager) layout.findViewById(R.id.pager)).setCurrentItem(1);
        // The pager's second page holds the Device cells.
        Host.idle(0);
        assertEquals("Rotate", ((TextView) layout.findViewById(R.id.tv_lay7)).getText().toString());
        click(layout.findViewById(R.id.lay7));
        // Device picker position 16 is stored as code 20, not 16, and set_lay shows code 20 as
        // "Recent".
        Host.returnResult(layout, pick(DeviceActionActivity.class, 16));
        assertEquals(20, (int) slots.get_Lay07());
        assertEquals("Recent", ((TextView) layout.findViewById(R.id.tv_lay7)).getText().toString());
    }

    /**
     * The pickers store positions as codes: set_lay must label every position with the name the
     * picker showed for it, and leave the cell alone for the codes without a cell.
     */
    @Test
    public void setLayLabelsEachPickedPositionAsThePickerNamedIt() {
        LayoutActivity layout = Robolectric.buildActivity(LayoutActivity.class).setup().get();
        ImageView image = new ImageView(layout);
        TextView text = new TextView(layout);
        String[] names = layout.getResources().getStringArray(R.array.name);
        // Codes 0 to 17 index the name array directly.
        assertEquals(18, names.length);
        for (int code = 0; code < names.length; code++) {
            layout.set_lay(image, text, code);
            assertEquals(names[code], text.getText().toString());
        }
        String[] device = layout.getResources().getStringArray(R.array.device_name);
        // The device list shares its first 16 names with the cell list. Its entries 16 and 17 are
        // reached through codes 20 and 21.
        assertEquals(Arrays.asList(names).subList(0, 16), Arrays.asList(device).subList(0, 16));
        layout.set_lay(image, text, 20);
        assertEquals(device[16], text.getText().toString());
        layout.set_lay(image, text, 21);
        assertEquals(device[17], text.getText().toString());
        assertEquals(R.drawable.ic_camera_lay_frame, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Code 18 has no cell, so the label must still read device[17], left from the call with
        // 21.
        layout.set_lay(image, text, 18);
        assertEquals(device[17], text.getText().toString());
    }

    /** Each row of each picker reports its own entry, whichever row was made last. */
    @Test
    public void pickerRowsReportTheirOwnEntryWhenRowsAreMadeAheadOfBinding() {
        Host.launchWithIcon();
        String[] icons = Host.app().getResources().getStringArray(R.array.icon_panel);
        // Icon picker rows map to the icon_panel names, compared with the icon name that was
        // saved.
        tapEachRowAfterRowsAreMadeAhead(Robolectric.buildActivity(IconPanelActivity.class).setup().get(),
                row -> icons[row], () -> new Session_Setting(Host.app()).get_icon());

        IconLayoutActivity cells = Robolectric.buildActivity(IconLayoutActivity.class).setup().get();
        // Cell picker rows report their own position as the Key extra of the result intent. A
        // result of -1 means no Key was set.
        tapEachRowAfterRowsAreMadeAhead(cells, row -> row, () -> shadowOf(cells).getResultIntent().getIntExtra("Key", -1));

        // A second launcher app gives the app picker more than one row. Rows are matched to
        // packages in the order the package manager returns them, and the slot 1 favourite is the
        // value checked.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "other.app";
        other.activityInfo.name = "other.app.Main";
        shadowOf(Host.app().getPackageManager()).addResolveInfoForIntent(launcher, other);
        List<ResolveInfo> apps = Host.app().getPackageManager().queryIntentActivities(launcher, 0);
        tapEachRowAfterRowsAreMadeAhead(Robolectric.buildActivity(AppFavorActivity.class,
                new Intent(Host.app(), AppFavorActivity.class).putExtra("FAVOR_LAYOUT", 1)).setup().get(),
                row -> apps.get(row).activityInfo.packageName, () -> new Session_Favor(Host.app()).get_Favor1());
    }
}
