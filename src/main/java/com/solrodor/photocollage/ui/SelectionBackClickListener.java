/*
 * Click handler for the back image that finishes the SelectionActivity.
 */
package com.solrodor.photocollage.ui;

import android.view.View;

class SelectionBackClickListener implements View.OnClickListener {
    private final com.solrodor.photocollage.ui.SelectionActivity activity;

    SelectionBackClickListener(com.solrodor.photocollage.ui.SelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
