/*
 * Click handler that finishes DisplaySavedImageActivity and returns to the previous screen on the
 * back stack.
 */
package com.solrodor.photocollage.ui;

import android.view.View;

class DisplayImageBackListener implements View.OnClickListener{
    final DisplaySavedImageActivity activity;

    DisplayImageBackListener(DisplaySavedImageActivity ac){
        this.activity= ac;
    }

    @Override
    public void onClick( View v) {

        activity.finish();
    }
}
