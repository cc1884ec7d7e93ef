/*
 * Forwards a page index chosen in an option list straight to the collage view's setPage, with no
 * range check here.
 */
package com.solrodor.photocollage.ui;

import com.solrodor.photocollage.adapter.OptionListeners;

class CollagePageListener implements OptionListeners.IndexChangeListener {
    final MyCollageActivity activity;

    CollagePageListener(MyCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int page) {
        activity.collageView.setPage(page);
    }
}
