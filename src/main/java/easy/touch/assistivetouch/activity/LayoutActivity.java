/*
 * Hosts two tabbed fragment pages, Home and Device, under the toolbar base activity. It also
 * offers set_lay, which draws a function key's frame icon and label into a given ImageView and
 * TextView. getView names the layout that holds the tab strip and pager, and initView joins them
 * through SectionPagerAdapter, whose page titles become the tab labels. initAction and initValue
 * have no work here.
 */
package easy.touch.assistivetouch.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.base.BaseToolbarActivity;
import easy.touch.assistivetouch.ui.fragment.DeviceLayout_Fragment;
import easy.touch.assistivetouch.ui.fragment.HomeLayout_Fragment;

import static easy.touch.assistivetouch.constants.Constants_Function.*;

public class LayoutActivity extends BaseToolbarActivity {
    /**
     * Maps a layout slot position to its frame icon and label. The first matching branch wins. A
     * position with no branch, such as Key_Hide, Key_Open, a negative value or anything above
     * Key_Camera, leaves both views unchanged.
     */
    public void set_lay(ImageView imageView, TextView textView, int position) {
        // Each branch sets an icon and a string resource together, so a key's icon and label
        // always change as a pair; labels come from resources and follow the device language.
        if (position == Key_Home) {
            imageView.setImageResource(R.drawable.ic_home_lay_frame);
            textView.setText(R.string.home);
        } else if (position == Key_Flash) {
            imageView.setImageResource(R.drawable.ic_flashligt_lay_frame);
            textView.setText(R.string.Flash);
        } else if (position == Key_Wifi) {
            imageView.setImageResource(R.drawable.ic_wifi_lay_frame);
            textView.setText(R.string.Wifi);
        } else if (position == Key_Blue) {
            imageView.setImageResource(R.drawable.ic_bluetooth_lay_frame);
            textView.setText(R.string.Bluetooth);
        } else if (position == Key_Back) {
            imageView.setImageResource(R.drawable.ic_back_option_lay_frame);
            textView.setText(R.string.Back);
        } else if (position == Key_Noti) {
            imageView.setImageResource(R.drawable.ic_notification_lay_frame);
            textView.setText(R.string.Notification);
        } else if (position == Key_Power) {
            imageView.setImageResource(R.drawable.ic_power_lay_frame);
            textView.setText(R.string.Power);
        } else if (position == Key_Rotate) {
            imageView.setImageResource(R.drawable.ic_screen_rotate_lay_frame);
            textView.setText(R.string.Rotate);
        } else if (position == Key_Vol_Up) {
            imageView.setImageResource(R.drawable.ic_volume_up_lay_frame);
            textView.setText(R.string.Vol_Up);
        } else if (position == Key_Vol_Down) {
            imageView.setImageResource(R.drawable.ic_volume_down_lay_frame);
            textView.setText(R.string.Vol_Down);
        } else if (position == Key_Sound) {
            imageView.setImageResource(R.drawable.ic_sound_lay_frame);
            textView.setText(R.string.Sound);
        } else if (position == Key_Bright) {
            imageView.setImageResource(R.drawable.ic_brightness_lay_frame);
            textView.setText(R.string.Brightness);
        } else if (position == Key_Data) {
            imageView.setImageResource(R.drawable.ic_data_lay_frame);
            textView.setText(R.string.Data);
        } else if (position == Key_Air) {
            imageView.setImageResource(R.drawable.ic_airplane_mode_lay_frame);
            textView.setText(R.string.Airplane);
        } else if (position == Key_Location) {
            imageView.setImageResource(R.drawable.ic_location_lay_frame);
            textView.setText(R.string.Location);
        } else if (position == Key_Lock) {
            imageView.setImageResource(R.drawable.ic_lock_screen_lay_frame);
            textView.setText(R.string.lock);
        } else if (position == Key_Device) {
            imageView.setImageResource(R.drawable.ic_device_lay_frame);
            textView.setText(R.string.device);
        } else if (position == Key_Favor) {
            imageView.setImageResource(R.drawable.ic_favorate_lay_frame);
            textView.setText(R.string.favorite);
        } else if (position == Key_Recent) {
            imageView.setImageResource(R.drawable.ic_recent_app_lay_frame);
            textView.setText(R.string.recent);
        } else if (position == Key_Camera) {
            imageView.setImageResource(R.drawable.ic_camera_lay_frame);
            textView.setText(R.string.camera);
        }
    }

    @Override
    public void initView() {
        // Both ids must exist in the layout from getView; otherwise findViewById returns null and
        // setAdapter throws.
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.pager);
        SectionPagerAdapter sectionPagerAdapter = new SectionPagerAdapter(getSupportFragmentManager());
        // The adapter is set before setupWithViewPager, so the tabs are built from its two page
        // titles.
        viewPager.setAdapter(sectionPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getView() {
        return R.layout.activity_layout;
    }

    @Override
    public void initAction() {
    }

    @Override
    public void initValue() {
    }

    /**
     * An inner class tied to the activity. FragmentPagerAdapter keeps each page's fragment in the
     * fragment manager and calls getItem only when that page's fragment does not exist yet, so
     * getItem returns a new instance each time.
     */
    public class SectionPagerAdapter extends FragmentPagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the Home page; 1 and any other value fall through to the Device
            // page.
            switch (position) {
                case 0:
                    return new HomeLayout_Fragment();
                case 1:
                default:
                    return new DeviceLayout_Fragment();
            }
        }

        @Override
        public int getCount() {
            // With two pages, the pager asks only for positions 0 and 1, so the default branches
            // only ever see 1.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are literal strings, unlike the resource labels in set_lay; tab order follows
            // getItem, Home then Device.
            switch (position) {
                case 0:
                    return "Home";
                case 1:
                default:
                    return "Device";
            }
        }
    }


}
