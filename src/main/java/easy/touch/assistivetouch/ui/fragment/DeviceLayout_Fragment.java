/*
 * Shows device slots 7 to 13 in a square panel as wide as the screen and lets the user change a
 * slot by tapping it. onStart builds a Session_Layout, and Create_Layout draws each stored slot
 * through the host's set_lay, so the host activity must be a LayoutActivity. A tap starts
 * DeviceActionActivity for result with that slot's request code. onActivityResult remaps the
 * returned "Key" through checkDevice, saves it, redraws the slot and broadcasts
 * BROADCAST_ACTION_RESET_PANEL. The bound views exist only between ButterKnife.bind in
 * onCreateView and unbind in onDestroyView.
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
import easy.touch.assistivetouch.activity.DeviceActionActivity;
import easy.touch.assistivetouch.activity.LayoutActivity;
import easy.touch.assistivetouch.session.Session_Layout;

import pt.content.library.ads.AdsHelper;

import static easy.touch.assistivetouch.constants.Constants_Function.Key_Camera;
import static easy.touch.assistivetouch.constants.Constants_Function.Key_Recent;
import static easy.touch.assistivetouch.constants.Constants_Layout.*;

public class DeviceLayout_Fragment extends Fragment {
    @BindView(R.id.iv_lay7)
    ImageView ivLay7;
    @BindView(R.id.tv_lay7)
    TextView tvLay7;
    @BindView(R.id.lay7)
    LinearLayout lay7;
    @BindView(R.id.iv_lay8)
    ImageView ivLay8;
    @BindView(R.id.tv_lay8)
    TextView tvLay8;
    @BindView(R.id.lay8)
    LinearLayout lay8;
    @BindView(R.id.iv_lay9)
    ImageView ivLay9;
    @BindView(R.id.tv_lay9)
    TextView tvLay9;
    @BindView(R.id.lay9)
    LinearLayout lay9;
    @BindView(R.id.iv_lay10)
    ImageView ivLay10;
    @BindView(R.id.lay10)
    LinearLayout lay10;
    @BindView(R.id.iv_lay11)
    ImageView ivLay11;
    @BindView(R.id.tv_lay11)
    TextView tvLay11;
    @BindView(R.id.lay11)
    LinearLayout lay11;
    @BindView(R.id.iv_lay12)
    ImageView ivLay12;
    @BindView(R.id.tv_lay12)
    TextView tvLay12;
    @BindView(R.id.lay12)
    LinearLayout lay12;
    @BindView(R.id.iv_lay13)
    ImageView ivLay13;
    @BindView(R.id.tv_lay13)
    TextView tvLay13;
    @BindView(R.id.lay13)
    LinearLayout lay13;


    @BindView(R.id.layDevice)
    LinearLayout layDevice;
    @BindView(R.id.linearLayoutAds)
    LinearLayout linearLayoutAds;

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, after which
     * every bound view field is null.
     */
    Unbinder unbinder;
    /**
     * Intent with action BROADCAST_ACTION_RESET_PANEL, sent after each activity result; it is
     * created in onStart, which therefore must have run before onActivityResult sends it.
     */
    private Intent resetIn;
    /**
     * Read in Create_Layout and written in onActivityResult; replaced with a new instance on every
     * onStart.
     */
    Session_Layout session_layout;

    /**
     * Fills linearLayoutAds with the banner in onCreateView and is released in onDestroyView.
     */
    AdsHelper adsHelper = new AdsHelper();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_layout_device, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must come after ButterKnife.bind, since linearLayoutAds is null until the binding sets
        // it.
        adsHelper.loadAds(getContext(), linearLayoutAds, "banner_device", null);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Built here rather than once, so every return to the screen rereads the stored slot
        // values before Create_Layout draws them.
        session_layout = new Session_Layout(getActivity());
        resetIn = new Intent("BROADCAST_ACTION_RESET_PANEL");
        Create_Layout();
    }

    /**
     * Makes layDevice a square whose side equals the display width in pixels, e.g. 1080 by 1080 on
     * a 1080-pixel-wide screen, then draws slots 7 to 9 and 11 to 13 from their stored values.
     */
    private void Create_Layout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The cast holds only while layDevice sits in a LinearLayout; setLayoutParams is needed so
        // the changed size is applied in a new layout pass.
        LinearLayout.LayoutParams layParam = (LinearLayout.LayoutParams) layDevice.getLayoutParams();
        layParam.height = screenWidth;
        layParam.width = screenWidth;
        layDevice.setLayoutParams(layParam);

        ((LayoutActivity) getActivity()).set_lay(ivLay7, tvLay7, session_layout.get_Lay07());
        ((LayoutActivity) getActivity()).set_lay(ivLay8, tvLay8, session_layout.get_Lay08());
        ((LayoutActivity) getActivity()).set_lay(ivLay9, tvLay9, session_layout.get_Lay09());

        ((LayoutActivity) getActivity()).set_lay(ivLay11, tvLay11, session_layout.get_Lay11());
        ((LayoutActivity) getActivity()).set_lay(ivLay12, tvLay12, session_layout.get_Lay12());
        ((LayoutActivity) getActivity()).set_lay(ivLay13, tvLay13, session_layout.get_Lay13());
    }


    /**
     * adsHelper is released first, while the bound views still exist; unbind then clears them, so
     * no code may use the view fields after this.
     */
    @Override
    public void onDestroyView() {
        adsHelper.onDestroy();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Each request code matches the one sent from onViewClicked for the same slot (REQ07
            // for lay7 and so on). Changing one side alone leaves that slot never updated.
            if (requestCode == REQ07 && resultCode == getActivity().RESULT_OK) {
                // The remapped value is both stored and drawn, so a returned 16 is saved as
                // Key_Recent, not 16.
                int icon = checkDevice(data.getIntExtra("Key", 0));
                session_layout.set_Lay07(icon);
                ((LayoutActivity) getActivity()).set_lay(ivLay7, tvLay7, icon);
            } else if (requestCode == REQ08 && resultCode == getActivity().RESULT_OK) {
                int icon = checkDevice(data.getIntExtra("Key", 0));
                session_layout.set_Lay08(icon);
                ((LayoutActivity) getActivity()).set_lay(ivLay8, tvLay8, icon);
            } else if (requestCode == REQ09 && resultCode == getActivity().RESULT_OK) {
                int icon = checkDevice(data.getIntExtra("Key", 0));
                session_layout.set_Lay09(icon);
                ((LayoutActivity) getActivity()).set_lay(ivLay9, tvLay9, icon);
            } else if (requestCode == REQ11 && resultCode == getActivity().RESULT_OK) {
                int icon = checkDevice(data.getIntExtra("Key", 0));
                session_layout.set_Lay11(icon);
                ((LayoutActivity) getActivity()).set_lay(ivLay11, tvLay11, icon);
            } else if (requestCode == REQ12 && resultCode == getActivity().RESULT_OK) {
                int icon = checkDevice(data.getIntExtra("Key", 0));
                session_layout.set_Lay12(icon);
                ((LayoutActivity) getActivity()).set_lay(ivLay12, tvLay12, icon);
            } else if (requestCode == REQ13 && resultCode == getActivity().RESULT_OK) {
                int icon = checkDevice(data.getIntExtra("Key", 0));
                session_layout.set_Lay13(icon);
                ((LayoutActivity) getActivity()).set_lay(ivLay13, tvLay13, icon);
            }

            // Sits outside the if chain, so it is sent after every result, including cancelled
            // picks and request codes not handled here.
            getActivity().sendBroadcast(resetIn);
        } catch (Exception ex) {
        }
    }

    /**
     * Calling startActivityForResult on the fragment rather than the activity sends the result
     * back to this fragment's onActivityResult, where the request code identifies the tapped slot.
     */
    @OnClick({R.id.lay7, R.id.lay8, R.id.lay9, R.id.lay10, R.id.lay11, R.id.lay12, R.id.lay13})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay7:
                startActivityForResult(new Intent(getActivity(), DeviceActionActivity.class), REQ07);
                break;
            case R.id.lay8:
                startActivityForResult(new Intent(getActivity(), DeviceActionActivity.class), REQ08);
                break;
            case R.id.lay9:
                startActivityForResult(new Intent(getActivity(), DeviceActionActivity.class), REQ09);
                break;
            case R.id.lay10:
                break;
            case R.id.lay11:
                startActivityForResult(new Intent(getActivity(), DeviceActionActivity.class), REQ11);
                break;
            case R.id.lay12:
                startActivityForResult(new Intent(getActivity(), DeviceActionActivity.class), REQ12);
                break;
            case R.id.lay13:
                startActivityForResult(new Intent(getActivity(), DeviceActionActivity.class), REQ13);
                break;
        }
    }

    // Remaps the returned keys 16 and 17 to Key_Recent and Key_Camera; other keys pass through
    // unchanged.
    private int checkDevice(int icon) {
        if (icon == 16) {
            return Key_Recent;
        } else if (icon == 17) {
            return Key_Camera;
        }
        return icon;
    }


}
