/*
 * Click handler that finishes DisplaySavedImageActivity; it acts exactly like
 * DisplayImageBackListener.
 */
package com.solrodor.photocollage.ui;

import android.view.View;

class DisplayImageCloseListener implements View.OnClickListener{
    final DisplaySavedImageActivity activity;

    DisplayImageCloseListener(DisplaySavedImageActivity ac){
        this.activity= ac;
    }

    @Override
    public void onClick( View v) {

        activity.finish();
    }
}
