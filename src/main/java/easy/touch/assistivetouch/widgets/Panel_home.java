/*
 * Runs a floating touch icon in its own overlay window, plus a panel of shortcut cells that the
 * icon opens. The icon is added through WindowManager with layout params that are rebuilt on each
 * add. Dragging it moves those params and saves the position in Session_Setting, while taps,
 * double taps and long presses go through a gesture detector and run the configured action via
 * set_Function. The panel is one inflated layout with home, device and favourite sections, shown
 * in a Dialog that uses the overlay window type; opening it removes the icon and dismissing it
 * adds the icon back. Cells get their icons, texts and actions from Session_Layout codes,
 * favourite cells from package names in Session_Favor, and most device actions go to
 * PanelPresenter. initTouchViewEvent must run before any other public method, because mWManager,
 * mTouchView and the panel views are assigned only through it.
 */
package easy.touch.assistivetouch.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GestureDetectorCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.activity.AppFavorActivity;
import easy.touch.assistivetouch.helper.Listen_Tap_Helper;
import easy.touch.assistivetouch.session.Session_Favor;
import easy.touch.assistivetouch.session.Session_Function;
import easy.touch.assistivetouch.session.Session_Layout;
import easy.touch.assistivetouch.session.Session_Setting;

import java.util.Timer;
import java.util.TimerTask;

import static easy.touch.assistivetouch.constants.Constants_Function.*;

public class Panel_home extends View implements View.OnClickListener, View.OnLongClickListener {
    private Session_Function session_function;
    private Session_Setting session_setting;
    private Context mContext;
    /**
     * Receives the device actions chosen in set_Function, such as home, back, toggles and volume,
     * and carries them out.
     */
    private PanelPresenter panelPresenter;
    /**
     * Told through OnCloseService(true) whenever quitTouchView or hideIcon takes the icon off
     * screen.
     */
    private ServiceListener mServiceListener;
    /**
     * Null until the first showP, which builds it; every later showP reuses the same dialog and
     * the same mSettingTable content.
     */
    private Dialog mDialog;
    /**
     * Root of the floating icon window. It is removed and re-added many times, so calls on it
     * through mWManager may meet a detached view.
     */
    private View mTouchView;
    /**
     * Panel content, inflated once in initSettingTableView. It holds all three sections and is
     * reused by every dialog open.
     */
    private View mSettingTable;
    private int mOldOffsetX;
    private int mOldOffsetY;
    private ViewGroup mParentView;
    private WindowManager mWManager;
    private ImageView mIconImageView = null;
    /**
     * The one params object used for adding, dragging and fading the icon. addTouchView replaces
     * it with a new object, so position and size are reloaded from Session_Setting on each add.
     */
    private WindowManager.LayoutParams mWMParams;
    /**
     * Set to 1 by the first drag move; while it is still 0, each touch event copies the window
     * position into mOldOffsetX and mOldOffsetY.
     */
    private int mTag = 0;
    private Point mPoint = new Point();
    /**
     * 1 at start and after dismiss_Panel, 2 once showP has built the dialog. showP reads it only
     * on that first build, to decide whether to remove the icon.
     */
    private int check =1 ;
    private Timer mTimer = null;
    private TimerTask mTask = null;
    /**
     * Built in initEasyTouchViewEvent and fed every icon touch event by mTouchListener.
     */
    private GestureDetectorCompat mDetector;
    private PopupWindow mPopupWin;
    /**
     * Created by the first showToast call and reused after that.
     */
    private Toast mToast ;
    private int midX;
    private int midY;
    private Session_Layout session_layout;
    /**
     * Only one of these sections is visible at a time. ShowDevice, ShowFavor and the two back
     * arrows switch between them, and home is the one shown after inflation.
     */
    private LinearLayout layouthome,layoutdevice,layoutfavor;
    /**
     * Cell views for the layout slots. create_Lay and onClick pair each one with the
     * Session_Layout getter of the same number.
     */
    private ImageView iv_lay1,iv_lay2,iv_lay3,iv_lay4,iv_lay5,iv_lay6,iv_lay7,iv_lay8,iv_lay9,iv_lay10,iv_lay11,iv_lay12,iv_lay13;
    private TextView tv_lay1,tv_lay2,tv_lay3,tv_lay4,tv_lay5,tv_lay6,tv_lay7,tv_lay8,tv_lay9,tv_lay10,tv_lay11,tv_lay12,tv_lay13;
    /**
     * Favourite slots 1, 2, 3, 5, 6 and 7. Slot 4 of the favourites section is the back arrow and
     * has no app.
     */
    private ImageView iv_favor1,iv_favor2,iv_favor3,iv_favor5,iv_favor6,iv_favor7;
    private TextView tv_favor1,tv_favor2,tv_favor3,tv_favor5,tv_favor6,tv_favor7;
    private Session_Favor session_favor;
    /**
     * Reset to 0 on each ACTION_DOWN, then set to 1 by a single tap, 2 by a double tap and 3 by a
     * long press. The delayed single-tap action and the long-press action read it to decide
     * whether they still apply.
     */
    private int check_click=1;

    /**
     * Only creates the session and presenter helpers from the context. No view or window exists
     * until initTouchViewEvent runs.
     */
    public Panel_home(Context context, ServiceListener serviceListener) {
        super(context);
        mContext=context;
        mServiceListener=serviceListener;
        session_function=new Session_Function(context);
        session_setting=new Session_Setting(context);
        panelPresenter=new PanelPresenter(context);
        session_layout=new Session_Layout(context);
        session_favor=new Session_Favor(context);
    }

