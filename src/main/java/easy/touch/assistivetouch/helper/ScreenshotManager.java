/*
 * Captures one screen frame with MediaProjection, writes it to an image file and reports through
 * two listeners. Calls must come in order: requestScreenshotPermission opens the system consent
 * screen, the caller forwards the outcome to onActivityResult here, which stores the code and data
 * and tells the permission listener, and only then can takeScreenshot build a projection from
 * them. The one shared instance keeps that result between calls.
 */
package easy.touch.assistivetouch.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Captures one frame of the screen through MediaProjection and saves it as an image file.
 */
public class ScreenshotManager {
    private static ScreenshotManager instance;

    private onSavedImageListener onSavedImageListener;
    private onGrantedPermissionListener onGrantedPermissionListener;
    private int resultCode;
    private Intent resultData;

    public static ScreenshotManager getInstance() {
        if (instance == null) {
            instance = new ScreenshotManager();
        }
        return instance;
    }

    public void setOnSavedImageListener(onSavedImageListener listener) {
        onSavedImageListener = listener;
    }

    public void setOnGrantedPermissionListener(onGrantedPermissionListener listener) {
        onGrantedPermissionListener = listener;
    }

    public void requestScreenshotPermission(Activity activity, int requestCode) {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(manager.createScreenCaptureIntent(), requestCode);
    }

    public void onActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.resultData = data;
        // The permission listener must be set before this runs; a grant means RESULT_OK with
        // non-null data, and any other outcome is still stored.
        onGrantedPermissionListener.onResult(resultCode == Activity.RESULT_OK && data != null);
    }

    /**
     * Mirrors the screen into an ImageReader and saves the first frame that arrives; a grant that
     * gives no projection fails at once.
     */
    public void takeScreenshot(Context context, final String timePattern, final String directory, final String format) {
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        final MediaProjection projection = manager.getMediaProjection(resultCode, resultData);
        if (projection == null) {
            onSavedImageListener.onSavedFailed();
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        // RGBA_8888 puts 4-byte pixels in a single plane, which the copy below relies on; up to 2
        // images can be held at once.
        final ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        // AUTO_MIRROR fills this virtual display with the screen's content at the screen's size
        // and density, so frames arrive in the reader's surface.
        final VirtualDisplay display = projection.createVirtualDisplay("screenshot", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
        // new Handler() binds to the calling thread's Looper, so takeScreenshot must be called on
        // a thread that has one; the callback runs there.
        reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {
                Image image = imageReader.acquireLatestImage();
                // With no new frame queued acquireLatestImage gives null; the listener stays set
                // so a later frame is tried.
                if (image == null) {
                    return;
                }
                // Unhooking before any work makes the first non-null frame the only one saved.
                reader.setOnImageAvailableListener(null, null);
                Image.Plane plane = image.getPlanes()[0];
                ByteBuffer buffer = plane.getBuffer();
                // Rows can be longer than width pixels: width 1080, pixel stride 4 and row stride
                // 4352 give 4352 - 4320 = 32 bytes, so the bitmap is 1080 + 8 = 1088 pixels wide
                // to match the buffer, then cropped back to 1080 before saving.
                int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
                Bitmap padded = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
                padded.copyPixelsFromBuffer(buffer);
                // The bitmap holds its own copy of the pixels, so the image, display, reader and
                // projection are all released before saving; each capture builds and releases its
                // own.
                image.close();
                display.release();
                reader.close();
                projection.stop();
                save(Bitmap.createBitmap(padded, 0, 0, width, height), timePattern, directory, format);
            }
        }, new Handler());
    }

    /**
     * Hands the frame on, then writes it into the directory (made when missing) as
     * {time pattern}.{format}.
     */
    void save(Bitmap bitmap, String timePattern, String directory, String format) {
        // The listener gets the bitmap before the file is written, so this call happens even when
        // saving then fails.
        onSavedImageListener.onBitmapComplete(bitmap);
        File dir = new File(directory);
        // The extension is the format lower-cased, so "PNG" gives ".png"; the time pattern is
        // formatted in Locale.US.
        String name = new SimpleDateFormat(timePattern, Locale.US).format(new Date()) + "." + format.toLowerCase(Locale.US);
        File file = new File(dir, name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            onSavedImageListener.onSavedFailed();
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // valueOf needs the upper-case enum name, so "png" becomes PNG; an unknown format
            // throws IllegalArgumentException after the stream has already created the file, and
            // the catch deletes that file before reporting failure.
            if (!bitmap.compress(Bitmap.CompressFormat.valueOf(format.toUpperCase(Locale.US)), 100, out)) {
                throw new IOException("not encoded");
            }
        } catch (IOException | IllegalArgumentException e) {
            file.delete();
            onSavedImageListener.onSavedFailed();
            return;
        }
        onSavedImageListener.onSavedSuccess(file.getAbsolutePath());
    }

    public interface onSavedImageListener {
        void onSavedSuccess(String path);

        void onSavedFailed();

        void onBitmapComplete(Bitmap bitmap);
    }

    public interface onGrantedPermissionListener {
        void onResult(boolean isGranted);
    }
}
