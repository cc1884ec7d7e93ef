/*
 * Handles the end of a text-collage load for MirrorEffectActivity. On success it gives every
 * TextData the mirror view's source image, stores the list, marks loading done, removes the text
 * overlay and redraws. On cancel it does the same steps except storing data.
 */
package com.solrodor.photocollage.ui;

import com.solrodor.photocollage.text.CollageLoadCallback;
import com.solrodor.photocollage.text.TextData;
import com.zinn.collageforall.R;

import java.util.ArrayList;

class MirrorImageListCallback implements CollageLoadCallback {

    final MirrorEffectActivity activity;

    MirrorImageListCallback(MirrorEffectActivity ac){
        this.activity= ac;
    }

    @Override
    public void onLoaded(ArrayList<TextData> textDataList) {
        for (TextData data: textDataList
        ) {
            data.setBitmap(activity.mirrorView.sourceImage);
        }
        activity.textDataList=textDataList;
        activity.loaded= true;
        // rootLayout is looked up here if it is still null; onCancel has no such lookup and
        // expects it to be set already.
        if(activity.rootLayout ==null)
            activity.rootLayout = activity.findViewById(R.id.layout_mirror_activity);
        activity.rootLayout.removeView(activity.textOverlay);
        activity.mirrorView.postInvalidate();
    }

    @Override
    public void onCancel() {
        activity.loaded= true;
        activity.rootLayout.removeView(activity.textOverlay);
        activity.mirrorView.postInvalidate();
    }
}
