/*
 * Forwards a changed index from an option list to setSecondOption on the activity's collage view.
 */
package com.solrodor.photocollage.ui;

import com.solrodor.photocollage.adapter.OptionListeners;

class SecondOptionListener implements OptionListeners.IndexChangeListener {
    private final com.solrodor.photocollage.ui.MyCollageActivity activity;

    SecondOptionListener(com.solrodor.photocollage.ui.MyCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        activity.collageView.setSecondOption(index);
    }
}
