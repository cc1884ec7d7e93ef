package com.solrodor.photocollage.gallery;

/**
 * Posted by refresh after the grid got its new adapter: puts the grid back at the place saved by
 * the last onResume, as ResumeGridStateRunnable does.
 */
class RefreshGridStateRunnable extends ResumeGridStateRunnable {

	RefreshGridStateRunnable(GalleryFragment fragment) {
		super(fragment);
	}
}
