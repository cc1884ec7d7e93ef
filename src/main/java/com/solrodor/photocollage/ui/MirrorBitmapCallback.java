/*
 * Receives a finished mirror bitmap, stores it on MirrorEffectActivity and asks for a redraw with
 * postInvalidate, which also works from a thread other than the UI thread.
 */
package com.solrodor.photocollage.ui;

import android.graphics.Bitmap;

import com.solrodor.photocollage.gallery.BitmapCallbackHolder;

class MirrorBitmapCallback implements BitmapCallbackHolder.BitmapCallback{
    final MirrorEffectActivity activity;

    MirrorBitmapCallback(MirrorEffectActivity ac){
        this.activity= ac;
    }

    @Override
    public void onBitmapReady(Bitmap mirrorBitmap) {
        activity.bitmap= mirrorBitmap;
        activity.mirrorView.postInvalidate();
    }
}
