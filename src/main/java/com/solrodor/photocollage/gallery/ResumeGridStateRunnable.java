package com.solrodor.photocollage.gallery;

/**
 * Posted by onResume after the grid got its new adapter: puts the grid back where it was when
 * onResume saved gridState.
 */
class ResumeGridStateRunnable implements Runnable {
	final GalleryFragment fragment;

	ResumeGridStateRunnable(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.gridView.onRestoreInstanceState(fragment.gridState);
	}
}
