package com.solrodor.photocollage.ui;

/**
 * One animation step. It reposts itself until frameCount is reached, then sets the transform to
 * the target.
 */
class CollageAnimator implements Runnable {
    private final com.solrodor.photocollage.ui.MyCollageActivity.CollageView animView;
    private final com.solrodor.photocollage.ui.MyCollageActivity activity;

    CollageAnimator(com.solrodor.photocollage.ui.MyCollageActivity.CollageView animView,
                    com.solrodor.photocollage.ui.MyCollageActivity activity) {
        this.animView = animView;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Calculate how many frames should have gone by:
        // (can be > 1 if we're resource constrained, don't fall further and further behind)
        int f = (int)((System.nanoTime() - animView.lastFrameTime) / 1e6f) / animView.frameDuration;
        // At least one frame always advances, so the animation ends even when steps run early.
        // E.g. 35 ms elapsed with frameDuration 16 gives 2.
        if(f <= 0)
            f = 1;
        // The first step advances by exactly one frame, whatever the elapsed time.
        if(animView.frame == 0) {
            activity.collageView.frame++;
        } else {
            activity.collageView.frame += f;
        }
        animView.setTransformationEditable(animView.currentTransform, animView.valueAtFrame(animView.frame));
        boolean more = true;
        if(animView.frame >= animView.frameCount) {
            animView.animating = false;
            more = false;
        }
        if(more) {
            animView.postDelayed(this, animView.frameDelay);
        } else {
            animView.currentTransform.set(animView.targetTransform);
        }
        // Repaint only the bounds of the first piece of the selected collage.
        animView.collages.get(animView.selectedCollage).pieces[0].bounds.roundOut(animView.dirtyRect);
        animView.invalidate(animView.dirtyRect);
        animView.lastFrameTime = System.nanoTime();
    }
}
