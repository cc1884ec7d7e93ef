package com.solrodor.photocollage.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sizes of image files, read without decoding the pixels.
 */
public class ImageDimensionReader {

    /**
     * The size the image gets when it is fitted within maxSize on its longer side (never
     * enlarged), or null when the file is no image.
     */
    public static Point getImageSize(File file, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(file, options);
        if (options.outWidth <= 0 || options.outHeight <= 0)
            return null;
        float scale = Math.min(1f, maxSize / (float) Math.max(options.outWidth, options.outHeight));
        return new Point(Math.max(1, Math.round(options.outWidth * scale)),
                Math.max(1, Math.round(options.outHeight * scale)));
    }

    /**
     * Decodes from a stream of the file; a file that cannot be read decodes to nothing.
     */
    static Bitmap decode(File file, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
