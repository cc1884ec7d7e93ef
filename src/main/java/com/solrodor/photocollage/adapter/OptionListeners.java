package com.solrodor.photocollage.adapter;

/**
 * Listeners of the collage screen's option strips.
 */
public class OptionListeners {

    /**
     * Told the index of the option (or tab) the user picked.
     */
    public interface IndexChangeListener {
        void onIndexChanged(int index);
    }
}
