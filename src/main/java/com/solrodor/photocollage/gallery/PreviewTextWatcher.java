/*
 * Mirrors typed input into the font fragment's preview text and keeps the input cursor at the end
 * after each change.
 */
package com.solrodor.photocollage.gallery;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class PreviewTextWatcher implements TextWatcher {
	final FontFragment editor;

	PreviewTextWatcher(FontFragment fragment) {
		this.editor = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		EditText input = this.editor.previewInput;
		input.setSelection(input.getText().length());
	}

	@Override
	public void beforeTextChanged(CharSequence c, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence c, int start, int before, int count) {
		// compareToIgnoreCase against an empty string returns zero only for empty input, so
		// clearing the field restores the placeholder.
		if(c.toString().compareToIgnoreCase("") != 0) {
			this.editor.previewText.setText(c.toString());
		} else {
			this.editor.previewText.setText("Preview Text");
		}

		EditText input = this.editor.previewInput;
		input.setSelection(input.getText().length());
	}
}
