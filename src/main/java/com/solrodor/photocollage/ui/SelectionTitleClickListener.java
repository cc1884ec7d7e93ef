/*
 * Click handler for the title text that finishes the SelectionActivity, exactly as the back image
 * does.
 */
package com.solrodor.photocollage.ui;

import android.view.View;

class SelectionTitleClickListener implements View.OnClickListener {
    private final com.solrodor.photocollage.ui.SelectionActivity activity;

    SelectionTitleClickListener(com.solrodor.photocollage.ui.SelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
