/*
 * Click handler that closes MyAlbumActivity by finishing it, with no state saved first.
 */
package com.solrodor.photocollage.ui;

import android.view.View;

class MyAlbumCloseListener implements View.OnClickListener {

    final MyAlbumActivity activity;

    MyAlbumCloseListener(MyAlbumActivity ac){
        this.activity= ac;
    }


    @Override
    public void onClick(View v) {
            activity.finish();
    }
}
