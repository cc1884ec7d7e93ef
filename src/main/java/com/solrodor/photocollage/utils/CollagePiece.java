package com.solrodor.photocollage.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * One picture of a collage: its cell on the view, the turn of the picture inside that cell and its
 * size. transform.index names the picture; transform.getBounds() is bounds itself.
 */
public class CollagePiece {

    public final RectF bounds = new RectF();

    /** Degrees, clockwise; it starts at the picture's MediaStore orientation. */
    public float rotation;

    /** matrix places the picture for drawing, scale holds the piece's size (1 = its cell). */
    public final ImageTransform transform;

    public CollagePiece(int index, float rotation) {
        this.rotation = rotation;
        transform = new ImageTransform(index, bounds, null, null, new Matrix(), 0, null);
        transform.scale = new Matrix();
    }

    /**
     * Takes a delta the other way round: rotate(-2) turns the piece from 88 to 90 degrees.
     */
    public void rotate(float delta) {
        rotation -= delta;
    }
}
