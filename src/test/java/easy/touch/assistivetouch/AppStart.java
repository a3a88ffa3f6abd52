/*
 * Launches the app through Host, starts the floating icon service and lets the main thread run for
 * 1.5 s. It then draws the activity window and the overlay icon into one bitmap and saves it as a
 * PNG. Last, it prints the visible texts and the icon window's size, position, alpha and type.
 */
package easy.touch.assistivetouch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import easy.touch.assistivetouch.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in Robolectric, its host here, as README.md says: `mvn test -Dtest=AppStart`.
 * Writes target/main-screen.png, the main screen with the floating icon over it, and prints what
 * they show. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        MainActivity main = Host.launch().get();
        Host.startService(easy.touch.assistivetouch.service.AuxiliaryService.class);
        Host.idle(1500);
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        View icon = Host.icon();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) icon.getLayoutParams();
        // The icon lives in its own overlay window, so it is measured and laid out here at exactly
        // that window's width and height before drawing.
        icon.measure(View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY));
        icon.layout(0, 0, params.width, params.height);
        // Drawn after the decor view and shifted by the window's x and y, the icon lands on top of
        // the screen where its overlay sits.
        canvas.translate(params.x, params.y);
        icon.draw(canvas);
        // The path is relative to the working directory, so running from the project root puts the
        // file under target.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder menu = new StringBuilder();
        collectText(main.findViewById(R.id.main_screen), menu);
        System.out.println("Main screen:" + menu);
        System.out.println("Floating icon: " + params.width + "x" + params.height + " px at (" + params.x + ", "
                + params.y + "), alpha " + params.alpha + ", in an overlay window of type " + params.type);
        System.out.println("Screenshot of both: target/main-screen.png");
    }

    /**
     * Walks the tree depth first, skips any view that is not VISIBLE together with all its
     * children, and appends each TextView's text, buttons included, as " [text]".
     */
    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
