/*
 * Dialog button handler that only dismisses the dialog and leaves MirrorEffectActivity open,
 * unlike MirrorDialogFinishListener.
 */
package com.solrodor.photocollage.ui;

import android.content.DialogInterface;

class MirrorDialogDismissListener implements DialogInterface.OnClickListener{
    final MirrorEffectActivity activity;

    MirrorDialogDismissListener(MirrorEffectActivity ac){
        this.activity= ac;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
