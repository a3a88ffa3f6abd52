/*
 * Builds a colour picker from plain views in code: the fixed swatches go into rows inside a
 * vertical layout, and each swatch's click handler reports its own colour and dismisses the
 * dialog.
 */
package easy.touch.assistivetouch.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Two rows of colour swatches under the dialog's title; the one tapped goes to the listener and the
 * dialog closes. The initial colour is drawn larger than the others.
 */
public class ColorPickerDialog extends AppCompatDialog {
    private static final int[] COLORS = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.RED, 0xFFFF9800,
            0xFF4CAF50, Color.BLUE, 0xFF9C27B0, Color.WHITE};

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        setTitle("Panel colour");
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.LTGRAY);
        LinearLayout row = null;
        // 28 dp in pixels; at density 2.0 that is 56 px, so swatches are 56 px square, the initial
        // one 84 px, with 7 px margins.
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < COLORS.length; i++) {
            final int color = COLORS[i];
            // New rows start at indices 0 and 5, so nine colours give a row of five and a row of
            // four; row is set on the first pass, so it is never null below.
            if (i % 5 == 0) {
                row = new LinearLayout(context);
                rows.addView(row);
            }
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            // The match is on the exact ARGB value; an initial colour that is not in COLORS
            // enlarges no swatch.
            int side = color == initialColor ? size * 3 / 2 : size;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onColorSelected(color);
                    dismiss();
                }
            });
            row.addView(swatch, params);
        }
        setContentView(rows);
    }
}
