/*
 * Runs the floating touch panel as a foreground service: onCreate builds a Panel_home tied to this
 * service, posts an ongoing notification that opens MainActivity, and registers a receiver for two
 * actions that hide the icon or reset the panel. The static isServiceRunning flag is shared with
 * other components and makes the notification start only once per run; stopMyService and onDestroy
 * clear it. The panel calls back through OnCloseService, which broadcasts the hide action to this
 * same receiver and then stops the service with the intent last seen in onStartCommand.
 */
package easy.touch.assistivetouch.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.activity.MainActivity;
import easy.touch.assistivetouch.widgets.Panel_home;

public class AuxiliaryService extends Service implements Panel_home.ServiceListener {
    /**
     * Public and static so other components can read it without binding; only
     * startServiceWithNotification sets it, and stopMyService and onDestroy clear it.
     */
    public static boolean isServiceRunning = false;
    static final int NOTIFICATION_ID = 543;
    private final IBinder mBinder = new LocalBinder();

    private Intent HideIconIntent;
    private Intent StartIconIntent;
    private Intent mIntent;

    private Panel_home panel_home;

    /**
     * Only the two actions added to the filter in onCreate reach this receiver, so any action
     * other than the hide action is the reset action.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if ((intentAction.equals("BROADCAST_ACTION_HIDE_ICON"))) {
                Close_Panel();
            } else {
                Reset_Panel();
            }
        }
    };

    /**
     * Bound clients receive the LocalBinder and call getService to reach this instance directly.
     */
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void onCreate() {
        super.onCreate();
        IntentFilter iF = new IntentFilter();
        iF.addAction("BROADCAST_ACTION_HIDE_ICON");
        iF.addAction("BROADCAST_ACTION_RESET_PANEL");
        // Going to the foreground here covers clients that only bind; the flag check stops the
        // later call from onStartCommand from building a second notification.
        startServiceWithNotification();
        registerReceiver(broadcastReceiver, iF);
        panel_home = new Panel_home(this, this);
        panel_home.initTouchViewEvent();
        // onStartCommand and OnCloseService send these intents; the system always runs onCreate
        // before the first onStartCommand, so StartIconIntent is set by then.
        HideIconIntent = new Intent("BROADCAST_ACTION_HIDE_ICON");
        StartIconIntent = new Intent("BROADCAST_ACTION_START_ICON");
    }

    public class LocalBinder extends Binder {
        public AuxiliaryService getService() {
            return AuxiliaryService.this;
        }
    }

    public void Reset_Panel() {
        panel_home.resetLay();
    }

    public void Close_Panel() {
        panel_home.hideIcon();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start-icon broadcast goes out on every start request, including the null-intent case
        // that then stops the service.
        sendBroadcast(StartIconIntent);
        if (intent != null)
            startServiceWithNotification();
        else
            stopMyService();
        // Kept for OnCloseService, which passes it to stopService; it holds whatever the latest
        // start delivered, null included.
        this.mIntent = intent;
        // START_STICKY has the system recreate the service after it is killed and call this method
        // with a null intent, which takes the stopMyService branch above.
        return START_STICKY;
    }

    void startServiceWithNotification() {
        // Returns at once while a run is active, so the calls from onCreate and onStartCommand
        // post the foreground notification only once.
        if (isServiceRunning) return;
        isServiceRunning = true;

        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK is required to start an activity from a service context; CLEAR_TASK drops any
        // existing task so a tap opens a fresh MainActivity.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        String channelName = getString(R.string.app_name);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26; on older versions the channel id set on the
        // builder below is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel("my_channel_01", channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(chan);
        }
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setTicker(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.TouchtoOpen))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(pendingIntent)
                .setOngoing(true).setChannelId("my_channel_01").build();

        // Together with setOngoing, FLAG_NO_CLEAR keeps the user from clearing the notification
        // while the service is in the foreground.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public void OnCloseService(boolean isCloseService) {

        // The hide broadcast reaches this service's own receiver, which calls Close_Panel, before
        // stopService asks for shutdown. A NullPointerException from either call is printed and
        // swallowed, and the service keeps running.
        try {
            sendBroadcast(HideIconIntent);
            stopService(mIntent);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    void stopMyService() {
        // Clearing the flag after stopSelf lets the next start post the notification again.
        stopForeground(true);
        stopSelf();
        isServiceRunning = false;
    }

    public void onDestroy() {
        // The panel is torn down before super.onDestroy, and the receiver registered in onCreate
        // is unregistered last.
        panel_home.quitTouchView();
        super.onDestroy();
        isServiceRunning = false;
        unregisterReceiver(broadcastReceiver);
    }
}
