/*
 * Dialog button handler that dismisses the clicked dialog, whichever button was pressed, and
 * leaves the activity running.
 */
package com.solrodor.photocollage.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	DialogDismissListener(MainActivity ac)
	{
		this.activity = ac;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
