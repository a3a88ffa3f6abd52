/*
 * Runs the app's main settings screen. A splash panel shows for TIME_SPLASH, then the overlay
 * permission is checked, and once it is held initEvent starts AuxiliaryService, wires and syncs
 * the hide switch and shows any loaded full-screen ad. A "PER" extra on the launching intent first
 * requests camera or storage permission through Dexter, and on denial a dialog leads to this app's
 * system settings page. The hide switch is shared state: user taps, icon broadcasts and initViews
 * all set it, and its listener starts or stops the service.
 */
package easy.touch.assistivetouch.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.dialog.DialogPolicy;
import easy.touch.assistivetouch.service.AuxiliaryService;
import easy.touch.assistivetouch.session.Session_Setting;
import easy.touch.assistivetouch.ui.ColorPickerDialog;

import java.util.List;

import pt.content.library.ads.AdsHelper;
import pt.content.library.util.RateHelper;
import pt.content.library.version.VersionUpdater;

import static easy.touch.assistivetouch.constants.Constants_Setting.TIME_SPLASH;

public class MainActivity extends Activity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they stay null if used before
     * that call.
     */
    @BindView(R.id.sw_hide)
    Switch swHide;
    @BindView(R.id.lnl_icon)
    LinearLayout lnlIcon;
    @BindView(R.id.lnl_display)
    LinearLayout lnlDisplay;
    @BindView(R.id.Gesture)
    LinearLayout Gesture;
    @BindView(R.id.sw_float)
    Switch swFloat;
    @BindView(R.id.lnl_float)
    LinearLayout lnlFloat;
    @BindView(R.id.lnl_layout)
    LinearLayout lnlLayout;
    @BindView(R.id.lnl_color)
    LinearLayout lnlColor;
    @BindView(R.id.main_screen)
    ScrollView mainScreen;
    @BindView(R.id.splash_screen)
    RelativeLayout splashScreen;
    @BindView(R.id.lnl_policy)
    LinearLayout lnlPolicy;
    @BindView(R.id.linearLayoutAds)
    LinearLayout linearLayoutAds;

    AuxiliaryService auxiliaryService;
    Dialog dialogPolicy;
    private ComponentName componentName;
    private Session_Setting session_setting;
    /**
     * This broadcast is sent after each new color is saved; it is built once in onCreate and
     * reused for every selection.
     */
    private Intent resetIn;
    /**
     * Created while the activity is constructed on the main thread, so the splash runnable runs
     * there; onDestroy empties its queue.
     */
    private Handler handler = new Handler();

    /**
     * Holds both the full-screen and the banner ad, and is released in onDestroy.
     */
    AdsHelper adsHelper = new AdsHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // The no-title feature must be requested before setContentView, or the framework throws.
       requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResID());
        // Binding looks views up in the window's decor view, so it must follow setContentView.
        ButterKnife.bind(this);
        resetIn = new Intent("BROADCAST_ACTION_RESET_PANEL");
        session_setting = new Session_Setting(this);

        // Ads start loading at creation, so the full-screen ad may be ready when initEvent calls
        // showAdsFull after the splash.
        addAds();

        // Only the splash timer is queued here; the permission request below runs at once, while
        // the splash is still visible.
        startSplashScreen();
        // The optional "PER" extra picks a runtime request: "CAMERA" asks for the camera,
        // "STORAGE" asks for external storage read and write, and any other value requests
        // nothing.
        if (getIntent().getExtras()!=null) {
            if (getIntent().getExtras().containsKey("PER")) {
                if (getIntent().getExtras().getString("PER").equals("CAMERA")) {

                    Dexter.withActivity(this)
                            .withPermission(Manifest.permission.CAMERA)
                            .withListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {
                                }

                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {
                                    {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                        builder.setTitle("Change Permissions in Settings");
                                        builder
                                                .setMessage("\n" + "Click SETTINGS to Manually Set" + "\n" + "Permissions to use Camera")
                                                .setCancelable(false)
                                                .setPositiveButton("SETTINGS",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                Intent intent = new Intent(
                                                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                                Uri uri = Uri.fromParts("package",
                                                                        getPackageName(), null);
                                                                intent.setData(uri);
                                                                startActivityForResult(intent,1000);
                                                            }
                                                        });

                                        AlertDialog alert = builder.create();
                                        alert.show();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                    builder.setTitle("Change Permissions in Settings");
                                    builder
                                            .setMessage("\n" + "Click SETTINGS to Manually Set" + "\n" + "Permissions to use Camera")
                                            .setCancelable(false)
                                            .setPositiveButton("SETTINGS",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            Intent intent = new Intent(
                                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                            Uri uri = Uri.fromParts("package",
                                                                    getPackageName(), null);
                                                            intent.setData(uri);
                                                            startActivityForResult(intent,1000);
                                                        }
                                                    });

                                    AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            }).check();
                } else if (getIntent().getExtras().getString("PER").equals("STORAGE")) {
                    // Both storage permissions are checked together and answered in one report.
                    Dexter.withActivity(this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // The toast appears only when both permissions are granted.
                                    if (report.areAllPermissionsGranted()) {
                                        Toast.makeText(MainActivity.this, "You can use " +
                                                "ScreenShot function ! ", Toast.LENGTH_SHORT).show();
                                    }

                                    // check for permanent denial of any permission
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                        builder.setTitle("Change Permissions in Settings");
                                        builder
                                                .setMessage("\n" + "Click SETTINGS to Manually Set" + "\n" + "Permissions to save image to storage")
                                                .setCancelable(false)
                                                .setPositiveButton("SETTINGS",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                Intent intent = new Intent(
                                                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                                Uri uri = Uri.fromParts("package",
                                                                        getPackageName(), null);
                                                                intent.setData(uri);
                                                                startActivityForResult(intent,1000);
                                                            }
                                                        });

                                        AlertDialog alert = builder.create();
                                        alert.show();

                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                    builder.setTitle("Change Permissions in Settings");
                                    builder
                                            .setMessage("\n" + "Click SETTINGS to Manually Set" + "\n" + "Permissions to save image to storage")
                                            .setCancelable(false)
                                            .setPositiveButton("SETTINGS",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            Intent intent = new Intent(
                                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                            Uri uri = Uri.fromParts("package",
                                                                    getPackageName(), null);
                                                            intent.setData(uri);
                                                            startActivityForResult(intent,1000);
                                                        }
                                                    });

                                    AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            }).onSameThread().check();

                }
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Hides the splash after TIME_SPLASH milliseconds, and only then checks the overlay
     * permission, so all setup waits for the splash to end.
     */
    private void startSplashScreen() {
        handler.postDelayed(new Runnable() {
            public void run() {
                splashScreen.setVisibility(View.GONE);

                checkDrawPermission();

            }
        }, TIME_SPLASH);
    }


    /**
     * Below API 23 (M) overlay drawing needs no runtime grant, so setup runs at once. From M on,
     * if canDrawOverlays is false, the overlay settings for this package open with code 123 and
     * setup waits for onActivityResult.
     */
    public void checkDrawPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 123);
            } else {
                initEvent();
            }
        } else {
            initEvent();
        }
    }

    private void addAds() {
        // Loads the full-screen ad under placement "full_splask" for later display by showAdsFull.
        adsHelper.loadFullAds(getApplicationContext(), "full_splask", new AdsHelper.AdsCallback() {
            @Override
            public void onClose(Context context, String screen) {
                super.onClose(context, screen);
            }
        });
        // The banner under placement "banner_main" is placed inside linearLayoutAds.
        adsHelper.loadAds(getApplicationContext(), linearLayoutAds, "banner_main", new AdsHelper.AdsCallback() {
            @Override
            public void onLoaded(Context cxt, String screen, String neworkName, String format, int layoutId) {
                super.onLoaded(cxt, screen, neworkName, format, layoutId);
            }

            @Override
            public void onError(Context cxt, String screen, String neworkName, String format, int layoutId, int coded) {
                super.onError(cxt, screen, neworkName, format, layoutId, coded);
                // A failed banner collapses its container, so no empty ad space is left on screen.
                linearLayoutAds.setVisibility(View.GONE);
            }
        });

        RateHelper.check(getApplicationContext());
        VersionUpdater.check(this);
    }

    /**
     * Shows the full-screen ad only if it has finished loading; otherwise nothing is shown and
     * there is no retry.
     */
    public void showAdsFull() {
        if (adsHelper.isFullAdLoaded()) {
            adsHelper.showFullAd();
        }
    }

    /**
     * Walks every running service ActivityManager reports and matches the fully qualified class
     * name; returns false when none matches.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs after the splash when overlay access is already held, or from onActivityResult once it
     * is granted. setViews attaches the switch listener before initViews, so any change initViews
     * makes to the checked state also passes through the listener.
     */
    private void initEvent() {
        startAuxiliaryService(null);
        setViews();
        initViews();
        showAdsFull();
    }

    /**
     * The final switch state comes from isServiceRunning: if the service runs, the switch is
     * checked and true is stored; otherwise it is unchecked and false is stored.
     */
    private void initViews() {
        // A missing stored value (null) is first replaced with false.
        if (session_setting.get_IconHide() == null) {
            session_setting.set_IconHide(false);
        } else if (session_setting.get_IconHide()) {
            swHide.setChecked(true);
        } else
            swHide.setChecked(false);
        if (isServiceRunning(AuxiliaryService.class)) {
            swHide.setChecked(true);
            session_setting.set_IconHide(true);
        } else {
            swHide.setChecked(false);
            session_setting.set_IconHide(false);
        }
    }


    private void setViews() {
        // Checking the switch starts the service and stores true. Unchecking only stops the
        // service and leaves the stored value unchanged.
        swHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    startAuxiliaryService(null);
                    swHide.setChecked(true);
                    session_setting.set_IconHide(true);
                } else {
                    stopService(new Intent(MainActivity.this, AuxiliaryService.class));
                }
            }
        });
    }

    /**
     * The View argument is ignored, so callers pass null. Calling startService on a service that
     * is already running does not create a second instance.
     */
    public void startAuxiliaryService(View v) {
        Intent intent = new Intent(this, AuxiliaryService.class);
        startService(intent);
    }

    @OnClick({R.id.lnl_icon, R.id.lnl_display, R.id.Gesture, R.id.sw_float, R.id.lnl_float, R.id.lnl_layout, R.id.lnl_color, R.id.lnl_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lnl_icon:
                startActivity(new Intent(this, IconPanelActivity.class));
                break;
            case R.id.lnl_display:
                startActivity(new Intent(this, DisplayPanelActivity.class));
                break;
            case R.id.Gesture:
                startActivity(new Intent(this, GesturesActivity.class));
                break;
            case R.id.sw_float:

                break;
            case R.id.lnl_float:

                break;
            case R.id.lnl_layout:
                startActivity(new Intent(this, LayoutActivity.class));
                break;
            case R.id.lnl_color:
                // The picker opens with -1 as its color argument. Each chosen color is stored
                // before resetIn is broadcast, so a receiver that reads the session afterwards
                // sees the new value.
                new ColorPickerDialog(this, -1, new ColorPickerDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int newColor) {
                        try {
                            session_setting.set_Color(newColor);
                            sendBroadcast(resetIn);
                        } catch (NullPointerException e) {
                            Log.e("loi null o main", e.getMessage());
                        }
                    }
                }).show();
                break;
            case R.id.lnl_policy:
                // The dialog is kept in a field, so the last policy dialog built stays reachable
                // from the activity.
                dialogPolicy = new DialogPolicy().buildDialog(this);
                dialogPolicy.show();
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered again on every resume for the two icon actions, so broadcasts
        // from other components can move the hide switch.
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("BROADCAST_ACTION_HIDE_ICON");
        intentFilter.addAction("BROADCAST_ACTION_START_ICON");
        this.registerReceiver(broadcastReceiver, intentFilter);

        RateHelper.showOnAction(this);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when RateHelper.showOnBackpress returns true; otherwise the
        // press is consumed.
        if (RateHelper.showOnBackpress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing pending handler work stops the splash runnable from hiding views or opening the
        // permission screen after destroy.
        adsHelper.onDestroy();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * BROADCAST_ACTION_HIDE_ICON unchecks the switch, and any other delivered action, which with
     * this filter is BROADCAST_ACTION_START_ICON, checks it. The switch listener then stops or
     * starts the service, but only if the checked state actually changes.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BROADCAST_ACTION_HIDE_ICON")) {
                doHideIcon();
            } else {
                doStartIcon();
            }
        }
    };

    public void doHideIcon() {
        swHide.setChecked(false);
    }

    public void doStartIcon() {
        swHide.setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 123) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    //Permission Granted-System will work
                    initEvent();
                }

            }
        }
    }

    /**
     * The layout id passed to setContentView in onCreate.
     */
    private int getLayoutResID() {
        return R.layout.activity_main;
    }
}
