/*
 * Applies the text style chosen in FontFragment to the activity's text overlay, then removes
 * activity.fontFragment in a new transaction. fontFragment must still hold the fragment that
 * MirrorTextCallback added.
 */
package com.solrodor.photocollage.ui;

import androidx.fragment.app.FragmentTransaction;

import com.solrodor.photocollage.gallery.FontFragment;
import com.solrodor.photocollage.text.TextData;

class MirrorFontFragmentCallback implements FontFragment.FontSelectListener
{

	final MirrorEffectActivity activity;

	MirrorFontFragmentCallback(MirrorEffectActivity ac)
	{
		this.activity = ac;
	}

	@Override
	public void onFontSelected(TextData textData)
	{
		activity.textOverlay.setTextData(textData);
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.remove(activity.fontFragment);
		ft.commit();
	}
}
