// Stand-in for the colour picker library (not served here), written from the app's calls.
// The dialog shows one row of `density` swatches spread round the hue circle.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int density = 8;
    private int selectedColor;
    private Integer[] colors;
    private OnColorSelectedListener onColorSelectedListener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
        return this;
    }

    /** The listener gets the last tapped colour, or the initial one if none was tapped. */
    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(dialog, selectedColor, colors));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Each swatch is a View with its colour as background and as tag (Integer); a tap selects it. */
    public AlertDialog build() {
        Context context = builder.getContext();
        colors = new Integer[density];
        LinearLayout row = new LinearLayout(context);
        int height = Math.round(40 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[] {360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(colors[i]);
            swatch.setTag(colors[i]);
            swatch.setOnClickListener(v -> {
                selectedColor = (Integer) v.getTag();
                if (onColorSelectedListener != null) {
                    onColorSelectedListener.onColorSelected(selectedColor);
                }
            });
            row.addView(swatch, new LinearLayout.LayoutParams(0, height, 1f));
        }
        builder.setView(row);
        return builder.create();
    }
}
