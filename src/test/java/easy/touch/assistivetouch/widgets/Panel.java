package easy.touch.assistivetouch.widgets;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import easy.touch.assistivetouch.Host;

import org.robolectric.shadows.ShadowDialog;

/** A user's fingers on the floating icon and its panel. */
final class Panel {
    private static long downTime;

    static void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        Host.icon().dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        Host.idle(50);
        touch(MotionEvent.ACTION_UP, 10, 10);
    }

    static void doubleTap() {
        tap();
        Host.idle(100);
        tap();
    }

    static void longPress() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        Host.idle(1000);
        touch(MotionEvent.ACTION_UP, 10, 10);
    }

    /** The panel, opened with the default single tap. */
    static Dialog open() {
        tap();
        Host.idle(400);
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog panel, int id) {
        panel.findViewById(id).performClick();
        Host.idle(0);
    }
}
