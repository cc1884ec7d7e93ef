/*
 * Scrolls a horizontal scroll view to its right end by scrolling to the first child's measured
 * width. The view clamps this to its scroll range, and before the child is measured the width is
 * 0, so nothing moves.
 */
package com.solrodor.photocollage.ui;

import android.widget.HorizontalScrollView;

class ScrollToEndRunnable implements Runnable {
    final MyCollageActivity activity;
    final HorizontalScrollView scrollView;

    ScrollToEndRunnable(MyCollageActivity activity, HorizontalScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // Scroll to end of horizontal scroll view
        scrollView.scrollTo(scrollView.getChildAt(0).getMeasuredWidth(), 0);
    }
}
