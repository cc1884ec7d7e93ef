package com.solrodor.photocollage.gallery;

/**
 * Posted by refresh after the grid got its new adapter: puts the grid back at the place saved by
 * the last onResume.
 */
class RefreshGridStateRunnable implements Runnable {
	final GalleryFragment fragment;

	RefreshGridStateRunnable(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.gridView.onRestoreInstanceState(fragment.gridState);
	}
}
