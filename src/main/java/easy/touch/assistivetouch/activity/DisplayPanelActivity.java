/*
 * Settings screen with two sliders, one for panel size and one for panel transparency. Each slider
 * starts from the stored value. Every move writes the new value to Session_Setting and sends the
 * "BROADCAST_ACTION_RESET_PANEL" broadcast, so a listening component can redraw the panel while
 * the user drags. A banner ad is loaded into linearLayoutAds, the banner is hidden if loading
 * fails, and the ad helper is released in onDestroy.
 */
package easy.touch.assistivetouch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.xw.repo.BubbleSeekBar;

import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.base.BaseToolbarActivity;
import easy.touch.assistivetouch.session.Session_Setting;

import pt.content.library.ads.AdsHelper;

public class DisplayPanelActivity extends BaseToolbarActivity {
    private BubbleSeekBar bubbleSeekBar;
    private BubbleSeekBar bubbleSeekBar_trans;
    private Session_Setting session_setting;
    private Intent resetIn;
    AdsHelper adsHelper = new AdsHelper();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One reusable broadcast intent; the slider listeners read it each time they fire, not
        // when they are attached.
        resetIn = new Intent("BROADCAST_ACTION_RESET_PANEL");
    }

    @Override
    public int getView() {
        return R.layout.activity_display_panel;
    }

    @Override
    public void initView() {

        session_setting=new Session_Setting(DisplayPanelActivity.this);
        bubbleSeekBar = (BubbleSeekBar)findViewById(R.id.size_panel);
        // The slider is seeded from get_Size_dp, while moves are saved through set_Size.
        bubbleSeekBar.setProgress(session_setting.get_Size_dp());
        bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v) {
                // A NullPointerException while saving or sending is swallowed, so the slider still
                // moves but the panel may not update.
                try {
                    session_setting.set_Size(i);
                    // The broadcast is sent on every progress step, not only when the finger
                    // lifts, so the panel follows the drag live.
                    sendBroadcast(resetIn);
                } catch (NullPointerException exy){

                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }
        });

        bubbleSeekBar_trans = (BubbleSeekBar)findViewById(R.id.trans_panel);
        // The stored fraction is scaled to the slider's range and truncated; for example, 0.457
        // seeds the slider at 45.
        bubbleSeekBar_trans.setProgress((int) (session_setting.get_Tran()*100));
        bubbleSeekBar_trans.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v) {
                // The slider's integer progress becomes a fraction; for example, 45 is stored as
                // 0.45.
                float trans = i / 100f;
                try {
                    session_setting.set_Tran(trans);
                    sendBroadcast(resetIn);
                } catch (NullPointerException exy){

                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }
        });

        linearLayoutAds = (LinearLayout) findViewById(R.id.linearLayoutAds);
        adsHelper.loadAds(getApplicationContext(), linearLayoutAds, "banner_display", new AdsHelper.AdsCallback() {
            @Override
            public void onError(Context context, String adsType, String adsId, String title, int errorCode, int msgCode) {
                super.onError(context, adsType, adsId, title, errorCode, msgCode);
                // When the ad fails, its container is collapsed so it takes no space in the
                // layout.
                linearLayoutAds.setVisibility(View.GONE);
            }
        });
    }

    LinearLayout linearLayoutAds;
    private int convertDP(int mSize) {
        // Converts dp to pixels for the current screen density; for example, 48 dp at density 2.0
        // gives 96 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mSize, getResources().getDisplayMetrics());
    }

    @Override
    public void initValue() {
    }

    @Override
    public void initAction() {

    }
    @Override
    protected void onDestroy() {
        // The ad helper is released before the activity tears down its views.
        adsHelper.onDestroy();
        super.onDestroy();
    }

}
