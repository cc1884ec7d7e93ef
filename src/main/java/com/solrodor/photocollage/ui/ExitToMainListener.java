/*
 * On a dialog button, opens MainActivity and finishes the collage screen. FLAG_ACTIVITY_CLEAR_TOP
 * clears activities above an existing MainActivity in the task, and the EXIT extra is sent as
 * true.
 */
package com.solrodor.photocollage.ui;

import android.content.DialogInterface;
import android.content.Intent;

class ExitToMainListener implements DialogInterface.OnClickListener {
    final MyCollageActivity activity;

    ExitToMainListener(MyCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
