/*
 * Applies a font picked from a list to the font fragment's preview text and reports the chosen
 * name and style to its text data.
 */
package com.solrodor.photocollage.gallery;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.solrodor.photocollage.font.FontLoader;

class FontItemClickListener implements AdapterView.OnItemClickListener {
	final FontFragment editor;

	FontItemClickListener(FontFragment fragment) {
		this.editor = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes fontNames, so the list rows must follow that array's order. A failed
		// load leaves the preview typeface unchanged, but the choice is still recorded.
		Typeface typeface = FontLoader.loadTypeface(this.editor.style,
				this.editor.fontNames[position]);
		if(typeface != null) {
			this.editor.previewText.setTypeface(typeface);
		}

		this.editor.textData.onFontSelected(this.editor.fontNames[position],
				this.editor.style);
	}
}
