package easy.touch.assistivetouch.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Shows the brightness level passed under "brightness value" (0 to 255) at once by applying it to
 * its own window, then closes.
 */
public class BrightnessConfigActivity extends Activity {

    public static int getScreenBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = getIntent().getIntExtra("brightness value", 0) / 255f;
        getWindow().setAttributes(params);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }
}
