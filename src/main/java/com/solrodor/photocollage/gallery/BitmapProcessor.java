package com.solrodor.photocollage.gallery;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.solrodor.photocollage.utils.Adjustments;
import com.solrodor.photocollage.utils.BackgroundTask;

import java.io.InputStream;

/**
 * Off the UI thread: decodes each picture still missing from pictures (within maxSize pixels on
 * its longer edge), then makes the background from the first picture, blurred by
 * adjustments.blurRadius. The callback hears onProcessed with the background, or onCancel when a
 * picture could not be decoded.
 */
public class BitmapProcessor extends BackgroundTask<Void, Void, Bitmap> {

    public interface ProcessCallback {
        void onProcessed(Bitmap bmp, Adjustments adjustments);

        void onCancel();
    }

    final ContentResolver resolver;
    final Uri[] sources;
    final Bitmap[] pictures;
    final int maxSize;
    final Adjustments adjustments;
    final ProcessCallback callback;
    /** Set by stop: the callback is not told. */
    volatile boolean stopped = false;

    public BitmapProcessor(ContentResolver resolver, Uri[] sources, Bitmap[] pictures, int maxSize,
                           Adjustments adjustments, ProcessCallback callback) {
        this.resolver = resolver;
        this.sources = sources;
        this.pictures = pictures;
        this.maxSize = maxSize;
        this.adjustments = adjustments;
        this.callback = callback;
    }

    /** For a screen that goes away: its callback must not run any more. */
    public void stop() {
        stopped = true;
        cancel(true);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        for (int i = 0; i < sources.length; i++) {
            if (pictures[i] == null)
                pictures[i] = decode(resolver, sources[i], maxSize);
            if (pictures[i] == null)
                return null;
        }
        return blur(pictures[0], adjustments.blurRadius);
    }

    @Override
    protected void onPostExecute(Bitmap background) {
        if (stopped)
            return;
        if (background == null)
            callback.onCancel();
        else
            callback.onProcessed(background, adjustments);
    }

    /**
     * Halves the picture while its longer edge is above maxSize, so the result stays within it.
     * Null when the source can't be read or is no picture.
     */
    public static Bitmap decode(ContentResolver resolver, Uri uri, int maxSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize)
                options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shrinks the picture to 256 / (radius + 1) pixels on its longer edge; drawn stretched with
     * filtering, the small copy looks blurred (radius 25 leaves 9 pixels).
     */
    static Bitmap blur(Bitmap src, int radius) {
        float scale = (256f / (radius + 1)) / Math.max(src.getWidth(), src.getHeight());
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * scale)),
                Math.max(1, Math.round(src.getHeight() * scale)), true);
    }
}
