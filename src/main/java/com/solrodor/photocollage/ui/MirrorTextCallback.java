/*
 * Opens FontFragment for the chosen text item. The TextData travels as the serializable
 * "text_data" argument, and the fragment replaces whatever is in text_view_fragment_container
 * under the tag FONT_FRAGMENT. The fragment is stored on the activity so
 * MirrorFontFragmentCallback can remove it later.
 */
package com.solrodor.photocollage.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.solrodor.photocollage.gallery.FontFragment;
import com.solrodor.photocollage.text.FontSelectionCallback;
import com.solrodor.photocollage.text.TextData;
import com.zinn.collageforall.R;

class MirrorTextCallback implements FontSelectionCallback{
    final MirrorEffectActivity activity;

    MirrorTextCallback(MirrorEffectActivity ac){
        this.activity= ac;
    }

    @Override
    public void onFontSelected( TextData textData) {
        activity.fontFragment = new FontFragment();
        Bundle args = new Bundle();
        args.putSerializable("text_data",textData);
        activity.fontFragment.setArguments(args);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.text_view_fragment_container, activity.fontFragment, "FONT_FRAGMENT");
        ft.commit();

        Log.e("MirrorEffectActivity","replace fragment");

        // Set after commit, which only schedules the transaction, so the listener is in place
        // before the fragment is attached.
        activity.fontFragment.setFontSelectListener(activity.fontCallback);
    }
}
