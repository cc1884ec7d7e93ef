/*
 * Opens the store page of the promoted package at the clicked position. The position indexes
 * promoPackages directly, so the list must have the same order and length.
 */
package com.solrodor.photocollage.ui;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener
{
	final MainActivity activity;

	MainItemClickListener(MainActivity ac)
	{
		this.activity = ac;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.openPlayStore(activity.promoPackages[position]);
	}
}
