/*
 * Routes seek bar changes to the collage view of a MyCollageActivity and picks the action from the
 * seek bar's view id. Corner radius, the gap size of the selected collage and the size adjustment
 * follow every progress change, and each is skipped while collageView is null. Blur is applied
 * only when dragging stops, so the costlier redraw does not run on every step.
 */
package com.solrodor.photocollage.ui;

import android.util.Log;
import android.widget.SeekBar;

import com.zinn.collageforall.R;

class CollageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final com.solrodor.photocollage.ui.MyCollageActivity activity;

    CollageSeekBarListener(com.solrodor.photocollage.ui.MyCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ids that match no branch are ignored, both here and in onStopTrackingTouch.
        int id = seekBar.getId();

        if (id == R.id.seekbar_round) {
            // Corner radius
            if (activity.collageView != null)
                activity.collageView.setRadius(progress);
        } else if (id == R.id.seekbar_padding) {
            // Gap size of the selected collage
            if (activity.collageView != null)
                activity.collageView.setCollagePadding(activity.collageView.selectedCollage, progress);
        } else if (id == R.id.seekbar_size) {
            // Size adjust
            if (activity.collageView != null)
                activity.collageView.setTransformationEditable(activity.collageView.currentTransform, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Not needed
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int id = seekBar.getId();
        if (id == R.id.seekbar_collage_blur) {
            // Blur amount - called only after user stops dragging
            float radius = seekBar.getProgress() / 4.0f;
            if (radius > 25.0f) {
                radius = 25.0f;
            }
            if (radius < 0.0f) {
                radius = 0.0f;
            }
            Log.e("MyCollageActivity", "blur radius " + radius);
            activity.collageView.setBlur((int) radius, false);
        }
    }
}
