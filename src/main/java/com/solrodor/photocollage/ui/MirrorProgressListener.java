/*
 * Passes each progress value reported through ProgressHolder straight to the mirror view; no range
 * check happens here.
 */
package com.solrodor.photocollage.ui;

import com.solrodor.photocollage.progress.ProgressHolder;

class MirrorProgressListener implements ProgressHolder.ProgressListener{



    final MirrorEffectActivity activity;

    MirrorProgressListener(MirrorEffectActivity ac){
        this.activity= ac;
    }


    @Override
    public void onProgress(int progress) {
       activity.mirrorView.setProgress(progress);
    }
}
