/*
 * Shows home slots 1 to 6 in a square panel as wide as the screen and replaces a slot with the
 * value picked in IconLayoutActivity. onCreateView inflates and binds the views and loads the
 * banner, and onStart rebuilds the Session_Layout and redraws every slot. A tap starts the picker
 * for result, and onActivityResult saves the returned "Key" as is, redraws that slot and
 * broadcasts BROADCAST_ACTION_RESET_PANEL. The bound views exist only between onCreateView and
 * onDestroyView.
 */
package easy.touch.assistivetouch.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.activity.IconLayoutActivity;
import easy.touch.assistivetouch.activity.LayoutActivity;
import easy.touch.assistivetouch.session.Session_Layout;

import pt.content.library.ads.AdsHelper;

import static easy.touch.assistivetouch.constants.Constants_Layout.*;

/**
 * Lets the user pick icons for home slots 1 to 6 using IconLayoutActivity, with request codes
 * REQ01 to REQ06. The host must be a LayoutActivity.
 */
public class HomeLayout_Fragment extends Fragment {
    @BindView(R.id.iv_lay1)
    ImageView ivLay1;
    @BindView(R.id.tv_lay1)
    TextView tvLay1;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.iv_lay2)
    ImageView ivLay2;
    @BindView(R.id.tv_lay2)
    TextView tvLay2;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    @BindView(R.id.iv_lay3)
    ImageView ivLay3;
    @BindView(R.id.tv_lay3)
    TextView tvLay3;
    @BindView(R.id.lay3)
    LinearLayout lay3;
    @BindView(R.id.iv_lay4)
    ImageView ivLay4;
    @BindView(R.id.tv_lay4)
    TextView tvLay4;
    @BindView(R.id.lay4)
    LinearLayout lay4;
    @BindView(R.id.iv_lay5)
    ImageView ivLay5;
    @BindView(R.id.tv_lay5)
    TextView tvLay5;
    @BindView(R.id.lay5)
    LinearLayout lay5;
    @BindView(R.id.iv_lay6)
    ImageView ivLay6;
    @BindView(R.id.tv_lay6)
    TextView tvLay6;
    @BindView(R.id.lay6)
    LinearLayout lay6;

    @BindView(R.id.layHome)
    LinearLayout layHome;
    @BindView(R.id.linearLayoutAds)
    LinearLayout linearLayoutAds;

    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView to null the bound
     * views.
     */
    Unbinder unbinder;
    /**
     * Reset broadcast sent at the end of onActivityResult; created in onStart, which must run
     * before any result is handled.
     */
    private Intent resetIn;
    /**
     * Source of slot values in Create_Layout and target of picks in onActivityResult; a new
     * instance is made on each onStart.
     */
    Session_Layout session_layout;

    /**
     * Loads the home banner into linearLayoutAds and is destroyed with the view.
     */
    AdsHelper adsHelper = new AdsHelper();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        View view = inflater.inflate(R.layout.fragment_layout_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Follows the bind call because linearLayoutAds is only set by the binding.
        adsHelper.loadAds(getContext(), linearLayoutAds, "banner_home", null);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilt on each start so the slots are reread from storage each time the screen becomes
        // visible.
        session_layout = new Session_Layout(getActivity());
        resetIn = new Intent("BROADCAST_ACTION_RESET_PANEL");
        Create_Layout();
    }

    @Override
    public void onDestroyView() {
        // The ad is destroyed before the views are unbound; after unbind every bound field is
        // null.
        adsHelper.onDestroy();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sizes layHome to a square of the display width, e.g. 720 by 720 on a 720-pixel-wide screen,
     * and draws slots 1 to 6 from their stored values through the host's set_lay.
     */
    private void Create_Layout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The cast requires layHome's parent to be a LinearLayout; setLayoutParams applies the new
        // size.
        LinearLayout.LayoutParams layParam = (LinearLayout.LayoutParams) layHome.getLayoutParams();
        layParam.height = screenWidth;
        layParam.width = screenWidth;
        layHome.setLayoutParams(layParam);

        ((LayoutActivity) getActivity()).set_lay(ivLay1, tvLay1, session_layout.get_Lay01());
        ((LayoutActivity) getActivity()).set_lay(ivLay2, tvLay2, session_layout.get_Lay02());
        ((LayoutActivity) getActivity()).set_lay(ivLay3, tvLay3, session_layout.get_Lay03());

        ((LayoutActivity) getActivity()).set_lay(ivLay4, tvLay4, session_layout.get_Lay04());
        ((LayoutActivity) getActivity()).set_lay(ivLay5, tvLay5, session_layout.get_Lay05());
        ((LayoutActivity) getActivity()).set_lay(ivLay6, tvLay6, session_layout.get_Lay06());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only read inside a matched branch, where it is always reassigned first.
            int i_Icon = 0;
            // Request codes must match those in onViewClicked: REQ01 updates slot 1 through REQ06
            // for slot 6. A missing "Key" extra stores 0.
            if (requestCode == REQ01 && resultCode == getActivity().RESULT_OK) {
                // Saved exactly as returned, with no remapping like DeviceLayout_Fragment's
                // checkDevice, so the picker's value is what set_lay draws.
                i_Icon = data.getIntExtra("Key", 0);
                session_layout.set_Lay01(i_Icon);
                ((LayoutActivity) getActivity()).set_lay(ivLay1, tvLay1, i_Icon);
            } else if (requestCode == REQ02 && resultCode == getActivity().RESULT_OK) {
                i_Icon = data.getIntExtra("Key", 0);
                session_layout.set_Lay02(i_Icon);
                ((LayoutActivity) getActivity()).set_lay(ivLay2, tvLay2, i_Icon);
            } else if (requestCode == REQ03 && resultCode == getActivity().RESULT_OK) {
                i_Icon = data.getIntExtra("Key", 0);
                session_layout.set_Lay03(i_Icon);
                ((LayoutActivity) getActivity()).set_lay(ivLay3, tvLay3, i_Icon);
            } else if (requestCode == REQ04 && resultCode == getActivity().RESULT_OK) {
                i_Icon = data.getIntExtra("Key", 0);
                session_layout.set_Lay04(i_Icon);
                ((LayoutActivity) getActivity()).set_lay(ivLay4, tvLay4, i_Icon);
            } else if (requestCode == REQ05 && resultCode == getActivity().RESULT_OK) {
                i_Icon = data.getIntExtra("Key", 0);
                session_layout.set_Lay05(i_Icon);
                ((LayoutActivity) getActivity()).set_lay(ivLay5, tvLay5, i_Icon);
            } else if (requestCode == REQ06 && resultCode == getActivity().RESULT_OK) {
                i_Icon = data.getIntExtra("Key", 0);
                session_layout.set_Lay06(i_Icon);
                ((LayoutActivity) getActivity()).set_lay(ivLay6, tvLay6, i_Icon);
            }

            // Runs after any result, cancelled or not, because it sits after the if chain.
            getActivity().sendBroadcast(resetIn);
        } catch (Exception ex) {
        }
    }

    /**
     * startActivityForResult is called on the fragment so the result comes back to this fragment's
     * onActivityResult with the slot's request code.
     */
    @OnClick({R.id.lay1, R.id.lay2, R.id.lay3, R.id.lay4, R.id.lay5, R.id.lay6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay1:
                startActivityForResult(new Intent(getActivity(), IconLayoutActivity.class), REQ01);
                break;
            case R.id.lay2:
                startActivityForResult(new Intent(getActivity(), IconLayoutActivity.class), REQ02);
                break;
            case R.id.lay3:
                startActivityForResult(new Intent(getActivity(), IconLayoutActivity.class), REQ03);
                break;
            case R.id.lay4:
                startActivityForResult(new Intent(getActivity(), IconLayoutActivity.class), REQ04);
                break;
            case R.id.lay5:
                startActivityForResult(new Intent(getActivity(), IconLayoutActivity.class), REQ05);
                break;
            case R.id.lay6:
                startActivityForResult(new Intent(getActivity(), IconLayoutActivity.class), REQ06);
                break;
        }
    }


}
