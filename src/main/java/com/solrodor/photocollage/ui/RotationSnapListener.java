/*
 * Applies a two-finger rotation gesture to the selected piece of the selected collage and snaps it
 * to right angles. The detector reports a total gesture angle. Its difference from view.lastAngle
 * is the delta passed to rotate, and lastAngle then stores the angle for the next call. The
 * snapped flag records whether a snap took effect.
 */
package com.solrodor.photocollage.ui;

import com.solrodor.photocollage.utils.RotationGestureDetector;

class RotationSnapListener implements RotationGestureDetector.OnRotateListener {
    private final com.solrodor.photocollage.ui.MyCollageActivity.CollageView view;
    private final com.solrodor.photocollage.ui.MyCollageActivity activity;

    RotationSnapListener(com.solrodor.photocollage.ui.MyCollageActivity.CollageView view,
                         com.solrodor.photocollage.ui.MyCollageActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onRotate(RotationGestureDetector detector) {
        // A negative selectedPiece means no piece is selected, so the gesture is ignored.
        if(view.selectedPiece < 0) {
            return;
        }
        float angle = detector.getAngle();
        view.activePiece = view.collages.get(view.selectedCollage).pieces[view.selectedPiece];
        float pieceAngle = view.normalizeAngle(view.activePiece.rotation);
        view.snapped = false;
        // A piece already at 0, ±90 or ±180 stays put while the gesture is less than 4 degrees
        // from lastAngle. Because lastAngle is not updated on this return, the drift accumulates
        // until it reaches 4 and the piece breaks free.
        if((pieceAngle == 0 || pieceAngle == 90 || pieceAngle == 180 || pieceAngle == -180 || pieceAngle == -90) && Math.abs(view.lastAngle - angle) < 4) {
            // Keep a piece that sits at a right angle until the rotation leaves the snap range:
            view.snapped = true;
            return;
        } else if(Math.abs(pieceAngle - view.lastAngle + angle) < 4) // Snap to 0
        {
            // Each snap sets angle so that pieceAngle - lastAngle + angle equals its target
            // exactly, so the later checks do not fire again.
            angle = view.lastAngle - pieceAngle;
            view.snapped = true;
        }
        // Example: pieceAngle 88, lastAngle 10 and angle 11 give 88 - 10 + 11 = 89, which is
        // within 4 of 90. angle becomes 90 + 10 - 88 = 12, and the delta passed to rotate is 10 -
        // 12 = -2.
        if(Math.abs(90 - (pieceAngle - view.lastAngle + angle)) < 4) // Snap to next 90
        {
            angle = 90 + view.lastAngle - pieceAngle;
            view.snapped = true;
        }
        if(Math.abs(180 - (pieceAngle - view.lastAngle + angle)) < 4) // Snap to next 180
        {
            angle = 180 + view.lastAngle - pieceAngle;
            view.snapped = true;
        }
        if(Math.abs(-180 - (pieceAngle - view.lastAngle + angle)) < 4) // Snap to -180
        {
            angle = -180 + view.lastAngle - pieceAngle;
            view.snapped = true;
        }
        if(Math.abs(-90 - (pieceAngle - view.lastAngle + angle)) < 4) // Snap to -90
        {
            angle = -90 + view.lastAngle - pieceAngle;
            view.snapped = true;
        }

        view.activePiece.rotate(view.lastAngle - angle); // Go from a total rotation to a delta
        view.lastAngle = angle;
        view.invalidate();
        view.requestLayout();
    }
}
