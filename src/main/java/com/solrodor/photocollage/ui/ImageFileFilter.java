/*
 * Accepts only regular files whose names end in .jpg, .jpeg or .png.
 */
package com.solrodor.photocollage.ui;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Lets through the album folder's image files, by extension.
 */
class ImageFileFilter implements FileFilter {

    final MyAlbumActivity activity;

    ImageFileFilter(MyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        // Locale.ROOT keeps lowercasing independent of the device language, so names such as
        // "A.JPG" match too.
        String name = file.getName().toLowerCase(Locale.ROOT);
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
    }
}
