/*
 * Dialog button handler that finishes MirrorEffectActivity, whichever button was pressed, closing
 * the mirror screen.
 */
package com.solrodor.photocollage.ui;

import android.content.DialogInterface;

class MirrorDialogFinishListener implements DialogInterface.OnClickListener{

    final MirrorEffectActivity activity;

    MirrorDialogFinishListener(MirrorEffectActivity ac){
        this.activity= ac;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
                activity.finish();
    }
}
