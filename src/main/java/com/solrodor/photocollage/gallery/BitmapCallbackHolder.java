package com.solrodor.photocollage.gallery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.solrodor.photocollage.utils.BackgroundTask;

/**
 * Makes mirrored pictures on the worker thread and hands each to the callback on the UI thread.
 * A new request drops the result of the one before it.
 */
public class BitmapCallbackHolder {

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Mirror modes: the half that is kept, and mirrored onto the other half.
     */
    public static final int LEFT = 0, RIGHT = 1, TOP = 2, BOTTOM = 3;

    final BitmapCallback callback;
    MirrorTask task;

    public BitmapCallbackHolder(BitmapCallback callback) {
        this.callback = callback;
    }

    public void mirror(Bitmap source, int mode) {
        if (task != null)
            task.cancel(false);
        task = new MirrorTask(this, mode);
        task.execute(source);
    }

    /**
     * The kept half of source next to its mirror image. An odd middle column or row is dropped.
     */
    static Bitmap makeMirror(Bitmap source, int mode) {
        boolean across = mode == LEFT || mode == RIGHT;
        int half = (across ? source.getWidth() : source.getHeight()) / 2;
        int width = across ? half * 2 : source.getWidth();
        int height = across ? source.getHeight() : half * 2;
        Rect from;
        Rect to;
        if (mode == LEFT) {
            from = new Rect(0, 0, half, height);
            to = new Rect(0, 0, half, height);
        } else if (mode == RIGHT) {
            from = new Rect(source.getWidth() - half, 0, source.getWidth(), height);
            to = new Rect(half, 0, width, height);
        } else if (mode == TOP) {
            from = new Rect(0, 0, width, half);
            to = new Rect(0, 0, width, half);
        } else {
            from = new Rect(0, source.getHeight() - half, width, source.getHeight());
            to = new Rect(0, half, width, height);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, from, to, paint);
        // Flip about the middle line and draw the same half again onto the other side.
        if (across)
            canvas.scale(-1, 1, half, 0);
        else
            canvas.scale(1, -1, 0, half);
        canvas.drawBitmap(source, from, to, paint);
        return result;
    }

    static class MirrorTask extends BackgroundTask<Bitmap, Void, Bitmap> {
        final BitmapCallbackHolder holder;
        final int mode;

        MirrorTask(BitmapCallbackHolder holder, int mode) {
            this.holder = holder;
            this.mode = mode;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            return makeMirror(params[0], mode);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            holder.callback.onBitmapReady(bitmap);
        }
    }
}
