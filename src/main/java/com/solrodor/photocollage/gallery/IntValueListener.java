/*
 * Color-selection callback bound to a font fragment; it ignores the selected value.
 */
package com.solrodor.photocollage.gallery;

import com.flask.colorpicker.OnColorSelectedListener;

class IntValueListener implements OnColorSelectedListener {

	final FontFragment editor;

	IntValueListener(FontFragment fragment) {
		this.editor = fragment;
	}

	@Override
	public void onColorSelected(int value) {
	}
}
