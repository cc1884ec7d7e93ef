/*
 * Dialog button handler that dismisses the dialog and then calls MainActivity.openAppSettings,
 * whichever button was pressed.
 */
package com.solrodor.photocollage.ui;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	ExitConfirmListener(MainActivity ac)
	{
		this.activity = ac;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.openAppSettings();
	}
}
