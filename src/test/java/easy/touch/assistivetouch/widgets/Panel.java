/*
 * Sends touch events straight to the floating icon as a user's gestures, with Host.idle setting
 * the time between them. tap, doubleTap and longPress differ only in how long the finger stays
 * down and the gap between taps.
 */
package easy.touch.assistivetouch.widgets;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import easy.touch.assistivetouch.Host;

import org.robolectric.shadows.ShadowDialog;

/** A user's fingers on the floating icon and its panel. */
public final class Panel {
    /**
     * Time of the latest ACTION_DOWN, kept between calls so that MOVE and UP events carry the
     * start of their gesture. A MOVE or UP sent before any DOWN carries 0.
     */
    private static long downTime;

    public static void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        Host.icon().dispatchTouchEvent(event);
        // The event is recycled after dispatch, so the icon's handlers must not keep it.
        event.recycle();
    }

    public static void tap() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        Host.idle(50);
        touch(MotionEvent.ACTION_UP, 10, 10);
    }

    public static void doubleTap() {
        tap();
        Host.idle(100);
        tap();
    }

    public static void longPress() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        Host.idle(1000);
        touch(MotionEvent.ACTION_UP, 10, 10);
    }

    /** The panel, opened with the default single tap. */
    public static Dialog open() {
        tap();
        // 400 ms after the tap is past the 380 ms single-tap wait, so the panel dialog exists.
        Host.idle(400);
        return ShadowDialog.getLatestDialog();
    }

    public static void click(Dialog panel, int id) {
        panel.findViewById(id).performClick();
        Host.idle(0);
    }
}
