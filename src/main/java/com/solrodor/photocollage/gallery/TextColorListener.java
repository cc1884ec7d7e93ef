package com.solrodor.photocollage.gallery;

import android.content.DialogInterface;

class TextColorListener implements b.c.a.a.a_2 {
	final FontFragment editor;

	TextColorListener(FontFragment fragment) {
		this.editor = fragment;
	}

	@Override
	public void a(DialogInterface dialog, int color, Integer[] colors) {
		this.editor.previewText.setTextColor(color);
		this.editor.callback.paint.setColor(color);
	}
}
