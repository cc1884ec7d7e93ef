/*
 * Hands the tab's fixed position in the strip to MyCollageActivity.selectTab, which highlights the
 * tab, swaps the option list and scrolls the strip.
 */
package com.solrodor.photocollage.ui;

import android.view.View;

/**
 * One tab of the collage screen's tab strip.
 */
class CollageTabClickListener implements View.OnClickListener {
    final MyCollageActivity activity;
    final int index;

    CollageTabClickListener(MyCollageActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(index);
    }
}
