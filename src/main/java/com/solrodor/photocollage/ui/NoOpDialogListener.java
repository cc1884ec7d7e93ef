/*
 * A dialog button handler that does nothing on click, leaving only the dialog's own button
 * behaviour.
 */
package com.solrodor.photocollage.ui;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final MyCollageActivity activity;

    NoOpDialogListener(MyCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
