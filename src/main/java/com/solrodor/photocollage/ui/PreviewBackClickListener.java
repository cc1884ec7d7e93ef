/*
 * Click handler that closes the PreviewActivity, which returns the user to the activity beneath it
 * in the back stack.
 */
package com.solrodor.photocollage.ui;

import android.view.View;

class PreviewBackClickListener implements View.OnClickListener {
    private final com.solrodor.photocollage.ui.PreviewActivity activity;

    PreviewBackClickListener(com.solrodor.photocollage.ui.PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
