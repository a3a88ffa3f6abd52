/*
 * Carries out the actions of a floating control panel against a given Context. It toggles the
 * torch, Wi-Fi, Bluetooth, ringer mode, auto-rotation and brightness. It sends back, recents,
 * notification and power actions to GlobalActionService. It also opens system screens such as
 * home, location, mobile data, airplane mode, camera capture and screen lock. The torch, Wi-Fi,
 * Bluetooth and rotation toggles update the ImageView passed in and record the new state through
 * Session_Function. When an action checks a permission and finds it missing, it opens MainActivity
 * or the matching settings screen instead of acting, so the user must trigger it again after
 * granting.
 */
package easy.touch.assistivetouch.widgets;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.activity.BrightnessConfigActivity;
import easy.touch.assistivetouch.activity.MainActivity;
import easy.touch.assistivetouch.activity.ScreenCaptureActivity;
import easy.touch.assistivetouch.activity.ScreenOffActivity;
import easy.touch.assistivetouch.service.GlobalActionService;
import easy.touch.assistivetouch.session.Session_Function;

public class PanelPresenter {
  /**
   * Every activity launched from it carries FLAG_ACTIVITY_NEW_TASK, which Android requires when
   * the context is not an Activity.
   */
  private Context context;
  /**
   * Receives the on/off state of the torch, Wi-Fi, Bluetooth and rotation after each toggle.
   */
  Session_Function session_function;
  /**
   * The camera that keeps the torch on, held until the call that turns it off releases it. Android
   * lets one client hold the camera at a time, so that call must not open another.
   */
  private static Camera camera;

