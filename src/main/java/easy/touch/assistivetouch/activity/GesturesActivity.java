/*
 * Lets the user choose what a single, double and long press of the floating button does. Each row
 * opens IconGesActivity with its own request code. On a RESULT_OK reply, the returned "Key"
 * position is mapped by check_action to a stored action code, and the returned "Name" is both
 * shown in the row and saved. On setup, each row shows the name saved for it in Session_Setting,
 * and a banner ad is shown that hides itself on load failure. Only the display name and the action
 * code are stored; the picker position itself is not kept.
 */
package easy.touch.assistivetouch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.base.BaseToolbarActivity;
import easy.touch.assistivetouch.session.Session_Setting;

import pt.content.library.ads.AdsHelper;
import pt.content.library.util.RateHelper;

import static easy.touch.assistivetouch.constants.Constants_Function.*;
import static easy.touch.assistivetouch.constants.Constants_Layout.REQ_DOU;
import static easy.touch.assistivetouch.constants.Constants_Layout.REQ_LONG;
import static easy.touch.assistivetouch.constants.Constants_Layout.REQ_ONE;

public class GesturesActivity extends BaseToolbarActivity {

    @BindView(R.id.douClick_lay)
    LinearLayout douClickLay;
    @BindView(R.id.oneClick_lay)
    LinearLayout oneClickLay;
    @BindView(R.id.longClick_lay)
    LinearLayout longClickLay;
    @BindView(R.id.longFucn_txt)
    TextView longFuncTxt;
    @BindView(R.id.douFucn_txt)
    TextView douFuncTxt;
    @BindView(R.id.linearLayoutAds)
    LinearLayout linearLayoutAds;
    @BindView(R.id.oneFucn_txt)
    TextView oneFuncTxt;
    private Session_Setting session_setting;
    AdsHelper adsHelper = new AdsHelper();

    @Override
    public int getView() {
        return R.layout.activity_gesture;
    }

    @Override
    public void initView() {
        // The annotated view fields stay null until this binding runs, so createName and
        // onActivityResult depend on it having happened first.
        ButterKnife.bind(this);
        RateHelper.actionStart(GesturesActivity.this);
        adsHelper.loadAds(getApplicationContext(), linearLayoutAds, "banner_gesture", new AdsHelper.AdsCallback() {
            @Override
            public void onError(Context context, String adsType, String adsId, String title, int errorCode, int msgCode) {
                super.onError(context, adsType, adsId, title, errorCode, msgCode);
                linearLayoutAds.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initValue() {
        // Created before createName reads from it; onActivityResult also writes through this same
        // instance.
        session_setting = new Session_Setting(GesturesActivity.this);
        createName();
    }

    @Override
    public void initAction() {

    }

    /**
     * All three rows open the same picker. The request code decides which gesture the result
     * updates: REQ_ONE for single, REQ_DOU for double, REQ_LONG for long.
     */
    @OnClick({R.id.douClick_lay, R.id.longClick_lay, R.id.oneClick_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.douClick_lay:
                Intent intent3 = new Intent(GesturesActivity.this, IconGesActivity.class);
                startActivityForResult(intent3, REQ_DOU);
                break;
            case R.id.longClick_lay:
                Intent intent2 = new Intent(GesturesActivity.this, IconGesActivity.class);
                startActivityForResult(intent2, REQ_LONG);
                break;
            case R.id.oneClick_lay:
                Intent intent1 = new Intent(GesturesActivity.this, IconGesActivity.class);
                startActivityForResult(intent1, REQ_ONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, so a cancelled picker leaves the stored gesture
        // unchanged. A missing "Key" reads as 0, which stores Key_None.
        if (requestCode == REQ_LONG) {
            if (resultCode == Activity.RESULT_OK) {
                // Each branch first updates the visible label and then saves both the name and the
                // mapped action code.
                int key = data.getIntExtra("Key", 0);
                String name = data.getStringExtra("Name");
                longFuncTxt.setText(name);
                session_setting.set_LongNameGes(name);
                // The picker position is translated here, so the stored value is an action
                // constant, not the position.
                session_setting.set_Ges_Long(check_action(key));
            }
        } else if (requestCode == REQ_ONE) {
            if (resultCode == Activity.RESULT_OK) {
                int key = data.getIntExtra("Key", 0);
                String name = data.getStringExtra("Name");
                oneFuncTxt.setText(name);
                session_setting.set_OneNameGes(name);
                session_setting.set_Ges_One(check_action(key));
            }
        } else if (requestCode == REQ_DOU) {
            if (resultCode == Activity.RESULT_OK) {
                int key = data.getIntExtra("Key", 0);
                String name = data.getStringExtra("Name");
                // In this branch the name is saved before the label is set; the result is the same
                // as in the other two branches.
                session_setting.set_DouNameGes(name);
                douFuncTxt.setText(name);
                session_setting.set_Ges_Dou(check_action(key));
            }
        }
    }

    private void createName() {
        // Fills each row with the name last saved for that gesture, so the screen matches the
        // stored settings when it opens.
        longFuncTxt.setText(session_setting.get_LongNameGes());
        douFuncTxt.setText(session_setting.get_DouNameGes());

        oneFuncTxt.setText(session_setting.get_OneNameGes());
    }

    @Override
    protected void onDestroy() {
        // The ad helper is released before the activity is destroyed.
        adsHelper.onDestroy();
        super.onDestroy();
    }

    /**
     * Maps a picker position to a stored action code. For example, position 3 stores Key_Home and
     * position 5 stores Key_Back. Position 11 and any value outside 0 to 11, including negatives,
     * store Key_Shot. The table's order must match the picker's item order.
     */
    public int check_action(int key) {
        if (key == 0) {
            return Key_None;
        } else if (key == 1) {
            return Key_Open;
        } else if (key == 2) {
            return Key_Hide;
        } else if (key == 3) {
            return Key_Home;
        } else if (key == 4) {
            return Key_Recent;
        } else if (key == 5) {
            return Key_Back;
        } else if (key == 6) {
            return Key_Lock;
        } else if (key == 7) {
            return Key_Noti;
        } else if (key == 8) {
            return Key_Flash_Ges;
        } else if (key == 9) {
            return Key_Power;
        } else if (key == 10) {
            return Key_Camera;
        }
        else if (key == 11) {
            return Key_Shot;
        }
        // Reached for any key above 11 or below 0.
        return Key_Shot;
    }
}
