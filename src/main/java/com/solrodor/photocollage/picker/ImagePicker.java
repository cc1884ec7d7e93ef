package com.solrodor.photocollage.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the result of an image pick into a file path the app can read.
 */
public class ImagePicker {

    /**
     * Told once imagePath holds the picked image.
     */
    public interface ActionCallback {
        void onAction();
    }

    final Activity activity;
    ActionCallback actionCallback;
    public String imagePath;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setActionCallback(ActionCallback callback) {
        actionCallback = callback;
    }

    /**
     * A file Uri is used as it is; any other Uri is copied into the app's cache folder. Throws
     * when the result holds no Uri or its content cannot be read.
     */
    public void handleResult(Intent data) throws IOException {
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            imagePath = uri.getPath();
        } else {
            // In a folder of its own: ImageSizeUtils.clearCache, which runs before the editor
            // opens, deletes only the files lying in the cache folder itself.
            File folder = new File(activity.getCacheDir(), "picked");
            folder.mkdirs();
            File copy = new File(folder, "picked_image");
            InputStream in = activity.getContentResolver().openInputStream(uri);
            if (in == null)
                throw new FileNotFoundException(uri.toString());
            OutputStream out = new FileOutputStream(copy);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0)
                    out.write(buffer, 0, n);
            } finally {
                in.close();
                out.close();
            }
            imagePath = copy.getAbsolutePath();
        }
        actionCallback.onAction();
    }
}
