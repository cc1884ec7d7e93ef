package com.solrodor.photocollage.gallery;

import android.graphics.Point;
import android.view.View;

import com.zinn.collageforall.R;

/**
 * One handler for the fragment's back arrow, Next, the count text (clear all) and each footer's
 * delete control.
 */
class GalleryClickListener implements View.OnClickListener {
	final GalleryFragment fragment;

	GalleryClickListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.imageBack:
				// From a bucket the arrow shows the bucket overview; from the overview it cancels.
				if(fragment.atBucketList) {
					fragment.cancelSelection();
				} else {
					showOverview();
				}
				break;
			case R.id.gallery_next:
				fragment.confirmSelection();
				break;
			case R.id.gallery_delete_all:
				fragment.clearSelection();
				break;
			case R.id.imageView_delete:
				// The delete control sits directly in its footer view.
				removePick((View) v.getParent());
				break;
		}
	}

	private void showOverview() {
		fragment.gridView.setNumColumns(2);
		fragment.adapter.items = fragment.buckets.get(fragment.buckets.size() - 1).items;
		fragment.adapter.notifyDataSetChanged();
		fragment.gridView.smoothScrollToPosition(0);
		fragment.atBucketList = true;
		fragment.headerText.setText(R.string.gal_albums);
	}

	/**
	 * Footers are added in the same order as selectedIds, so the footer's index is the pick's
	 * index in both parallel lists.
	 */
	private void removePick(View footer) {
		int index = fragment.selectedContainer.indexOfChild(footer);
		long id = fragment.selectedIds.remove(index);
		fragment.selectedOrientations.remove(index);
		Point position = fragment.findPositionById(id);
		if(position != null) {
			--fragment.buckets.get(position.x).items.get(position.y).flags;
		}
		fragment.selectedContainer.removeView(footer);
		fragment.countText.setText("(" + fragment.selectedContainer.getChildCount() + ")");
		fragment.adapter.notifyDataSetChanged();
	}
}
