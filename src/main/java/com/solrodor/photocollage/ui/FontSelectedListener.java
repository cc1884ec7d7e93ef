/*
 * Applies a chosen font's TextData to the collage's text editor, then removes the font fragment
 * that FontFragmentListener stored in activity.fontFragment.
 */
package com.solrodor.photocollage.ui;

import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.solrodor.photocollage.gallery.FontFragment;
import com.solrodor.photocollage.text.TextData;

class FontSelectedListener implements FontFragment.FontSelectListener {
    final MyCollageActivity activity;

    FontSelectedListener(MyCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSelected(TextData data) {
        // A text editor is created first when none exists yet, so the first font pick still has a
        // target for setTextData.
        if (activity.textEditor == null)
            activity.createTextEditor();
        activity.textEditor.setTextData(data);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.remove(activity.fontFragment);
        ft.commit();
        Log.e("MyCollageActivity", "onOK called");
    }
}
