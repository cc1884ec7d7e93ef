package com.solrodor.photocollage.gallery;

class IntValueListener implements b.c.a.g {

	final FontFragment editor;

	IntValueListener(FontFragment fragment) {
		this.editor = fragment;
	}

	@Override
	public void a(int value) {
	}
}
