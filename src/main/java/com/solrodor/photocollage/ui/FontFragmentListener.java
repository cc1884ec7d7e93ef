/*
 * Opens a new FontFragment in the collage's text fragment container for the given TextData. The
 * data goes in as the serializable "text_data" argument, and the fragment replaces whatever is in
 * the container, under the tag FONT_FRAGMENT.
 */
package com.solrodor.photocollage.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.solrodor.photocollage.gallery.FontFragment;
import com.solrodor.photocollage.text.FontSelectionCallback;
import com.solrodor.photocollage.text.TextData;
import com.zinn.collageforall.R;

class FontFragmentListener implements FontSelectionCallback {
    final MyCollageActivity activity;

    FontFragmentListener(MyCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSelected(TextData data) {
        activity.fontFragment = new FontFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("text_data", data);
        activity.fontFragment.setArguments(arg);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.collage_text_view_fragment_container, activity.fontFragment, "FONT_FRAGMENT");
        ft.commit();
        Log.e("MyCollageActivity", "replace fragment");
        // The select listener is attached after commit, which only schedules the transaction.
        // FontSelectedListener later removes the fragment held in this same fontFragment field.
        activity.fontFragment.setFontSelectListener(activity.fontSelectListener);
    }
}