    /**
     * Order matters: the icon window and mWManager come first, then the panel is inflated, and
     * only then can create_Lay and create_Favor fill in the cell views it bound.
     */
    public void initTouchViewEvent(){
        initEasyTouchViewEvent();
        initSettingTableView();
        create_Lay();
        create_Favor();
    }
    /**
     * Re-adds the icon so changed size or position settings take effect, then refreshes every cell
     * and the icon drawable. removeView is not guarded here, so the icon must be attached when
     * this is called.
     */
    public void resetLay(){
        mWManager.removeView(mTouchView);
        addTouchView();
        create_Lay();
        create_Favor();
        set_IconPanel();
    }

    /**
     * Rebuilds the rounded background from the current colour setting. showP calls it on each
     * open, so a colour change shows the next time the panel appears.
     */
    private void setPanelBG(){
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(30f);
        shape.setColor(session_setting.get_Color());
        mSettingTable.setBackground(shape);
    }

    /**
     * Gives a tapped icon full opacity at once. The stored transparency comes back only when
     * setTransAfterTouchView, scheduled on ACTION_UP, runs.
     */
    private  void set_OpacityTouch(){
        mWMParams.alpha =1f;
        mWManager.updateViewLayout(mTouchView,mWMParams);

    }
    private void updateTouchView() {
        mWMParams = new WindowManager.LayoutParams();
        mWMParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mWMParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mWMParams.alpha = session_setting.get_Tran();
        mWMParams.width = session_setting.get_Size();
        mWMParams.height = session_setting.get_Size();
        mWMParams.format = PixelFormat.TRANSLUCENT;
        mWManager.updateViewLayout(mTouchView, mWMParams);
    }
    /**
     * Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions use
     * TYPE_PHONE. The icon, the panel dialog and the delete dialog all take their window type from
     * here.
     */
    private int getTypeParamView(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
    }
    /**
     * Fresh params each time: a square of the size setting, placed at the saved X and Y, fully
     * opaque and then faded after 1.5 s. FLAG_NOT_FOCUSABLE with FLAG_NOT_TOUCH_MODAL keeps key
     * focus away from the icon and lets touches outside it reach the app beneath. The icon must
     * not already be attached, since WindowManager refuses to add a view twice.
     */
    private void addTouchView() {
        mWMParams = new WindowManager.LayoutParams();
        // Only the type set from getTypeParamView further down reaches addView.
        mWMParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mWMParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mWMParams.alpha = 1f;
        mWMParams.width = session_setting.get_Size();
        mWMParams.height = session_setting.get_Size();
        mWMParams.format = PixelFormat.TRANSLUCENT;
        mWMParams.x = session_setting.get_X_old();
        mWMParams.y = session_setting.get_Y_old();
        mWMParams.type = getTypeParamView();
        mWManager.addView(mTouchView, mWMParams);
        setTransAfterTouchView();
    }

