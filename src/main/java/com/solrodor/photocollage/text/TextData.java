package com.solrodor.photocollage.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.solrodor.photocollage.font.FontLoader;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One text placed on a picture. x is the centre of the text and y its baseline, both in the
 * coordinates of the view that shows the picture. The paint does not serialize: its colour, size
 * and font are kept in plain fields, from which applyContext or setBitmap make it again.
 */
public class TextData implements Serializable {

    private static final long serialVersionUID = 1L;

    static final float TEXT_SIZE_SP = 32f;

    public String text;
    public transient Paint paint;
    public float x, y;

    String fontName;
    int style = Typeface.NORMAL;
    int color = Color.BLACK;
    float textSize = TEXT_SIZE_SP * 2;

    public TextData() {
        paint = createPaint();
    }

    Paint createPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(color);
        p.setTextSize(textSize);
        Typeface typeface = FontLoader.loadTypeface(style, fontName);
        if (typeface != null)
            p.setTypeface(typeface);
        return p;
    }

    /**
     * Sizes the text for this context's screen, making the paint again if it was lost.
     */
    public void applyContext(Context context) {
        if (paint == null)
            paint = createPaint();
        textSize = TEXT_SIZE_SP * context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
    }

    /**
     * The text is to be drawn on this picture: makes the paint again if it was lost.
     */
    public void setBitmap(Bitmap bitmap) {
        if (paint == null)
            paint = createPaint();
    }

    public void onFontSelected(String fontName, int style) {
        this.fontName = fontName;
        this.style = style;
        Typeface typeface = FontLoader.loadTypeface(style, fontName);
        if (typeface != null)
            paint.setTypeface(typeface);
    }

    public void draw(Canvas canvas) {
        if (text != null)
            canvas.drawText(text, x, y, paint);
    }

    /**
     * True when (px, py) falls on the drawn text.
     */
    public boolean contains(float px, float py) {
        if (text == null)
            return false;
        float half = paint.measureText(text) / 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return px >= x - half && px <= x + half && py >= y + metrics.ascent && py <= y + metrics.descent;
    }

    /**
     * The colour is set on the paint directly, so it is copied into the fields before writing.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        color = paint.getColor();
        textSize = paint.getTextSize();
        out.defaultWriteObject();
    }
}
