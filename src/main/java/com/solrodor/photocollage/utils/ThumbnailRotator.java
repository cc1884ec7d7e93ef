/*
 * Loads the MediaStore mini thumbnail for a media id and turns it by 90, 180 or 270 degrees. It
 * returns null when no thumbnail exists and the untouched thumbnail for rotation 0. Otherwise it
 * recycles the original and returns the rotated copy.
 */
package com.solrodor.photocollage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;

public class ThumbnailRotator {

    public static Bitmap getRotatedThumbnail(Context context, long id, int rotation) {
        // query thumbnail
        Bitmap bm = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Images.Thumbnails.MINI_KIND, null);
        if (bm == null) return null;
        Bitmap rm = rotateBitmap(bm, rotation);
        if (rm == null) return bm;
        // If createBitmap hands back the source object itself, that object is returned without
        // being recycled.
        if (rm == bm) return rm;
        bm.recycle();
        return rm;
    }

    private static Bitmap rotateBitmap(Bitmap source, int rotation) {
        Matrix matrix = new Matrix();
        if (rotation == 90) {
            matrix.postRotate(90);
        } else if(rotation == 180) {
            matrix.postRotate(180);
        } else if(rotation == 270) {
            matrix.postRotate(270);
        }
        if (rotation == 0) return null;
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
