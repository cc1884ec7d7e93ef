package com.solrodor.photocollage.font;

import android.graphics.Typeface;

/**
 * Typefaces by family name, from the font families the device has.
 */
public class FontLoader {

    /**
     * Returns the family's typeface in the given style (Typeface.NORMAL, BOLD, ITALIC), or null
     * when no name is given.
     */
    public static Typeface loadTypeface(int style, String name) {
        if (name == null)
            return null;
        return Typeface.create(name, style);
    }
}
