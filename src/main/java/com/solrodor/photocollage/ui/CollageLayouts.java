package com.solrodor.photocollage.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The layouts of a collage, shared by the preview and the collage view. A layout gives one
 * rectangle per picture in page units (0..1 on both axes).
 */
final class CollageLayouts {

    /** Pictures fill their cells. */
    static final int GRID = 0;
    /** Pictures lie as separate framed cards, smaller than their cells. */
    static final int SCRAP = 1;

    private CollageLayouts() {
    }

    /**
     * One picture: the whole page. Two: side by side, one above the other. Three and more: a grid
     * filled row by row, columns, rows, a big one on the left with the rest stacked on the right,
     * and a big one on top with the rest in a row below.
     */
    static List<RectF[]> layouts(int count) {
        List<RectF[]> list = new ArrayList<>();
        if (count <= 1) {
            list.add(rows(1));
            return list;
        }
        if (count >= 3) {
            int cols = (int) Math.ceil(Math.sqrt(count));
            int[] perRow = new int[(count + cols - 1) / cols];
            for (int r = 0; r < perRow.length; r++)
                perRow[r] = Math.min(cols, count - r * cols);
            list.add(rows(perRow));
        }
        list.add(rows(count));
        list.add(transpose(rows(count)));
        if (count >= 3) {
            list.add(transpose(rows(1, count - 1)));
            list.add(rows(1, count - 1));
        }
        return list;
    }

    /** Rows of equal height, row r split into perRow[r] equal cells. */
    static RectF[] rows(int... perRow) {
        List<RectF> rects = new ArrayList<>();
        float h = 1f / perRow.length;
        for (int r = 0; r < perRow.length; r++) {
            float w = 1f / perRow[r];
            for (int c = 0; c < perRow[r]; c++)
                rects.add(new RectF(c * w, r * h, (c + 1) * w, (r + 1) * h));
        }
        return rects.toArray(new RectF[0]);
    }

    static RectF[] transpose(RectF[] rects) {
        RectF[] out = new RectF[rects.length];
        for (int i = 0; i < rects.length; i++)
            out[i] = new RectF(rects[i].top, rects[i].left, rects[i].bottom, rects[i].right);
        return out;
    }

    /** A small picture of a layout: grey cells on white, inset like a scrapbook when scrap. */
    static Bitmap thumbnail(RectF[] rects, int w, int h, boolean scrap) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(0xFF546E7A);
        for (RectF r : rects) {
            RectF cell = new RectF(r.left * w + 2, r.top * h + 2, r.right * w - 2, r.bottom * h - 2);
            if (scrap)
                cell.inset(cell.width() / 10, cell.height() / 10);
            canvas.drawRect(cell, paint);
        }
        return bmp;
    }
}
