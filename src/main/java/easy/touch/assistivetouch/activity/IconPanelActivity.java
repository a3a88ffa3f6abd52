/*
 * Lets the user pick a panel icon from a four-column grid in a window at 70 percent of the screen.
 * The pick is saved through Session_Setting, and BROADCAST_ACTION_RESET_PANEL is broadcast so any
 * receiver for that action can redraw. It also requests a full-screen ad named full_color on
 * creation and releases the ad helper in onDestroy.
 */
package easy.touch.assistivetouch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.adapter.IconPanelAdapter;
import easy.touch.assistivetouch.adapter.Icon_Item;
import easy.touch.assistivetouch.session.Session_Setting;

import java.util.ArrayList;
import java.util.List;

import pt.content.library.ads.AdsHelper;

public class IconPanelActivity extends Activity {

    private List<Icon_Item> Icon_List;
    private RecyclerView recyclerView;
    private IconPanelAdapter mAdapter;
    private Intent resetIn;
    private Session_Setting session_setting;

    private InterstitialAd mInterstitialAd;
    AdsHelper adsHelper = new AdsHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TAM", "onCreate: IconPanelActivity");
        // The close callback adds nothing to the base onClose.
        adsHelper.loadFullAds(getApplicationContext(), "full_color", new AdsHelper.AdsCallback() {
            @Override
            public void onClose(Context context, String adsName) {
                super.onClose(context, adsName);

            }
        });
        session_setting = new Session_Setting(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = (int) (dm.widthPixels * 0.7);
        int height = (int) (dm.heightPixels * 0.7);

        // Built once and sent on every pick; it carries only the action, with no extras.
        resetIn = new Intent("BROADCAST_ACTION_RESET_PANEL");

        setContentView(R.layout.activity_icon_panel);

        this.getWindow().setLayout(width, height);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_icon_layout);
        String[] icon = getResources().getStringArray(R.array.icon_panel);
        Icon_List = new ArrayList<>();

        for (int i = 0; i < icon.length; i++) {

            // Each entry serves as both icon and name, so an item's name is the same string as its
            // icon.
            Icon_Item item = new Icon_Item(icon[i], icon[i]);
            Icon_List.add(item);
        }

        mAdapter = new IconPanelAdapter(Icon_List, this, new IconPanelAdapter.RecyclerViewClickListener() {
            @Override
            public void onItemClick(View v, int position, String name) {
                // A NullPointerException from finishing, saving or broadcasting is caught and
                // dropped, so the click then ends silently.
                try {


                    // finish only schedules the close; the save and broadcast below still run in
                    // this call.
                    finish();

                    // The icon is stored before the broadcast, so a receiver that reads the
                    // setting sees the new value.
                    session_setting.set_icon(name);
                    sendBroadcast(resetIn);

                } catch (NullPointerException e) {
                }
            }
        });


        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onDestroy() {
        // Releases the ad helper before the platform teardown in super.onDestroy.
        adsHelper.onDestroy();
        super.onDestroy();
        finish();
    }
}
