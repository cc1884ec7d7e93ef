/*
 * Stand-in for the colour picker library's dialog (outside code that no registry serves).
 * A plain AlertDialog offering a few colour swatches, each named by a word; the chosen one is
 * marked. A swatch tap calls the OnColorSelectedListener; OK calls the ColorPickerClickListener
 * with the chosen colour.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {

    /**
     * Only these six colours can be picked in this stub, unlike the library's colour wheel, which
     * offers any colour.
     */
    static final Integer[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN,
            Color.BLUE, Color.YELLOW};
    static final String[] NAMES = {"Black", "White", "Red", "Green", "Blue", "Yellow"};

    final AlertDialog.Builder builder;
    final TextView[] swatches = new TextView[COLORS.length];
    int selected;
    OnColorSelectedListener colorListener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < COLORS.length; i++) {
            final int index = i;
            TextView swatch = new TextView(context);
            swatch.setBackgroundColor(COLORS[i]);
            // Dark text on light swatches, light text on dark ones.
            int c = COLORS[i];
            int light = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            swatch.setTextColor(light > 140 ? Color.BLACK : Color.WHITE);
            swatch.setPadding(pad, pad, pad, pad);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (colorListener != null)
                        colorListener.onColorSelected(COLORS[index]);
                }
            });
            swatches[i] = swatch;
            list.addView(swatch);
        }
        builder.setView(list);
        select(0);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    void select(int index) {
        selected = index;
        for (int i = 0; i < swatches.length; i++)
            swatches[i].setText((i == index ? "\u2713 " : "") + NAMES[i]);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /** Marks the offered colour equal to color, if any. */
    public ColorPickerDialogBuilder initialColor(int color) {
        for (int i = 0; i < COLORS.length; i++)
            if (COLORS[i] == color)
                select(i);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        colorListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, COLORS[selected], COLORS);
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
