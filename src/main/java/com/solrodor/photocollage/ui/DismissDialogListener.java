/*
 * Closes the dialog from whichever button it is attached to; the which value is ignored.
 */
package com.solrodor.photocollage.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MyCollageActivity activity;

    DismissDialogListener(MyCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
