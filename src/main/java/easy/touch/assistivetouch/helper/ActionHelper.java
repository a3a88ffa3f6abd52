/*
 * Posts the screenshot notification and keeps the media store in step with a saved or deleted
 * file. The constructor keeps the application context, which only cancelNotification uses; the
 * other two methods use the context passed to them. Each notification is posted under the same id,
 * so a new screenshot replaces the one showing and cancelNotification removes whichever is there.
 */
package easy.touch.assistivetouch.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.activity.NotifyScreenshotCompletedActivity;

import java.io.File;

/**
 * The screenshot's notification and the media store's view of the saved file.
 */
public class ActionHelper {
    /**
     * Shared by notify and cancel, so both must keep using this one constant.
     */
    private static final int NOTIFICATION_ID = 544;
    private static final String CHANNEL_ID = "screenshot";
    private Context context;

    public ActionHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns a new helper on each call; no instance is kept.
     */
    public static ActionHelper getInstance(Context context) {
        return new ActionHelper(context);
    }

    /**
     * Tapping the notification opens the image; its Delete action removes the file.
     */
    public void showScreenshotNotification(Context context, String path) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0, and creating a channel whose id
        // already exists adds no second channel, so this can run on every screenshot.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.shot), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The authority has to match a FileProvider registered for this package or getUriForFile
        // throws; the content URI with the read grant lets the viewing app open the file.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/png")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent delete = new Intent(context, NotifyScreenshotCompletedActivity.class).putExtra("path", path)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // Delete action carries the latest path under "path".
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_screenshot)
                .setContentTitle(context.getString(R.string.str_captured))
                .setContentText(path)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, view, PendingIntent.FLAG_UPDATE_CURRENT))
                .addAction(0, "Delete", PendingIntent.getActivity(context, 1, delete, PendingIntent.FLAG_UPDATE_CURRENT));
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Has the media store pick up the file; a deleted file's gallery row is removed first.
     */
    public void scanFileAndNotify(Context context, String path, boolean deleted) {
        // The gallery row is matched by its DATA column equal to the path; the scan below runs
        // whether or not the file was deleted.
        if (deleted) {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public void cancelNotification() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