  public PanelPresenter(Context context) {
    this.context = context;
    session_function = new Session_Function(context);
  }
  /**
   * Passing false switches the torch on and passing true switches it off, with the icon updated to
   * match. Without CAMERA permission it opens MainActivity in a cleared new task with extra
   * PER=CAMERA and leaves the torch and icon unchanged.
   */
  public void Flash_func(boolean turnOffFlash, ImageView Icon) {
    if (ContextCompat.checkSelfPermission(context,
        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      Intent intent = new Intent(context, MainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
          Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.putExtra("PER", "CAMERA");
      context.startActivity(intent);
    } else {
      if (camera == null) {
        // Opened only when absent, so a torch that is already lit reuses the held camera instead
        // of opening a second client.
        camera = Camera.open();
      }
      Camera.Parameters p = camera.getParameters();
      if (!turnOffFlash) {

        Icon.setImageResource(R.drawable.ic_flashlight);
        p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(p);

        // The camera is left open with its preview running in the static field, so the torch stays
        // lit after this call returns.
        camera.startPreview();
        session_function.set_Flash(true);
      } else {
        Icon.setImageResource(R.drawable.ic_flashlight_off);
        camera.stopPreview();
        // Releasing and nulling frees the camera for other apps and lets the next switch-on open
        // it fresh.
        camera.release();
        camera = null;
        session_function.set_Flash(false);
      }
    }
  }
  /**
   * Same torch control as Flash_func for callers without an icon. Because both share the static
   * camera, either method can switch off a torch the other switched on.
   */
  public void Flash_Ges_func(boolean turnOffFlash) {
    if (ContextCompat.checkSelfPermission(context,
        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      Intent intent = new Intent(context, MainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
          Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.putExtra("PER", "CAMERA");
      context.startActivity(intent);
    } else {
      if (camera == null) {
        camera = Camera.open();
      }
      Camera.Parameters p = camera.getParameters();
      if (!turnOffFlash) {

        p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(p);

        camera.startPreview();
        session_function.set_Flash(true);
      } else {
        camera.stopPreview();
        camera.release();
        camera = null;
        session_function.set_Flash(false);
      }
    }
  }
  /**
   * Starts whatever activity handles the HOME category, taking the user to the home screen.
   */
  public void Home_func() {
    Intent startMain = new Intent(Intent.ACTION_MAIN);
    startMain.addCategory(Intent.CATEGORY_HOME);
    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(startMain);
  }

  public void Lock_func() {
    // Acts only on Android M and above; older versions return without doing anything. Without
    // write-settings permission it opens the grant screen instead of locking, so a second call is
    // needed after granting.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!Settings.System.canWrite(context)) {
        Intent grantIntent =
            new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        grantIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(grantIntent);
      } else {
        Intent intent = new Intent(context, ScreenOffActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
    }
  }

  public void Location_func() {
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public void Mobile_func() {
    Intent mobileDataIntent = new Intent(Intent.ACTION_MAIN, null);
    // Targets the settings app's data-usage screen by explicit component. If that class does not
    // exist on a device, startActivity throws ActivityNotFoundException.
    mobileDataIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
    mobileDataIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(mobileDataIntent);
  }

  public void Back_func() {
    // The four global actions follow this pattern. When the service is enabled, the action string
    // is delivered to it through startService. Otherwise a toast asks the user to enable it and
    // accessibility settings open.
    if (isAccessibilityServiceEnabled()) {
      Intent backIntent = new Intent(context, GlobalActionService.class);
      backIntent.setAction("com.ict.convenient_touch_ACTION_BACK");
      backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startService(backIntent);
    } else {
      Toast.makeText(context, context.getResources().getString(R.string.str_find_active_back_key), Toast.LENGTH_LONG).show();
      Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
      // NO_HISTORY keeps the settings screen out of the back stack once the user leaves it; the
      // notification, power and recents actions do not set it.
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  public void Notification_func() {
    if (isAccessibilityServiceEnabled()) {
      Intent intent = new Intent(context, GlobalActionService.class);
      intent.setAction("com.ict.convenient_touch_ACTION_NOTIFICATION");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startService(intent);
    } else {
      Toast.makeText(context, context.getResources().getString(R.string.str_find_active_back_key), Toast.LENGTH_LONG).show();
      Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  public void Power_func() {
    if (isAccessibilityServiceEnabled()) {
      Intent intent = new Intent(context, GlobalActionService.class);
      intent.setAction("com.ict.convenient_touch_ACTION_POWER");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startService(intent);
    } else {
      Toast.makeText(context, context.getResources().getString(R.string.str_find_active_back_key), Toast.LENGTH_LONG).show();
      Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  public void Recent_func() {
    if (isAccessibilityServiceEnabled()) {
      Intent intent = new Intent(context, GlobalActionService.class);
      intent.setAction("com.ict.convenient_touch_RECENT");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startService(intent);
    } else {
      Toast.makeText(context, context.getResources().getString(R.string.str_find_active_back_key), Toast.LENGTH_LONG).show();
      Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  /**
   * Uses the context argument, not the field, for both the toast and the launch. Screen capture
   * starts only from Lollipop on; older versions just show a toast.
   */
  public void Shot_func(Context context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      Toast toast = Toast.makeText(context, "Just support android 5.0 or above",
          Toast.LENGTH_SHORT);
      toast.show();
    } else {
      Intent intent = new Intent(context, ScreenCaptureActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  public void Wifi_func(boolean turnOffWifi, ImageView Icon) {
    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    // The current Wi-Fi state decides the direction, so each call flips it. Enabled becomes
    // disabled with the off icon and an "off" toast, and the reverse.
    if (wifiManager.isWifiEnabled()) {
      wifiManager.setWifiEnabled(false);
      session_function.set_Wifi(false);
      Icon.setImageResource(R.drawable.ic_wifi_off);
      Toast toast = Toast.makeText(context, "Wifi off",
          Toast.LENGTH_SHORT);
      toast.show();
    } else {
      wifiManager.setWifiEnabled(true);
      session_function.set_Wifi(true);
      Icon.setImageResource(R.drawable.ic_wifi);
      Toast toast = Toast.makeText(context, "Wifi on",
          Toast.LENGTH_SHORT);
      toast.show();
    }
  }
  public void Bluetooth_func(boolean turnOffBluetooth, ImageView Icon) {
    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // As with Wi-Fi, the adapter's current state decides the direction, so each call flips it and
    // records the result.
    if (mBluetoothAdapter.isEnabled()) {
      mBluetoothAdapter.disable();
      Icon.setImageResource(R.drawable.ic_bluetooth_off);
      session_function.set_Blue(false);
    } else {
      mBluetoothAdapter.enable();
      Icon.setImageResource(R.drawable.ic_bluetooth_on);
      session_function.set_Blue(true);
    }
  }
  public void RingMode_func(ImageView Icon) {
    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    // Cycles silent to normal, normal to vibrate, and vibrate back to silent. For example, a phone
    // on vibrate goes silent and shows the silent icon. Any other ringer value leaves the mode and
    // icon unchanged.
    switch (am.getRingerMode()) {
      case AudioManager.RINGER_MODE_SILENT:
        am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        Icon.setImageResource(R.drawable.ic_ring);
        break;
      case AudioManager.RINGER_MODE_NORMAL:
        am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        Icon.setImageResource(R.drawable.ic_vibrate);
        break;
      case AudioManager.RINGER_MODE_VIBRATE:
        am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Icon.setImageResource(R.drawable.ic_silent);
        break;
    }
  }

  public void Rotation_func(boolean turnOffRotation, ImageView Icon) {
    // A missing setting reads as 0, so rotation counts as locked. Only the value 1 counts as
    // auto-rotate on; it is set to 0 and the lock icon is shown, while any other value is set to
    // 1.
    int screenState = Settings.System.getInt(
        context.getContentResolver(),
        Settings.System.ACCELEROMETER_ROTATION, 0);
    if (screenState == 1) {
      Settings.System.putInt(
          context.getContentResolver(),
          Settings.System.ACCELEROMETER_ROTATION, 0);
      Icon.setImageResource(R.drawable.ic_lock_green_rotate);
      session_function.set_Rotate(false);
    } else {
      Settings.System.putInt(
          context.getContentResolver(),
          Settings.System.ACCELEROMETER_ROTATION, 1);
      Icon.setImageResource(R.drawable.ic_green_rotate);
      session_function.set_Rotate(true);
    }
  }
  /**
   * Opens the airplane-mode settings screen for the user to switch there.
   */
  public void AirPlane_func(boolean turnOffAirplane) {
    Intent airplaneIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
    airplaneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(airplaneIntent);
  }
  public void Camera_func() {
    if (ContextCompat.checkSelfPermission(context,
        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      Intent intent = new Intent(context, MainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
          Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.putExtra("PER", "CAMERA");
      context.startActivity(intent);
    } else {
      // Hands off to whichever camera app handles image capture; no result is collected.
      Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(i);
    }
  }

  public void Volume_UP_func() {
    AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    // Moves the music stream one step, showing the system volume panel and playing a feedback
    // sound.
    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
  }

  public void Volume_DOWN_func() {
    AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
  }
  /**
   * Steps brightness through automatic, 120, 255 and back to automatic on Android M and above when
   * write-settings permission is held. Older versions do nothing, and a missing permission opens
   * the grant screen instead.
   */
  public void Bright_func(ImageView Icon) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!Settings.System.canWrite(context)) {
        Intent grantIntent =
            new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        grantIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(grantIntent);
      } else {
        int automatic;
        try {
          automatic = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
          e.printStackTrace();
          // A missing mode setting is treated as automatic, so that first step sets the level to
          // 120.
          automatic = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        }
        // Manual mode is set before any level is written so the level below takes effect. The 255
        // branch then switches straight back to automatic.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        int brightness = 0;
        if (automatic == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
          Icon.setImageResource(R.drawable.ic_brightness);
          Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
          brightness = 120;
        } else {
          // Example: manual at 80 becomes 120, and manual anywhere from 120 to 254 becomes 255.
          // Exactly 255 returns to automatic. A level below 5 matches no branch, so nothing is
          // written and 0 is passed on.
          if (BrightnessConfigActivity.getScreenBrightness(context) == 255) {
            // Full brightness cycles back to automatic mode
            Icon.setImageResource(R.drawable.ic_brightness1);
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            // Returning here skips the BrightnessConfigActivity launch, so no level is handed on
            // for this step.
            return;
          } else if (BrightnessConfigActivity.getScreenBrightness(context) < 255 && BrightnessConfigActivity.getScreenBrightness(context) >= 120) {
            brightness = 255;
            Icon.setImageResource(R.drawable.ic_brightness2);
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
          } else if (BrightnessConfigActivity.getScreenBrightness(context) >= 5 && BrightnessConfigActivity.getScreenBrightness(context) < 120) {
            brightness = 120;
            Icon.setImageResource(R.drawable.ic_brightness);
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
          }
        }

        // BrightnessConfigActivity receives the chosen level under the extra "brightness value".
        // It is started from the application context and kept out of recents.
        Intent mIntent = new Intent(context, BrightnessConfigActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        mIntent.putExtra("brightness value", brightness);
        context.getApplicationContext().startActivity(mIntent);
      }
    }
  }
  public boolean isAccessibilityServiceEnabled() {
    // Builds the package/ServiceClass form in which ENABLED_ACCESSIBILITY_SERVICES lists enabled
    // services.
    final String service = context.getApplicationContext().getPackageName() + "/" + GlobalActionService.class.getName();

    int enabled = 0;
    try {
      // A missing setting leaves enabled at 0, which reports the service as off.
      enabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
    } catch (Settings.SettingNotFoundException e) {
    }
    TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');

    if (enabled == 1) {
      String settingValue = Settings.Secure.getString(
          context.getApplicationContext().getContentResolver(),
          Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

      if (settingValue == null) {
        return false;
      }

      // The list is colon-separated. Each entry is compared ignoring case, and the first match
      // returns true; a null list, no match or accessibility switched off all return false.
      colonSplitter.setString(settingValue);

      while (colonSplitter.hasNext()) {
        String componentNameString = colonSplitter.next();
        if (componentNameString.equalsIgnoreCase(service)) {
          return true;
        }
      }

    } else {
      return false;
    }

    return false;

  }
}
