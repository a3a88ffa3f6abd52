package easy.touch.assistivetouch.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the floating icon's gestures into one tap, double tap and long press calls. The one tap
 * comes as the tap ends, so the listener decides itself whether a double tap or a long press
 * follows.
 */
public class Listen_Tap_Helper extends GestureDetector.SimpleOnGestureListener {
    private OnTapView onTapView;

    public Listen_Tap_Helper(Context context, OnTapView onTapView) {
        this.onTapView = onTapView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        onTapView.onOneTapView(e.getRawX(), e.getRawY());
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        onTapView.onDoubleTapView(e.getRawX(), e.getRawY());
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        onTapView.onLongTapView(e.getRawX(), e.getRawY());
    }

    public interface OnTapView {
        void onOneTapView(float x, float y);

        void onDoubleTapView(float x, float y);

        void onLongTapView(float x, float y);
    }
}
