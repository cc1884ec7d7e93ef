/*
 * Click handler that opens this app's own store page through openPlayStore and then dismisses the
 * rating dialog.
 */
package com.solrodor.photocollage.ui;

import android.app.Dialog;
import android.view.View;

class RateAppListener implements View.OnClickListener
{
	final MainActivity activity;

	final Dialog       dialog;

	RateAppListener(MainActivity ac, Dialog d)
	{
		this.activity = ac;
		this.dialog = d;
	}

	@Override
	public void onClick(View v)
	{
		activity.openPlayStore(activity.getPackageName());
		dialog.dismiss();
	}
}
