/*
 * Click handler for the close control that finishes the PreviewActivity, exactly as the back
 * handler does.
 */
package com.solrodor.photocollage.ui;

import android.view.View;

class PreviewCloseClickListener implements View.OnClickListener {
    private final com.solrodor.photocollage.ui.PreviewActivity activity;

    PreviewCloseClickListener(com.solrodor.photocollage.ui.PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
