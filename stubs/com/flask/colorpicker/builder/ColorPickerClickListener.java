/*
 * Stand-in for the colour picker library's OK-button listener (outside code that no registry
 * serves). Called with the dialog, the chosen colour and every colour the dialog offered.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int color, Integer[] colors);
}
