package easy.touch.assistivetouch.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Turns the screen off without a device admin: the screen timeout is set to its shortest and the
 * window to its darkest, and the old timeout is put back once the screen is off.
 */
public class ScreenOffActivity extends Activity {
    private int oldTimeout;

    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oldTimeout = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = 0f;
        getWindow().setAttributes(params);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, oldTimeout);
        super.onDestroy();
    }
}
