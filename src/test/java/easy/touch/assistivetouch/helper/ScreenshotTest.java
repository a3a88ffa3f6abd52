/*
 * Follows a screenshot from the long press on the floating icon to its end: saved file, gallery
 * row, notification and deletion, or one of the ways it can stop early. Every test starts in
 * longPressTheIcon, which leaves ScreenCaptureActivity open with the icon removed and the service
 * stopped. Each test then either answers the capture prompt through answerCapturePrompt or calls
 * ScreenshotManager.save directly, and checks that capture finishes and the icon is back. Native
 * graphics mode gives bitmaps real pixels, so a saved PNG can be decoded and its colour compared.
 */
package easy.touch.assistivetouch.helper;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;

import easy.touch.assistivetouch.Host;
import easy.touch.assistivetouch.activity.MainActivity;
import easy.touch.assistivetouch.activity.NotifyScreenshotCompletedActivity;
import easy.touch.assistivetouch.activity.ScreenCaptureActivity;
import easy.touch.assistivetouch.service.AuxiliaryService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTest {
    private File screenshots;
    private ScreenCaptureActivity capture;

    /** The default long press on the icon starts the screenshot, which hides the icon and asks. */
    @Before
    public void longPressTheIcon() {
        // The save and write-failure tests use Pictures/Screenshots under external storage as the
        // screenshot folder.
        screenshots = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
        Host.launchWithIcon();
        easy.touch.assistivetouch.widgets.Panel.longPress();
        capture = Host.open(ScreenCaptureActivity.class);
        Host.idle(0);
        assertNull(Host.icon());
        assertFalse(Host.isRunning(AuxiliaryService.class));
    }

    private void answerCapturePrompt(int resultCode, Intent data) {
        // The prompt is the activity that capture started for a result. Receiving the result
        // delivers the given answer back to capture.
        Intent prompt = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(prompt, resultCode, data);
        Host.idle(0);
    }

    private Notification screenshotNotification() {
        NotificationManager manager = (NotificationManager) Host.app().getSystemService(Activity.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Takes the first notification that carries actions. This tells the screenshot
            // notification, with its delete action, apart from the others.
            if (notification.actions != null) {
                return notification;
            }
        }
        return null;
    }

    @Test
    public void aCapturedFrameIsSavedNotifiedAddedToTheGalleryAndTheIconComesBack() throws Exception {
        // Registering LegacyMediaStore under the media store authority sends the app's gallery
        // insert and delete to its rows.
        LegacyMediaStore gallery = Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF336699);
        // The file is named from the current time in this pattern, with the format as its
        // extension, which the regex below checks digit by digit.
        ScreenshotManager.getInstance().save(frame, "yyyy-MM-dd-HH:mm:ss", screenshots.getPath() + "/", "PNG");
        Host.idle(0);

        File[] saved = screenshots.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("\\d{4}-\\d\\d-\\d\\d-\\d\\d:\\d\\d:\\d\\d\\.png"));
        byte[] png = java.nio.file.Files.readAllBytes(saved[0].toPath());
        // PNG keeps pixels exactly, so the centre pixel must equal the fill colour.
        assertEquals(0xFF336699, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(4, 4));
        assertEquals(saved[0].getPath(), gallery.rows.get(0).getAsString(MediaStore.MediaColumns.DATA));
        Notification notification = screenshotNotification();
        assertEquals(Intent.ACTION_VIEW, shadowOf(notification.contentIntent).getSavedIntent().getAction());
        assertTrue(capture.isFinishing());
        assertNotNull(Host.icon());

        // The notification's first action carries the saved path. Building the completion activity
        // with it must delete the file and its gallery row, rescan the path, remove the
        // notification and finish.
        Intent delete = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(saved[0].getPath(), delete.getStringExtra("path"));
        Activity deleting = Robolectric.buildActivity(NotifyScreenshotCompletedActivity.class, delete).create().get();
        assertFalse(saved[0].exists());
        assertTrue(gallery.rows.isEmpty());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertNull(screenshotNotification());
        assertTrue(deleting.isFinishing());
    }

    @Test
    public void refusedCaptureBringsTheIconBack() {
        answerCapturePrompt(Activity.RESULT_CANCELED, null);
        assertTrue(capture.isFinishing());
        assertNotNull(Host.icon());
    }

    @Test
    public void missingStoragePermissionIsAskedForThroughMainActivity() {
        // Storage permission is not granted here, so an accepted prompt sends the user to
        // MainActivity with PER set to STORAGE.
        answerCapturePrompt(Activity.RESULT_OK, new Intent());
        Intent main = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("STORAGE", main.getStringExtra("PER"));
        assertTrue(capture.isFinishing());
    }

    /** Robolectric gives no screen projection, so the capture ends there and the icon comes back. */
    @Test
    public void grantedCaptureWithoutAProjectionFailsAndTheIconComesBack() {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerCapturePrompt(Activity.RESULT_OK, new Intent());
        assertTrue(capture.isFinishing());
        assertNotNull(Host.icon());
        assertNull(screenshotNotification());
    }

    @Test
    public void aFrameThatCannotBeWrittenFailsAndTheIconComesBack() throws Exception {
        // A plain file is made where the Screenshots folder should be, so the save can neither
        // create the folder nor write into it. mkdirs returns false when the parent already
        // exists, hence the isDirectory check.
        assertTrue(screenshots.getParentFile().mkdirs() || screenshots.getParentFile().isDirectory());
        assertTrue(screenshots.createNewFile());
        ScreenshotManager.getInstance().save(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888),
                "yyyy-MM-dd-HH:mm:ss", screenshots.getPath() + "/", "PNG");
        Host.idle(0);
        assertTrue(capture.isFinishing());
        assertNotNull(Host.icon());
        assertNull(screenshotNotification());
    }
}
