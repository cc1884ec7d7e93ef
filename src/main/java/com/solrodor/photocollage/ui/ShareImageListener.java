/*
 * Shares the album image at selectedIndex when the album holds any files, and otherwise asks the
 * user to pick a photo. Only emptiness is checked, so selectedIndex must already lie within
 * imageFiles.
 */
package com.solrodor.photocollage.ui;

import android.view.View;
import android.widget.Toast;

class ShareImageListener implements View.OnClickListener{

    final MyAlbumActivity activity;

    ShareImageListener(MyAlbumActivity ac){
        this.activity= ac;
    }

    @Override
    public void onClick(View v) {
        if(activity.imageFiles.size()>0) {
            activity.shareImage(activity.imageFiles.get(activity.selectedIndex), "hello", "jordan");
        }
        else{
            Toast.makeText(activity.getApplicationContext(),"Please select photo", Toast.LENGTH_LONG).show();
        }
    }
}
