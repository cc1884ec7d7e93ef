package com.solrodor.photocollage.ui;

import android.view.View;

/**
 * Goes on from the layout preview to the pick of the pictures.
 */
class PreviewNextClickListener implements View.OnClickListener {
    private final PreviewActivity activity;

    PreviewNextClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updatePreview(false, false, true);
    }
}
