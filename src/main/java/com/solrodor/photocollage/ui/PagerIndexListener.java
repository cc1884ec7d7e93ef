/*
 * Logs the activity's current collagePos, then moves the collage view to the chosen position. The
 * logged value is read before setPosition runs.
 */
package com.solrodor.photocollage.ui;

import android.util.Log;

import com.solrodor.photocollage.adapter.OptionListeners;

class PagerIndexListener implements OptionListeners.IndexChangeListener {
    final MyCollageActivity activity;

    PagerIndexListener(MyCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int position) {
        Log.e("MyCollageActivity", "onIndexChanged: collagePos = " + activity.collagePos);
        activity.collageView.setPosition(position);
    }
}
