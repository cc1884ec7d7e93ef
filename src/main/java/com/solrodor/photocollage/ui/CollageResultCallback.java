/*
 * Receives the outcome of bitmap processing for the collage screen. On success it gives the bitmap
 * and its adjustments to the collage view, hides the loading fragment and redraws. On cancel it
 * turns the activity's loading state off and redraws.
 */
package com.solrodor.photocollage.ui;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentTransaction;

import com.solrodor.photocollage.gallery.BitmapProcessor;
import com.solrodor.photocollage.utils.Adjustments;

class CollageResultCallback implements BitmapProcessor.ProcessCallback {
    final MyCollageActivity activity;

    CollageResultCallback(MyCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProcessed(Bitmap bmp, Adjustments adjustments) {
        activity.collageView.setBitmap(bmp);
        activity.collageView.setAdjustments(adjustments);
        activity.collageView.postInvalidate();
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.hide(activity.loadingFragment);
        // commit only schedules the transaction, so the loading fragment is hidden once the
        // fragment manager runs it, not at this line.
        ft.commit();
        activity.collageView.postInvalidate();
    }

    @Override
    public void onCancel() {
        activity.setLoading(false);
        activity.collageView.postInvalidate();
    }
}
