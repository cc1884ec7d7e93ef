/*
 * Click handler that only dismisses the dialog it was created with and leaves MainActivity open.
 */
package com.solrodor.photocollage.ui;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener
{


	final MainActivity activity;

	final Dialog dialog;

	DialogCloseListener(MainActivity ac, Dialog d)
	{
		this.activity = ac;
		this.dialog = d;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
