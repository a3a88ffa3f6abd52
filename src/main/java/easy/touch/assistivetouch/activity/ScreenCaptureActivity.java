/*
 * Runs one screen capture and then closes. onCreate broadcasts the hide-icon action, asks
 * ScreenshotManager for capture permission and registers two listeners, and onActivityResult hands
 * the system's answer back to that manager. The permission listener then does one of three things:
 * it sends the user to MainActivity for storage access, it gives up, or it calls takeScreenshot.
 * On success the save listener posts a notification, shows a toast, registers the file with
 * MediaStore and starts AuxiliaryService. Every listener outcome except onBitmapComplete ends in
 * finish().
 */
package easy.touch.assistivetouch.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.helper.ActionHelper;
import easy.touch.assistivetouch.helper.ScreenshotManager;
import easy.touch.assistivetouch.service.AuxiliaryService;

import static easy.touch.assistivetouch.constants.Constants_Setting.BROADCAST_ACTION_HIDE_ICON;

public class ScreenCaptureActivity extends Activity {
    /**
     * Computed once when the class loads, from the external storage root, and ends in a slash; it
     * is the directory handed to takeScreenshot.
     */
    private static String saveDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Screenshots/";
    private ScreenshotManager screenshotManager;
    private Intent hideIn, resetIn;
    private ActionHelper actionHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sent first, before the permission request, so whatever handles
        // BROADCAST_ACTION_HIDE_ICON acts before the capture begins.
        hideIn = new Intent(BROADCAST_ACTION_HIDE_ICON);
        sendBroadcast(hideIn);

        actionHelper = new ActionHelper(this);
        screenshotManager = ScreenshotManager.getInstance();
        screenshotManager.requestScreenshotPermission(this, 1);
        // The name reported to onSavedSuccess is used as the file path in addImageToGallery.
        screenshotManager.setOnSavedImageListener(new ScreenshotManager.onSavedImageListener() {
            @Override
            public void onSavedSuccess(String name) {
                actionHelper.showScreenshotNotification(ScreenCaptureActivity.this, name);
                Toast.makeText(ScreenCaptureActivity.this, getString(R.string.str_captured), Toast.LENGTH_SHORT).show();
                addImageToGallery(name, ScreenCaptureActivity.this);
                // Success, failure and denial each start AuxiliaryService again before finishing;
                // only the storage redirect does not.
                startService(new Intent(ScreenCaptureActivity.this, AuxiliaryService.class));
                finish();
            }

            @Override
            public void onSavedFailed() {
                startService(new Intent(ScreenCaptureActivity.this, AuxiliaryService.class));
                finish();
            }

            @Override
            public void onBitmapComplete(Bitmap bitmap) {
            }
        });
        screenshotManager.setOnGrantedPermissionListener(new ScreenshotManager.onGrantedPermissionListener() {
            @Override
            public void onResult(boolean isGranted) {
                if (isGranted) {
                    // Even with capture granted, nothing is taken without write access to external
                    // storage, because the file goes under saveDirectory.
                    if (ContextCompat.checkSelfPermission(ScreenCaptureActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Storage permission missing: let MainActivity ask for it
                        Intent in = new Intent(ScreenCaptureActivity.this, MainActivity.class);
                        // CLEAR_TASK together with NEW_TASK clears any existing task for
                        // MainActivity before it starts, and the extra "PER" = "STORAGE" goes
                        // along for it to read.
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        in.putExtra("PER", "STORAGE");
                        startActivity(in);
                        finish();
                    } else {
                        screenshotManager.takeScreenshot(ScreenCaptureActivity.this,
                                "yyyy-MM-dd-HH:mm:ss", saveDirectory, "PNG");
                    }
                } else {
                    startService(new Intent(ScreenCaptureActivity.this, AuxiliaryService.class));
                    finish();
                }
            }
        });

    }

    /**
     * Inserts a row into the external images table with the path in DATA, the type image/png and
     * DATE_TAKEN set to the current time in milliseconds, so the file shows up in media queries.
     * The MIME type is fixed whatever format the file was written in.
     */
    public static void addImageToGallery(String filePath, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.DATA, filePath);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requestCode is not checked, so any result reaching this activity, including the one
        // for request code 1, goes to the manager as resultCode and data.
        screenshotManager.onActivityResult(resultCode, data);
    }
}
