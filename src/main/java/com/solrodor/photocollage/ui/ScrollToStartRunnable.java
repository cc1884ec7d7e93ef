/*
 * Scrolls a horizontal scroll view back to its left edge; fullScroll with FOCUS_LEFT can also move
 * focus to the leftmost focusable child.
 */
package com.solrodor.photocollage.ui;

import android.view.View;
import android.widget.HorizontalScrollView;

class ScrollToStartRunnable implements Runnable {
    final MyCollageActivity activity;
    final HorizontalScrollView scrollView;

    ScrollToStartRunnable(MyCollageActivity activity, HorizontalScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.fullScroll(View.FOCUS_LEFT);
    }
}
