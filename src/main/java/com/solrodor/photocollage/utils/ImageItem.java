/*
 * Describes one device image by title, path, media id and rotation. It produces its rotated mini
 * thumbnail on demand through ThumbnailRotator, using the stored Activity as the context.
 */
package com.solrodor.photocollage.utils;

import android.app.Activity;
import android.graphics.Bitmap;

public class ImageItem {
    private boolean enabled;
    Activity activity ;

    int rotation ;

    private String title;

    public  long mediaId ;

    public int flags = 0 ;
    
    public String path;

    public ImageItem(Activity activity , String title, String path, boolean enabled, long mediaId , int rotation) {
        super();
        this.title = title;
        this.enabled = enabled;
        this.path = path ;
        this.activity = activity ;
        this.mediaId = mediaId ;
        this.rotation = rotation;
    }

    public String getTitle() {
        return title;
    }

    /**
     * May return null when MediaStore has no thumbnail for mediaId.
     */
    public Bitmap loadBitmap(){
        return ThumbnailRotator.getRotatedThumbnail(activity ,mediaId ,rotation ) ;
    }
}
