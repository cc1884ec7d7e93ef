/*
 * Seek bar drawn and operated vertically. Measurement and size changes swap width and height,
 * drawing rotates the canvas a quarter turn, and touches map the finger's vertical position to
 * progress with the top as maximum. The change listener is kept in its own field rather than
 * handed to the base class, and it is called directly only when progress differs from
 * lastProgress. A listener must be set before any touch or setProgressAndThumb call, because both
 * call it directly.
 */
package com.solrodor.photocollage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * To rotate seekbar
 *
 */
public class VerticalSeekbar extends AppCompatSeekBar {

    /**
     * Thumb kept by setThumb so that getSeekBarThumb can return it.
     */
    Drawable thumbDrawable;
    private SeekBar.OnSeekBarChangeListener progressListener;
    /**
     * Last progress reported to the listener. Moves that land on the same value send no new
     * callback.
     */
    private int lastProgress = 0;

    public VerticalSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public VerticalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekbar(Context context) {
        super(context);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        // Measures with the specs swapped and then swaps the result, so a bar that measures as 300
        // wide by 40 tall reports 40 by 300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class is given the swapped size, so its track and thumb are laid out along the
        // long vertical side.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 and then translating by -height maps the horizontal track onto the view,
        // with the start of the track at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Touch down only notifies the listener; progress changes begin with the first move.
            progressListener.onStartTrackingTouch(this);
            break;
        case MotionEvent.ACTION_MOVE:
            // The base class still handles the move for its own state, but the progress it sets is
            // overwritten below.
            super.onTouchEvent(event);

            // The top of the view is the maximum, the bottom the minimum.
            int i = getMax() - (int) (getMax() * event.getY() / getHeight());

            // Example with max 100 and height 400: y 100 gives 100 - 25 = 75. A finger above the
            // view has negative y and yields more than max, and one below the view yields a
            // negative value, hence the clamps.
            if (i < 0) {
                i = 0;
            } 
            if (i > getMax()) {
                i = getMax();
            } 
            setProgress(i);
            if (i != lastProgress) {
                lastProgress = i;
                progressListener.onProgressChanged(this, i, true);
            }
            // Calling onSizeChanged with the current size lays out the base bar again, so the
            // thumb moves to the new progress.
            onSizeChanged(getWidth(), getHeight(), 0, 0);
            break;
        case MotionEvent.ACTION_UP:
            progressListener.onStopTrackingTouch(this);
            setPressed(false);
            setSelected(false);
            return true;

        // A cancel passes the event to the base class but does not call onStopTrackingTouch.
        case MotionEvent.ACTION_CANCEL:
            super.onTouchEvent(event);
            setPressed(false);
            setSelected(false);
            return true;

        default:
            return true;
        }

        // Reached only after down or move, and both leave the bar pressed and selected.
        setPressed(true);
        setSelected(true);
        return true;
    }
    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        // The listener is not passed to the base class, so progress changes made by the base class
        // itself do not reach it.
        progressListener = l;
    }

    /**
     * Sets the progress, updates the thumb and notifies the listener on change.
     *
     * @param i the new progress
     */
    public synchronized void setProgressAndThumb(int i) {
        // Progress is not clamped here. setProgress keeps the bar within range, but lastProgress
        // and the listener receive i exactly as passed.
        setProgress(i);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        if (i != lastProgress) {
            lastProgress = i;
            progressListener.onProgressChanged(this, i, true);
        }
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        thumbDrawable = thumb;
    }

    public Drawable getSeekBarThumb() {
        return thumbDrawable;
    }

    /**
     * @return the Maximum value the vertical seek bar can obtain
     */
    public synchronized int getMaximum() {
        return getMax();
    }

    /**
     * Sets the Maximum value of the vertical seek bar
     *
     * @param maximum The maximum value to set
     */
    public synchronized void setMaximum(int maximum) {
        setMax(maximum);
    }
}
