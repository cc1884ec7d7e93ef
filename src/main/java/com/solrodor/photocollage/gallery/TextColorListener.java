/*
 * Applies the color confirmed in a color picker dialog to both the preview text and the paint held
 * in the fragment's text data.
 */
package com.solrodor.photocollage.gallery;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

class TextColorListener implements ColorPickerClickListener {
	final FontFragment editor;

	TextColorListener(FontFragment fragment) {
		this.editor = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int color, Integer[] colors) {
		this.editor.previewText.setTextColor(color);
		this.editor.textData.paint.setColor(color);
	}
}
