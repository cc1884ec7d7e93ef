package com.solrodor.photocollage.text;

/**
 * Opens the font fragment for a text that is about to be added.
 */
public interface FontSelectionCallback {
    void onFontSelected(TextData data);
}
