/*
 * Click handler that dismisses its dialog and then finishes the MainActivity it was given, closing
 * that screen.
 */
package com.solrodor.photocollage.ui;

import android.app.Dialog;
import android.view.View;

class DialogExitListener implements View.OnClickListener
{

	final MainActivity activity;

	final Dialog dialog;

	DialogExitListener(MainActivity ac, Dialog d)
	{
		this.activity = ac;
		this.dialog = d;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		activity.finish();
	}
}
