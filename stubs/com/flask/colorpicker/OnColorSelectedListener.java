/*
 * Stand-in for the colour picker library's "colour selected" listener (outside code that no
 * registry serves). Called with the swatch colour each time the user taps a swatch.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
