/*
 * Finishes a text load on the collage screen. onLoaded binds each loaded TextData to the collage
 * view's context and makes that list the activity's text list. It then marks loading as done,
 * removes the text editor from the main layout and asks for a redraw. onCancel does the same steps
 * without new data.
 */
package com.solrodor.photocollage.ui;

import com.solrodor.photocollage.text.CollageLoadCallback;
import com.solrodor.photocollage.text.TextData;
import com.zinn.collageforall.R;

import java.util.ArrayList;

class CollageLoadListener implements CollageLoadCallback {
    final MyCollageActivity activity;

    CollageLoadListener(MyCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList<TextData> loaded) {
        for (TextData d : loaded)
            d.applyContext(activity.collageView.viewContext);
        activity.textDataList = loaded;
        activity.loadFinished = true;
        // mainLayout is looked up here when still null, because the editor removal on the next
        // line needs it.
        if (activity.mainLayout == null)
            activity.mainLayout = activity.findViewById(R.id.collage_main_layout);
        activity.mainLayout.removeView(activity.textEditor);
        activity.collageView.postInvalidate();
    }

    @Override
    public void onCancel() {
        activity.loadFinished = true;
        activity.mainLayout.removeView(activity.textEditor);
        activity.collageView.postInvalidate();
    }
}
