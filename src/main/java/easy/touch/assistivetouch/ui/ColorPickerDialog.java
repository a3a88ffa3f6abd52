package easy.touch.assistivetouch.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of colour swatches; the one tapped goes to the listener and the dialog closes. The initial
 * colour is drawn larger than the others.
 */
public class ColorPickerDialog extends Dialog {
    private static final int[] COLORS = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.RED, 0xFFFF9800,
            0xFF4CAF50, Color.BLUE, 0xFF9C27B0, Color.WHITE};

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        setTitle("Panel colour");
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(Color.LTGRAY);
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        for (final int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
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
        setContentView(row);
    }
}
