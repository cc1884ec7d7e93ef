/*
 * Closes the album screen when the attached view is clicked; MyAlbumActivity attaches it to its
 * title view.
 */
package com.solrodor.photocollage.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MyAlbumActivity activity;

    FinishClickListener(MyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
