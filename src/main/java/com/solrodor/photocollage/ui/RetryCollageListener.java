/*
 * On a dialog button, rebuilds the collage by calling reloadCollage with the view's current layout
 * and the activity's current selectedItem and layoutOptions.
 */
package com.solrodor.photocollage.ui;

import android.content.DialogInterface;

class RetryCollageListener implements DialogInterface.OnClickListener {
    final MyCollageActivity activity;

    RetryCollageListener(MyCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.collageView.reloadCollage(
                activity.collageView.layout, activity.selectedItem, activity.layoutOptions);
    }
}
