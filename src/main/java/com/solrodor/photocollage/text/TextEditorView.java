package com.solrodor.photocollage.text;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zinn.collageforall.R;

import java.util.ArrayList;

/**
 * Lies over the picture, shows the texts there and lets the user drag them into place. Done hands
 * every text to the callback; Cancel drops the texts added since the last Done. The owner removes
 * this view from its layout in both cases; a later setTextData puts it back there.
 */
public class TextEditorView extends FrameLayout implements View.OnClickListener {

    final CollageLoadCallback callback;
    final ArrayList<TextData> texts = new ArrayList<TextData>();
    /**
     * The texts as of the last Done, which Cancel goes back to.
     */
    final ArrayList<TextData> doneTexts = new ArrayList<TextData>();
    ViewGroup host;
    /**
     * A text added before this view had a size; it is centred at the next layout.
     */
    TextData unplaced;
    TextData dragged;
    float lastX, lastY;

    public TextEditorView(Context context, CollageLoadCallback callback) {
        super(context);
        this.callback = callback;
        setWillNotDraw(false);
        inflate(context, R.layout.text_editor, this);
        findViewById(R.id.txt_editor_done).setOnClickListener(this);
        findViewById(R.id.txt_editor_cancel).setOnClickListener(this);
    }

    /**
     * Adds the text in the middle of the picture, or shows it again if it is already here.
     */
    public void setTextData(TextData data) {
        if (getParent() == null && host != null)
            host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        data.applyContext(getContext());
        if (!texts.contains(data)) {
            texts.add(data);
            if (getWidth() > 0)
                center(data);
            else
                unplaced = data;
        }
        invalidate();
    }

    void center(TextData data) {
        data.x = getWidth() / 2f;
        data.y = getHeight() / 2f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        host = (ViewGroup) getParent();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (unplaced != null && getWidth() > 0) {
            center(unplaced);
            unplaced = null;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (TextData data : texts)
            data.draw(canvas);
    }

    /**
     * Takes every touch, so the controls under this view stay out of reach while it is shown.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                // The text drawn last lies on top, so it is tried first.
                for (int i = texts.size() - 1; i >= 0 && dragged == null; i--)
                    if (texts.get(i).contains(event.getX(), event.getY()))
                        dragged = texts.get(i);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.x += event.getX() - lastX;
                    dragged.y += event.getY() - lastY;
                    invalidate();
                }
                break;
            default:
                dragged = null;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_editor_done) {
            doneTexts.clear();
            doneTexts.addAll(texts);
            callback.onLoaded(new ArrayList<TextData>(texts));
        } else {
            texts.clear();
            texts.addAll(doneTexts);
            callback.onCancel();
        }
    }
}
