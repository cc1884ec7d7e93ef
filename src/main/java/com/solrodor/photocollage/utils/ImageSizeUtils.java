package com.solrodor.photocollage.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.File;

public class ImageSizeUtils {

    /**
     * Longest edge, in pixels, to decode each of count pictures to: base shrinks with the square
     * root of count and never passes the screen's longer side. E.g. 4 pictures and 1500 give 750
     * on a 1920 pixel screen.
     */
    public static int calculateMaxSize(Context context, int count, float base) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screen = Math.max(dm.widthPixels, dm.heightPixels);
        int size = (int) (base / Math.sqrt(Math.max(count, 1)));
        return Math.max(1, Math.min(size, screen));
    }

    /**
     * Deletes the files (not the folders) in the app's cache folder.
     */
    public static void clearCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files == null)
            return;
        for (File f : files) {
            if (f.isFile())
                f.delete();
        }
    }
}
