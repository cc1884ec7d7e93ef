/*
 * Click handler for the consent dialog. It closes the dialog and asks again for MainActivity's
 * permissions with the stored request code, so the result comes back under that code.
 */
package com.solrodor.photocollage.ui;

import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

class PermissionRetryListener implements View.OnClickListener{

    final MainActivity activity;

   final int requestCode;

    PermissionRetryListener(MainActivity ac,int code){
        this.activity= ac;
        this.requestCode= code;
    }

    @Override
    public void onClick(View v) {
        activity.consentDialog.dismiss();
        ActivityCompat.requestPermissions(activity,activity.permissions,requestCode);
        Log.e("srrequestmypermission","not granted");
    }
}
