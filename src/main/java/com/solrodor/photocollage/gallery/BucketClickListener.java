package com.solrodor.photocollage.gallery;

import android.view.View;
import android.widget.AdapterView;

/**
 * The bucket list shows the overview entries, which follow the bucket order, so position is the
 * bucket index. Opens that bucket in the grid.
 */
class BucketClickListener implements AdapterView.OnItemClickListener {
	final GalleryFragment fragment;

	BucketClickListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.gridView.setNumColumns(3);
		fragment.adapter.items = fragment.buckets.get(position).items;
		fragment.adapter.notifyDataSetChanged();
		fragment.gridView.smoothScrollToPosition(0);
		fragment.atBucketList = false;
		fragment.currentBucket = position;
		fragment.headerText.setText(fragment.buckets.get(position).name);
	}
}
