/*
 * When an item is picked, stores its position as the activity's selectedPosition and then redraws
 * the preview by calling updatePreview with all three flags false.
 */
package com.solrodor.photocollage.ui;

import android.view.View;
import android.widget.AdapterView;

class PreviewItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final com.solrodor.photocollage.ui.PreviewActivity activity;

    PreviewItemClickListener(com.solrodor.photocollage.ui.PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        activity.updatePreview(false, false, false);
    }
}
