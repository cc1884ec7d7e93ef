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
    public void onTextSelected(TextData data) {
        // The text editor is created on the first text pick if it does not exist yet.
        if (activity.textEditor == null)
            activity.createTextEditor();
        activity.textEditor.setTextData(data);
        FragmentTransaction ft = activity.p().a();
        // Acts on the fontFragment that FontFragmentListener stored, after the data has reached
        // the editor.
        ft.b(activity.fontFragment);
        ft.a();
        Log.e("MyCollageActivity", "onOK called");
    }
}