    /**
     * After 1500 ms, applies the stored transparency to the icon. Each call posts its own runnable
     * and earlier ones are not cancelled, so a lift at 0 s and another at 1 s give fades at 1.5 s
     * and 2.5 s. The Handler binds to the calling thread's looper, so this must be called from a
     * looper thread such as the main one.
     */
    private void setTransAfterTouchView(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The icon may have been removed during the delay, for example by opening the
                // panel, and updateViewLayout then throws IllegalArgumentException, which is
                // ignored here.
                try {
                    mWMParams.alpha = session_setting.get_Tran();
                    mWManager.updateViewLayout(mTouchView, mWMParams);
                }catch (IllegalArgumentException e){

                }
            }
        }, 1500);
    }

    /**
     * Persists the position so the next addTouchView, for example after the panel closes, puts the
     * icon back where the user left it.
     */
    private void setOld(int x ,int y){
        session_setting.set_X_old(x);
        session_setting.set_Y_old(y);
    }
    /**
     * Runs from the dialog's dismiss listener and from nothing else in this class. It refreshes
     * the icon drawable and adds the icon window again at the saved position.
     */
    public void dismiss_Panel(){
        if(mDialog!=null)
        mDialog.dismiss();
        set_IconPanel();
        addTouchView();
        check =1 ;
    }
    /**
     * Sets up the window manager, inflates the icon and attaches mTouchListener before the window
     * is added, then builds the gesture detector whose callbacks run the gesture actions from
     * Session_Setting.
     */
    private void initEasyTouchViewEvent() {
        mWManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Half the default display width and height, measured once here.
        midX=mWManager.getDefaultDisplay().getWidth()/2;
        midY=mWManager.getDefaultDisplay().getHeight()/2;
        mTouchView = LayoutInflater.from(mContext).inflate(R.layout.easy_touch_view, null);
        mIconImageView = (ImageView) mTouchView.findViewById(R.id.easy_touch_view_imageview);
        set_IconPanel();
        mTouchView.setBackgroundColor(Color.TRANSPARENT);
        mTouchView.setOnTouchListener(mTouchListener);
        addTouchView();
        mDetector=new GestureDetectorCompat(mContext,
                new Listen_Tap_Helper(mContext, new Listen_Tap_Helper.OnTapView() {
                    @Override
                    public void onOneTapView(float x, float y) {
                        // The single-tap action waits 380 ms. A double tap sets check_click to 2,
                        // and any new press resets it to 0 on ACTION_DOWN, so in either case the
                        // queued action sees a value other than 1 and does nothing.
                        check_click=1;
                        set_OpacityTouch();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(check_click==1)
                                set_Function(session_setting.get_Ges_One(),null);
                            }
                        }, 380);


                    }

                    @Override
                    public void onDoubleTapView(float x, float y) {
                        // Setting 2 before running the action cancels the pending single-tap
                        // runnable and blocks a long-press action in the same press.
                        check_click=2;
                        set_Function(session_setting.get_Ges_Dou(),null);


                    }

                    @Override
                    public void onLongTapView(float x, float y) {
                        // Skipped when a double tap set check_click to 2 during this press; the
                        // value 3 then keeps a queued single-tap action from running as well.
                        if(check_click!=2)
                            set_Function(session_setting.get_Ges_Long(),null);
                        check_click =3;
                    }
                }));

    }
    /**
     * Shows the setting table in a popup window.
     */
    private void openPanel(){
        // Wraps the shared panel view in a popup sized to its content.
        mPopupWin = new PopupWindow(mSettingTable, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWin.setTouchInterceptor(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup closes the panel and is consumed.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    hideSettingTable();
                    return true;
                }
                return false;
            }
        });
        mPopupWin.setBackgroundDrawable(new BitmapDrawable());
        mPopupWin.setTouchable(true);
        mPopupWin.setFocusable(true);
        mPopupWin.setOutsideTouchable(true);
        mPopupWin.setContentView(mSettingTable);
        mPopupWin.setAnimationStyle(R.style.AnimationPreview);
        mPopupWin.setFocusable(true);
        mPopupWin.update();
        // Centered on the display rather than next to the icon; the icon's background is then
        // cleared while the popup is shown.
        mPopupWin.showAtLocation(mTouchView, Gravity.CENTER, 0, 0);
        mIconImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
        catchSettingTableDismiss();

    }
    /**
     * Inflates the panel once and binds every cell. lay1 to lay6 are looked up inside the home
     * section and lay7 to lay13 inside the device section, so each id must sit in that section's
     * subtree or the lookup returns null and setOnClickListener fails.
     */
    private void initSettingTableView() {
        mSettingTable = LayoutInflater.from(mContext).inflate(R.layout.widget_panel, null);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(30f);
        shape.setColor(session_setting.get_Color()); // màu nền
        mSettingTable.setBackground(shape);
        // Applies 0.8 alpha to the whole panel, content included, on top of the background colour.
        mSettingTable.setAlpha(0.8f);
        layouthome = (LinearLayout)  mSettingTable.findViewById(R.id.layout_home);
        layoutdevice =(LinearLayout) mSettingTable.findViewById(R.id.layout_device);
        layoutfavor =(LinearLayout) mSettingTable.findViewById(R.id.layout_favor);
        iv_lay1=(ImageView) mSettingTable.findViewById(R.id.iv_lay1);
        iv_lay2=(ImageView) mSettingTable.findViewById(R.id.iv_lay2);
        iv_lay3=(ImageView) mSettingTable.findViewById(R.id.iv_lay3);
        iv_lay4=(ImageView) mSettingTable.findViewById(R.id.iv_lay4);
        iv_lay5=(ImageView) mSettingTable.findViewById(R.id.iv_lay5);
        iv_lay6=(ImageView) mSettingTable.findViewById(R.id.iv_lay6);
        iv_lay7=(ImageView) mSettingTable.findViewById(R.id.iv_lay7);
        iv_lay8=(ImageView) mSettingTable.findViewById(R.id.iv_lay8);
        iv_lay9=(ImageView) mSettingTable.findViewById(R.id.iv_lay9);
        iv_lay11=(ImageView) mSettingTable.findViewById(R.id.iv_lay11);
        iv_lay12=(ImageView) mSettingTable.findViewById(R.id.iv_lay12);
        iv_lay13=(ImageView) mSettingTable.findViewById(R.id.iv_lay13);
        tv_lay1=(TextView) mSettingTable.findViewById(R.id.tv_lay1);
        tv_lay2=(TextView) mSettingTable.findViewById(R.id.tv_lay2);
        tv_lay3=(TextView) mSettingTable.findViewById(R.id.tv_lay3);
        tv_lay4=(TextView) mSettingTable.findViewById(R.id.tv_lay4);
        tv_lay5=(TextView) mSettingTable.findViewById(R.id.tv_lay5);
        tv_lay6=(TextView) mSettingTable.findViewById(R.id.tv_lay6);
        tv_lay7=(TextView) mSettingTable.findViewById(R.id.tv_lay7);
        tv_lay8=(TextView) mSettingTable.findViewById(R.id.tv_lay8);
        tv_lay9=(TextView) mSettingTable.findViewById(R.id.tv_lay9);
        tv_lay11=(TextView) mSettingTable.findViewById(R.id.tv_lay11);
        tv_lay12=(TextView) mSettingTable.findViewById(R.id.tv_lay12);
        tv_lay13=(TextView) mSettingTable.findViewById(R.id.tv_lay13);
        // The panel always starts on the home section; ShowDevice and ShowFavor switch away from
        // it.
        layoutdevice.setVisibility(GONE);
        layoutfavor.setVisibility(GONE);
        LinearLayout lay1,lay2,lay3,lay4,lay5,lay6,lay7,lay8,lay9,lay11,lay12,lay13,favor2,favor1,favorArrow,favor3,favor5,favor6,favor7;
        lay1=(LinearLayout) layouthome.findViewById(R.id.lay1);
        lay2=(LinearLayout) layouthome.findViewById(R.id.lay2);
        lay3=(LinearLayout) layouthome.findViewById(R.id.lay3);
        lay4=(LinearLayout) layouthome.findViewById(R.id.lay4);
        lay5=(LinearLayout) layouthome.findViewById(R.id.lay5);
        lay6=(LinearLayout) layouthome.findViewById(R.id.lay6);

        // Device section cells. They share onClick with the home cells and are told apart by view
        // id.
        lay7=(LinearLayout) layoutdevice.findViewById(R.id.lay7);
        lay8=(LinearLayout) layoutdevice.findViewById(R.id.lay8);
        lay9=(LinearLayout) layoutdevice.findViewById(R.id.lay9);
        lay11=(LinearLayout) layoutdevice.findViewById(R.id.lay11);
        lay12=(LinearLayout) layoutdevice.findViewById(R.id.lay12);
        lay13=(LinearLayout) layoutdevice.findViewById(R.id.lay13);
        lay1.setOnClickListener(this);
        lay2.setOnClickListener(this);
        lay3.setOnClickListener(this);
        lay4.setOnClickListener(this);
        lay5.setOnClickListener(this);
        lay6.setOnClickListener(this);
        lay7.setOnClickListener(this);
        lay8.setOnClickListener(this);
        lay9.setOnClickListener(this);
        lay11.setOnClickListener(this);
        lay12.setOnClickListener(this);
        lay13.setOnClickListener(this);

        // Favourites
        favor1=(LinearLayout) layoutfavor.findViewById(R.id.favorite_1);
        favor2=(LinearLayout) layoutfavor.findViewById(R.id.favorite_2);
        favor3=(LinearLayout) layoutfavor.findViewById(R.id.favorite_3);
        favorArrow=(LinearLayout) layoutfavor.findViewById(R.id.favorite_4);
        favor5=(LinearLayout) layoutfavor.findViewById(R.id.favorite_5);
        favor6=(LinearLayout) layoutfavor.findViewById(R.id.favorite_6);
        favor7=(LinearLayout) layoutfavor.findViewById(R.id.favorite_7);
        // Every favourite slot, including the favorite_4 arrow, uses this class's onClick.
        favor1.setOnClickListener(this);
        favor2.setOnClickListener(this);
        favor3.setOnClickListener(this);
        favorArrow.setOnClickListener(this);
        favor5.setOnClickListener(this);
        favor6.setOnClickListener(this);
        favor7.setOnClickListener(this);

        // Long press opens the delete confirmation. The favorite_4 arrow gets no long-click
        // listener, so it has nothing to delete.
        favor1.setOnLongClickListener(this);
        favor2.setOnLongClickListener(this);
        favor3.setOnLongClickListener(this);
        favor5.setOnLongClickListener(this);
        favor6.setOnLongClickListener(this);
        favor7.setOnLongClickListener(this);

        iv_favor1=(ImageView) layoutfavor.findViewById(R.id.iv_favorite_1);
        tv_favor1=(TextView)layoutfavor.findViewById(R.id.tv_favorite_1);
        iv_favor2=(ImageView) layoutfavor.findViewById(R.id.iv_favorite_2);
        tv_favor2=(TextView)layoutfavor.findViewById(R.id.tv_favorite_2);
        iv_favor3=(ImageView) layoutfavor.findViewById(R.id.iv_favorite_3);
        tv_favor3=(TextView)layoutfavor.findViewById(R.id.tv_favorite_3);
        iv_favor5=(ImageView) layoutfavor.findViewById(R.id.iv_favorite_5);
        tv_favor5=(TextView)layoutfavor.findViewById(R.id.tv_favorite_5);
        iv_favor6=(ImageView) layoutfavor.findViewById(R.id.iv_favorite_6);
        tv_favor6=(TextView)layoutfavor.findViewById(R.id.tv_favorite_6);
        iv_favor7=(ImageView) layoutfavor.findViewById(R.id.iv_favorite_7);
        tv_favor7=(TextView)layoutfavor.findViewById(R.id.tv_favorite_7);
        // Back arrow of the device section, which returns to the home section.
        LinearLayout layout=(LinearLayout) layoutdevice.findViewById(R.id.arrow);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutdevice.setVisibility(GONE);
                layouthome.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Refreshes each favourite cell from Session_Favor. Slot 4 is left out because it is the
     * arrow.
     */
    public void create_Favor(){
        set_Favor(iv_favor1,tv_favor1,"FAVOR1");
        set_Favor(iv_favor2,tv_favor2,"FAVOR2");
        set_Favor(iv_favor3,tv_favor3,"FAVOR3");
        set_Favor(iv_favor5,tv_favor5,"FAVOR5");
        set_Favor(iv_favor6,tv_favor6,"FAVOR6");
        set_Favor(iv_favor7,tv_favor7,"FAVOR7");

    }

    /**
     * Relabels each cell from its stored function code. Since onClick reads the same getters, a
     * cell's picture and its action stay in step.
     */
    public void create_Lay(){
        set_lay(iv_lay1,tv_lay1,session_layout.get_Lay01());
        set_lay(iv_lay2,tv_lay2,session_layout.get_Lay02());
        set_lay(iv_lay3,tv_lay3,session_layout.get_Lay03());
        set_lay(iv_lay4,tv_lay4,session_layout.get_Lay04());
        set_lay(iv_lay5,tv_lay5,session_layout.get_Lay05());
        set_lay(iv_lay6,tv_lay6,session_layout.get_Lay06());
        set_lay(iv_lay7,tv_lay7,session_layout.get_Lay07());
        set_lay(iv_lay8,tv_lay8,session_layout.get_Lay08());
        set_lay(iv_lay9,tv_lay9,session_layout.get_Lay09());
        set_lay(iv_lay11,tv_lay11,session_layout.get_Lay11());
        set_lay(iv_lay12,tv_lay12,session_layout.get_Lay12());
        set_lay(iv_lay13,tv_lay13,session_layout.get_Lay13());

    }



    /**
     * Removes the icon, tells the listener to close, and cancels the popup watcher timer.
     * removeView throws IllegalArgumentException when the icon is not attached, for example while
     * the panel has it removed, and that case is only logged.
     */
    public void quitTouchView() {
        try {
            if(mTouchView!=null)
                mWManager.removeView(mTouchView);
        }catch (IllegalArgumentException e){
            Log.e("dsa","view not found");
        }
        mServiceListener.OnCloseService(true);
        clearTimerThread();
    }


    /**
     * Same removal and close notice as quitTouchView, but leaves the timer fields untouched.
     */
    public void hideIcon(){
        try {
            if(mTouchView!=null)
                mWManager.removeView(mTouchView);
        }catch (IllegalArgumentException e){
            Log.e("dsa","view not found");
        }
        mServiceListener.OnCloseService(true);
    }
    /**
     * Looks up a drawable by the stored icon name, using the key
     * easy.touch.assistivetouch:drawable/ followed by that name. An unknown name gives id 0, and
     * setBackgroundResource(0) clears the background.
     */
    private void set_IconPanel(){
        int resId = getResources().getIdentifier("easy.touch.assistivetouch:drawable/" +session_setting.get_icon(), null,null);
        mIconImageView.setBackgroundResource(resId);
    }

    /**
     * x picks the slot. A stored empty package name hides the label and leaves the image as it
     * was. A non-empty one shows that app's icon and saved name; if the package cannot be found,
     * the exception is printed and the cell keeps its previous image, text and visibility. A key
     * with no branch changes nothing.
     */
    private void set_Favor(ImageView iv,TextView tv,String x){
        if (x.equals("FAVOR1"))
            if (!session_favor.get_Favor1().equals("")) {
                try {
                    iv.setImageDrawable(mContext.getPackageManager().getApplicationIcon(session_favor.get_Favor1()));
                    tv.setText(session_favor.get_Name_Favor1());
                    tv.setVisibility(VISIBLE);
                }catch (PackageManager.NameNotFoundException e){
                    e.printStackTrace();
                }
            }
            else
                tv.setVisibility(GONE);
        else if (x.equals("FAVOR2"))
            if (!session_favor.get_Favor2().equals("")) {
                try {
                    iv.setImageDrawable(mContext.getPackageManager().getApplicationIcon(session_favor.get_Favor2()));
                    tv.setText(session_favor.get_Name_Favor2());
                    tv.setVisibility(VISIBLE);
                }catch (PackageManager.NameNotFoundException e){
                    e.printStackTrace();
                }
            }
            else
                tv.setVisibility(GONE);
        else if (x.equals("FAVOR3"))
            if (!session_favor.get_Favor3().equals("")) {
                try {
                    iv.setImageDrawable(mContext.getPackageManager().getApplicationIcon(session_favor.get_Favor3()));
                    tv.setText(session_favor.get_Name_Favor3());
                    tv.setVisibility(VISIBLE);
                }catch (PackageManager.NameNotFoundException e){
                    e.printStackTrace();
                }
            }
            else
                tv.setVisibility(GONE);
        else if (x.equals("FAVOR5"))
            if (!session_favor.get_Favor5().equals("")) {
                try {
                    iv.setImageDrawable(mContext.getPackageManager().getApplicationIcon(session_favor.get_Favor5()));
                    tv.setText(session_favor.get_Name_Favor5());
                    tv.setVisibility(VISIBLE);
                }catch (PackageManager.NameNotFoundException e){
                    e.printStackTrace();
                }
            }
            else
                tv.setVisibility(GONE);
        else if (x.equals("FAVOR6"))
            if (!session_favor.get_Favor6().equals("")) {
                try {
                    iv.setImageDrawable(mContext.getPackageManager().getApplicationIcon(session_favor.get_Favor6()));
                    tv.setText(session_favor.get_Name_Favor6());
                    tv.setVisibility(VISIBLE);
                }catch (PackageManager.NameNotFoundException e){
                    e.printStackTrace();
                }
            }
            else
                tv.setVisibility(GONE);
        else if (x.equals("FAVOR7"))
            if (!session_favor.get_Favor7().equals("")) {
                try {
                    iv.setImageDrawable(mContext.getPackageManager().getApplicationIcon(session_favor.get_Favor7()));
                    tv.setText(session_favor.get_Name_Favor7());
                    tv.setVisibility(VISIBLE);
                }catch (PackageManager.NameNotFoundException e){
                    e.printStackTrace();
                }
            }
            else
                tv.setVisibility(GONE);

    }

    /**
     * Codes follow the same numbering as set_Function. Codes without a branch here, such as
     * Key_Hide, Key_Open, Key_None, Key_Flash_Ges or any other value, leave the cell's previous
     * icon and text in place.
     */
    private void set_lay(ImageView iv,TextView tv,int x) {
        // Codes come from the static import of Constants_Function and are compared as ints.
        if(x==Key_Home) {
            iv.setImageResource(R.drawable.ic_home);
            tv.setText(R.string.home);
        }
        else if(x==Key_Flash) {
            iv.setImageResource(R.drawable.ic_flashlight);
            tv.setText(R.string.Flash);
        }
        else if(x==Key_Wifi) {
            iv.setImageResource(R.drawable.ic_wifi);
            tv.setText(R.string.Wifi);
        }
        else if(x==Key_Blue) {
            iv.setImageResource(R.drawable.ic_bluetooth_off);
            tv.setText(R.string.Bluetooth);
        }
        else if(x==Key_Back) {
            iv.setImageResource(R.drawable.ic_back);
            tv.setText(R.string.Back);
        }
        else if(x==Key_Noti) {
            iv.setImageResource(R.drawable.ic_notification);
            tv.setText(R.string.Notification);
        }
        else if(x==Key_Power) {
            iv.setImageResource(R.drawable.ic_power);
            tv.setText(R.string.Power);
        }
        else if(x==Key_Rotate) {
            iv.setImageResource(R.drawable.ic_green_rotate);
            tv.setText(R.string.Rotate);
        }
        else if(x==Key_Vol_Up) {
            iv.setImageResource(R.drawable.ic_volum_up);
            tv.setText(R.string.Vol_Up);
        }
        else if(x==Key_Vol_Down) {
            iv.setImageResource(R.drawable.ic_volum_down);
            tv.setText(R.string.Vol_Down);
        }
        else if(x==Key_Bright){
            iv.setImageResource(R.drawable.ic_brightness);
            tv.setText(R.string.Brightness);
        }
        else if(x==Key_Sound) {
            iv.setImageResource(R.drawable.ic_ring);
            tv.setText(R.string.Sound);
        }
        else if(x==Key_Data) {
            iv.setImageResource(R.drawable.ic_data);
            tv.setText(R.string.Data);
        }
        else if(x==Key_Air) {
            iv.setImageResource(R.drawable.ic_airplane_mode);
            tv.setText(R.string.Airplane);
        }
        else if(x==Key_Location) {
            iv.setImageResource(R.drawable.ic_location);
            tv.setText(R.string.Location);
        }
        else if(x==Key_Lock) {
            iv.setImageResource(R.drawable.ic_lock);
            tv.setText(R.string.lock);
        }
        else if(x==Key_Device) {
            iv.setImageResource(R.drawable.ic_device);
            tv.setText(R.string.device);
        }
        else if(x==Key_Favor) {
            iv.setImageResource(R.drawable.ic_favorite);
            tv.setText(R.string.favorite);
        }

        else if(x==Key_Recent){
            iv.setImageResource(R.drawable.ic_recent_app);
            tv.setText(R.string.recent);
        }
        else if(x==Key_Camera){
            iv.setImageResource(R.drawable.ic_camera);
            tv.setText(R.string.camera);
        }
        else if(x==Key_Shot){
            iv.setImageResource(R.drawable.ic_screenshot);
            tv.setText(R.string.shot);
        }

    }




    /**
     * Drags the icon window with the finger. Raw screen coordinates are used because the view
     * moves under the finger, and coordinates relative to the view would shift with it.
     */
    private OnTouchListener mTouchListener = new OnTouchListener() {
        // Raw touch point and window position recorded at ACTION_DOWN; each move is measured from
        // them.
        float x;
        float y;
        int paramX;
        int paramY;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every event goes to the gesture detector before drag handling, so taps, double taps
            // and long presses are still recognised on the same view that is being dragged. Each
            // press starts a new gesture, so an earlier double tap no longer holds back a long press.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                check_click = 0;
            mDetector.onTouchEvent(event);
            int action = event.getAction();
            float newX =  event.getRawX();
            float newY = event.getRawY();
            // Runs only until the first drag sets mTag to 1.
            if (mTag == 0) {
                mOldOffsetX = mWMParams.x;
                mOldOffsetY = mWMParams.y;
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    motionActionDownEvent(newX, newY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    motionActionMoveEvent(newX,newY);
                    break;
                case  MotionEvent.ACTION_UP:
                    // Saves the final window position and schedules the fade back to the stored
                    // transparency.
                    paramX = mWMParams.x;
                    paramY = mWMParams.y;
                    setOld(paramX,paramY);
                    setTransAfterTouchView();

                    break;
            }

                // Consuming every event, ACTION_DOWN included, is what makes the view receive the
                // MOVE and UP events that follow.
                return true;
        }

        // Makes the icon fully opaque while held and saves the current position, so a press with
        // no movement still leaves the saved position correct.
        private void motionActionDownEvent(float newX, float newY) {
            x = newX;
            y = newY;
            mWMParams.alpha =1f;
            paramX = mWMParams.x;
            paramY = mWMParams.y;
            setOld(paramX,paramY);
            mWManager.updateViewLayout(mTouchView, mWMParams);
        }

        // Example: down at raw (100, 200) with the window at (50, 80); a move to (130.7, 190)
        // gives movedX 30 after truncation and movedY -10, so the window goes to (80, 70).
        private void motionActionMoveEvent(float newX, float newY) {
            int movedX = (int) (newX - x);
            int movedY = (int) (newY - y);
            mWMParams.x = paramX + movedX;
            mWMParams.y = paramY + movedY;
            mTag = 1;
            mWManager.updateViewLayout(mTouchView, mWMParams);
        }
    };

    /**
     * Runs on the thread that created this view; the timer task posts to it so that set_IconPanel
     * touches views only there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            set_IconPanel();
        }
    };

    private void AnimationTouchView(float x,float y){
        mTouchView.animate().x(300);
    }
    /**
     * The first call builds the dialog and, while check is 1, removes the icon first. Later calls
     * reuse the dialog and show it again only if it is hidden; on those opens the OnShowListener
     * registered below removes the icon. The background is refreshed on every call.
     */
    public void showP(){
        setPanelBG();
        if (mDialog == null) {
            if(check==1)
                try{
                    mWManager.removeView(mTouchView);
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }

            // The application context has no window token of its own, so the dialog can only
            // appear because its window type is set to the overlay type below.
            mDialog = new Dialog(mContext.getApplicationContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().getAttributes().windowAnimations = R.style.AnimationPreview;
            // Touching outside cancels the dialog, and that dismissal goes through the dismiss
            // listener, which brings the icon back.
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setContentView(mSettingTable);
            // Apps behind the panel stay undimmed.
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mDialog.getWindow().setType(getTypeParamView());
            mDialog.show();
            mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    try{
                        mWManager.removeView(mTouchView);
                    }catch (IllegalArgumentException e){
                        e.printStackTrace();
                    }
                }
            });
            // Every dismissal, whether by outside touch, hideSettingTable or system back, runs
            // dismiss_Panel and re-adds the icon.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismiss_Panel();

                }
            });
            check=2;
        } else if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }



    /**
     * The Timer thread checks every 100 ms and, whenever the popup is missing or hidden, asks the
     * handler to restore the icon. It keeps firing until clearTimerThread cancels it.
     */
    private void catchSettingTableDismiss() {
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only posts to handler instead of touching
                // views.
                if (mPopupWin == null || !mPopupWin.isShowing()) {
                    handler.sendEmptyMessage(0);
                }
            }
        };
        mTimer.schedule(mTask, 0, 100);
    }
    /**
     * Cancels the task and the timer and clears both fields, so calling it again, or before any
     * timer exists, does nothing.
     */
    private void clearTimerThread() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
    /**
     * Reuses the first Toast and only updates its text and duration, so the context passed on
     * later calls is not used.
     */
    public  void showToast(Context context,String content){
        if (mToast == null) {
            mToast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }




    /**
     * Does nothing before showP has built the dialog. When the dialog is showing, closing it runs
     * its dismiss listener, which adds the icon back.
     */
    private void hideSettingTable() {
        if(mDialog!=null)
            mDialog.dismiss();

    }

    /**
     * select is a stored function code, either from a panel cell or from a gesture setting. iv is
     * the tapped cell's image for actions that can update it, and it is null when a gesture
     * triggers the action. Actions that leave the current screen close the panel first, toggles
     * keep it open, and codes with no branch do nothing.
     */
    private void set_Function(int select,ImageView iv) {
        if (select == Key_Home) {
            hideSettingTable();
            panelPresenter.Home_func();
        } else if(select == Key_Flash){
            // The stored toggle state can be null before the first use, so it is set to false
            // before it is passed on as a Boolean.
            if(session_function.get_Flash()==null)
                session_function.set_Flash(false);
            panelPresenter.Flash_func(session_function.get_Flash(),iv);
        }

        else if(select == Key_Flash_Ges){
            if(session_function.get_Flash()==null)
                session_function.set_Flash(false);
            panelPresenter.Flash_Ges_func(session_function.get_Flash());
        }
        else if(select == Key_Wifi){
            if(session_function.get_Wifi()==null)
                session_function.set_Wifi(false);
            panelPresenter.Wifi_func(session_function.get_Wifi(),iv);
        }

        else if(select == Key_Blue){
            if(session_function.get_Blue()==null)
                session_function.set_Blue(false);
            panelPresenter.Bluetooth_func(session_function.get_Blue(),iv);
        }
        else if(select == Key_Back){
                hideSettingTable();
                panelPresenter.Back_func();
        }
        else if(select == Key_Noti){
            panelPresenter.Notification_func();
        }
        else if(select == Key_Lock){
            hideSettingTable();
            panelPresenter.Lock_func();
        }
        else if(select == Key_Location){
            hideSettingTable();
            panelPresenter.Location_func();
        }

        else if(select == Key_Power){
            hideSettingTable();
            panelPresenter.Power_func();
        }
        else if(select == Key_Rotate){
            if(session_function.get_Rotate()==null)
                session_function.set_Rotate(false);
            panelPresenter.Rotation_func(session_function.get_Rotate(),iv);
        }
        else if(select == Key_Vol_Up){
            panelPresenter.Volume_UP_func();
        }
        else if(select == Key_Vol_Down){
            panelPresenter.Volume_DOWN_func();
        }
        else if(select == Key_Sound){
            panelPresenter.RingMode_func(iv);
        }
        else if(select == Key_Bright){
            panelPresenter.Bright_func(iv);
        }
        else if(select == Key_Data){
            hideSettingTable();
            panelPresenter.Mobile_func();
        }
        else if(select == Key_Air){
            panelPresenter.AirPlane_func(false);
        }
        else if(select == Key_Device){
            // Only switches the panel's visible section, so it has a visible effect only while the
            // panel is showing.
            ShowDevice();
        }

        else if(select == Key_Favor){
            ShowFavor();
        }
        else if(select == Key_Open){
            // Opens the panel and returns at once, skipping the rest of the chain.
            showP();
            return;
        }
        else if(select == Key_None){
            // no action
        }
        else if(select ==Key_Hide) {
            // Removes the icon and asks the owning service to close, through quitTouchView.
            quitTouchView();
        }

        else if(select ==Key_Camera) {
            panelPresenter.Camera_func();
        }
        else if(select ==Key_Shot) {
            panelPresenter.Shot_func(mContext);
        }
        else if(select == Key_Recent){
            hideSettingTable();
            panelPresenter.Recent_func();
        }

    }

    /**
     * Shows only the device section; its arrow and favorite_4 both lead back to home.
     */
    private void ShowDevice(){
        layoutdevice.setVisibility(VISIBLE);
        layouthome.setVisibility(GONE);
        layoutfavor.setVisibility(GONE);
    }

    private void ShowFavor(){
        layoutdevice.setVisibility(GONE);
        layouthome.setVisibility(GONE);
        layoutfavor.setVisibility(VISIBLE);
    }


    private void startAnimationTimer(final int paramX, final int paramY) {
        new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(mWMParams.x!=10){
                    mWMParams.x=mWMParams.x-30;
                    mWManager.updateViewLayout(mTouchView, mWMParams);

                }

            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    private void animation_set(){
        Animation animation = AnimationUtils.loadAnimation(mContext,
                android.R.anim.fade_in);
        animation.setDuration(2000);
        mTouchView.startAnimation(animation);
    }

    /**
     * Cell clicks run the action stored for that cell and pass its image. A favourite click closes
     * the panel first. An empty slot opens AppFavorActivity with the slot number in FAVOR_LAYOUT;
     * FLAG_ACTIVITY_NEW_TASK is needed because the context here is not an activity. A filled slot
     * launches the saved package, and nothing happens when it has no launch intent, for example
     * once it has been uninstalled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lay1:
                set_Function(session_layout.get_Lay01(),iv_lay1);

                break;
            case R.id.lay2:
                set_Function(session_layout.get_Lay02(),iv_lay2);

                break;
            case R.id.lay3:
                set_Function(session_layout.get_Lay03(),iv_lay3);

                break;
            case R.id.lay4:
                set_Function(session_layout.get_Lay04(),iv_lay4);

                break;
            case R.id.lay5:
                set_Function(session_layout.get_Lay05(),iv_lay5);
                break;
            case R.id.lay6:
                set_Function(session_layout.get_Lay06(),iv_lay6);

                break;
            case R.id.lay7:
                set_Function(session_layout.get_Lay07(),iv_lay7);

                break;
            case R.id.lay8:
                set_Function(session_layout.get_Lay08(),iv_lay8);

                break;
            case R.id.lay9:
                set_Function(session_layout.get_Lay09(),iv_lay9);
                break;
            case R.id.lay11:
                set_Function(session_layout.get_Lay11(),iv_lay11);
                break;
            case R.id.lay12:
                set_Function(session_layout.get_Lay12(),iv_lay12);
                break;
            case R.id.lay13:
                set_Function(session_layout.get_Lay13(),iv_lay13);
                break;
            case R.id.favorite_1:
                hideSettingTable();
                if(session_favor.get_Favor1().equals("")){
                    Intent i = new Intent();
                    i.putExtra("FAVOR_LAYOUT",1);
                    i.setClass(mContext,AppFavorActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }else {
                    Intent i = mContext.getPackageManager().getLaunchIntentForPackage(session_favor.get_Favor1());
                    if(i!=null)
                        mContext.startActivity(i);
                }
                break;
            case R.id.favorite_2:
                hideSettingTable();
                if(session_favor.get_Favor2().equals("")){
                    Intent i = new Intent();
                    i.putExtra("FAVOR_LAYOUT",2);
                    i.setClass(mContext,AppFavorActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }else {
                    Intent i = mContext.getPackageManager().getLaunchIntentForPackage(session_favor.get_Favor2());
                    if(i!=null)
                    mContext.startActivity(i);
                }
                break;
            case R.id.favorite_3:
                hideSettingTable();
                if(session_favor.get_Favor3().equals("")){
                    Intent i = new Intent();
                    i.putExtra("FAVOR_LAYOUT",3);
                    i.setClass(mContext,AppFavorActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }else {
                    Intent i = mContext.getPackageManager().getLaunchIntentForPackage(session_favor.get_Favor3());
                    if(i!=null)
                    mContext.startActivity(i);
                }
                break;
            // The favourites section's arrow returns to home without closing the panel.
            case R.id.favorite_4:
                layoutdevice.setVisibility(GONE);
                layouthome.setVisibility(VISIBLE);
                layoutfavor.setVisibility(GONE);
                break;
            case R.id.favorite_5:
                hideSettingTable();
                if(session_favor.get_Favor5().equals("")){
                    Intent i = new Intent();
                    i.putExtra("FAVOR_LAYOUT",5);
                    i.setClass(mContext,AppFavorActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }else {
                    Intent i = mContext.getPackageManager().getLaunchIntentForPackage(session_favor.get_Favor5());
                    if(i!=null)
                        mContext.startActivity(i);
                }
                break;
            case R.id.favorite_6:
                hideSettingTable();
                if(session_favor.get_Favor6().equals("")){
                    Intent i = new Intent();
                    i.putExtra("FAVOR_LAYOUT",6);
                    i.setClass(mContext,AppFavorActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }else {
                    Intent i = mContext.getPackageManager().getLaunchIntentForPackage(session_favor.get_Favor6());
                    if(i!=null)
                        mContext.startActivity(i);
                }
                break;
            case R.id.favorite_7:
                hideSettingTable();
                if(session_favor.get_Favor7().equals("")){
                    Intent i = new Intent();
                    i.putExtra("FAVOR_LAYOUT",7);
                    i.setClass(mContext,AppFavorActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }else {
                    Intent i = mContext.getPackageManager().getLaunchIntentForPackage(session_favor.get_Favor7());
                    if(i!=null)
                        mContext.startActivity(i);
                }
                break;
        }

    }

    /**
     * Long press on a filled or empty favourite slot asks to clear it; the slot number passed
     * matches the keys that clear_Favor understands.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.favorite_1:
                delete_Favor_Dialog(1,iv_favor1,tv_favor1);
                break;
            case R.id.favorite_2:
                delete_Favor_Dialog(2,iv_favor2,tv_favor2);
                break;
            case R.id.favorite_3:
                delete_Favor_Dialog(3,iv_favor3,tv_favor3);
                break;
            case R.id.favorite_5:
                delete_Favor_Dialog(5,iv_favor5,tv_favor5);
                break;
            case R.id.favorite_6:
                delete_Favor_Dialog(6,iv_favor6,tv_favor6);
                break;
            case R.id.favorite_7:
                delete_Favor_Dialog(7,iv_favor7,tv_favor7);
                break;
            case R.id.favorite_4:
            case R.id.arrow:
                break;


        }
        return false;
    }

    /**
     * The panel is closed first. The confirm dialog also uses the application context, so it needs
     * the overlay window type to appear.
     */
    private void delete_Favor_Dialog(final int key, final ImageView iv, final TextView tv){
        hideSettingTable();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext.getApplicationContext() );
        builder.setTitle("Confirm");
        builder.setMessage(R.string.deleteDialog);

        // Clears the stored package and resets this cell at once to the add icon with a hidden
        // label, so no create_Favor call is needed.
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                clear_Favor(key);
                iv.setImageResource(R.drawable.ic_add_f);
                tv.setVisibility(GONE);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        // Without the overlay type, this dialog, built on the application context, has no window
        // token to show with.
        alertDialog.getWindow().setType(getTypeParamView());
        alertDialog.show();



    }


    /**
     * An empty string marks a slot as free; set_Favor and onClick both test for it. Key 4 or any
     * key with no branch leaves the data unchanged.
     */
    private void clear_Favor(int key){
        if(key==1)
            session_favor.set_Favor1("");
        else if(key==2)
            session_favor.set_Favor2("");
        else if(key==3)
            session_favor.set_Favor3("");
        else if(key==5)
            session_favor.set_Favor5("");
        else if(key==6)
            session_favor.set_Favor6("");
        else if(key==7)
            session_favor.set_Favor7("");
    }

    /**
     * Implemented by the owner of this panel. Both calls in this class pass true, once the icon
     * has been taken off screen.
     */
    public interface ServiceListener {
        void OnCloseService(boolean close);

    }
}
