/*
 * Forwards a changed index from an option list to setFirstOption on the activity's collage view.
 */
package com.solrodor.photocollage.ui;

import com.solrodor.photocollage.adapter.OptionListeners;

class FirstOptionListener implements OptionListeners.IndexChangeListener {
    private final com.solrodor.photocollage.ui.MyCollageActivity activity;

    FirstOptionListener(com.solrodor.photocollage.ui.MyCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        activity.collageView.setFirstOption(index);
    }
}
