/*
 * Routes clicks on the collage screen's top bar to MyCollageActivity by view id: back asks before
 * leaving, add text starts a new text, save writes the collage.
 */
package com.solrodor.photocollage.ui;

import android.view.View;

import com.zinn.collageforall.R;

/**
 * The collage screen's top bar: back, add text, save.
 */
class CollageClickListener implements View.OnClickListener {
    final MyCollageActivity activity;

    CollageClickListener(MyCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Views with any other id fall through and do nothing.
        if (id == R.id.collage_back)
            activity.onBackPressed();
        else if (id == R.id.collage_add_text)
            activity.addText();
        else if (id == R.id.collage_save)
            activity.saveCollage();
    }
}
