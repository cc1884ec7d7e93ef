/*
 * Drives the collage editor on a two-picture page, red on the left and blue on the right, and
 * checks the rendered page pixel by pixel after each change. setUp serves both pictures, launches
 * the editor at layout 0 without scrap-book mode and waits for the load, so every test starts from
 * a finished page. Taps and two-finger gestures go straight into the collage view's
 * dispatchTouchEvent. The rotation snap, the adjustments copy and the size-step animation are
 * called directly so their exact numbers can be checked.
 */
package com.solrodor.photocollage.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.photocollage.utils.Adjustments;
import com.solrodor.photocollage.utils.RotationGestureDetector;
import com.zinn.collageforall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.solrodor.photocollage.ui.CollageTestSupport.*;
import static com.solrodor.photocollage.ui.MirrorTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sliders, tabs and options, rotation with snap, dialogs; red and blue side by side. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditTest {

    MyCollageActivity a;
    MyCollageActivity.CollageView view;

    @Before
    public void setUp() throws Exception {
        // The provider and both pictures must be in place before launch, because the editor starts
        // loading them as it starts.
        registerMedia();
        picture(1, 40, 40, Color.RED);
        picture(2, 40, 40, Color.BLUE);
        a = launch(new long[]{1, 2}, 0, false);
        awaitLoaded(a);
        view = a.collageView;
    }

    /**
     * A down and an up at the same instant and point, so the view sees a tap with no movement
     * between them.
     */
    void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void slidersChangeCornersGapSizeAndBlur() throws Exception {
        SeekBar round = a.findViewById(R.id.seekbar_round);
        SeekBar gap = a.findViewById(R.id.seekbar_padding);
        SeekBar blur = a.findViewById(R.id.seekbar_collage_blur);
        // With no rounding the red piece reaches the page's very corner; a rounding of 40 cuts
        // that corner so the white background shows there.
        assertTrue(near(Color.RED, pixel(a, 0.005f, 0.005f)));
        round.setProgress(40);
        assertTrue(near(Color.WHITE, pixel(a, 0.005f, 0.005f)));
        gap.setProgress(20);
        // A gap of 20 opens white between the two pieces at the page centre, and the collage keeps
        // the slider value unchanged as its padding.
        assertTrue(near(Color.WHITE, pixel(a, 0.5f, 0.5f)));
        assertEquals(20, view.collages.get(view.selectedCollage).padding);

        // A quarter of the way across lands inside the left piece, index 0.
        tap(view.getWidth() / 4f, view.getHeight() / 2f);
        assertEquals(0, view.selectedPiece);
        assertTrue(near(Color.RED, pixel(a, 0.25f, 0.2f)));
        ((VerticalSeekbar) a.findViewById(R.id.seekbar_size)).setProgressAndThumb(25);
        // Size 25 shrinks the piece about its middle: its top at 20% height turns white while its
        // centre at half height stays red.
        assertTrue(near(Color.WHITE, pixel(a, 0.25f, 0.2f)));
        assertTrue(near(Color.RED, pixel(a, 0.25f, 0.5f)));

        // setProgress alone does not rebuild the background; the listener's stop-tracking call
        // does, as releasing the thumb would. The old bitmap is kept so the wait can see it
        // replaced.
        blur.setProgress(60);
        android.graphics.Bitmap plain = view.background;
        shadowOf(blur).getOnSeekBarChangeListener().onStopTrackingTouch(blur);
        await(() -> view.background != plain && a.loadingFragment.isHidden());
        assertEquals(15, view.adjustments.blurRadius);
        // The gap now shows the blurred first picture.
        assertTrue(near(Color.RED, pixel(a, 0.5f, 0.5f)));
    }

    @Test
    public void tabsShowTheirOptionsWhichChangeThePicture() {
        View tabs = a.findViewById(R.id.collage_tabs);
        RecyclerView options = a.findViewById(R.id.collage_option_list);
        // The option page stays hidden until a tab is clicked.
        assertEquals(View.GONE, a.pageContainer.getVisibility());
        ((android.view.ViewGroup) tabs).getChildAt(2).performClick();
        idle();
        // Tab child 2 shows the adapter at index 1, so tab children and adapter indexes differ by
        // one here; that list holds five options.
        assertEquals(View.VISIBLE, a.pageContainer.getVisibility());
        assertSame(a.adapters.get(1), options.getAdapter());
        assertEquals(5, options.getAdapter().getItemCount());
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first option turns the left piece grey: its red, green and blue channels lie within
        // 4 of each other.
        int grey = pixel(a, 0.25f, 0.5f);
        assertTrue(Math.abs(Color.red(grey) - Color.green(grey)) < 4 && Math.abs(Color.green(grey) - Color.blue(grey)) < 4);
        ((android.view.ViewGroup) tabs).getChildAt(0).performClick();
        assertTrue(near(Color.RED, pixel(a, 0.25f, 0.5f)));

        // Layout: the second layout of two lays them one above the other.
        a.selectTab(1);
        idle();
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, a.selectedItem);
        assertTrue(near(Color.RED, pixel(a, 0.5f, 0.25f)));
        assertTrue(near(Color.BLUE, pixel(a, 0.5f, 0.75f)));

        ((SeekBar) a.findViewById(R.id.seekbar_padding)).setProgress(20);
        // Padding 20 is set first so a gap exists at the centre, where option 1 of tab 3 shows as
        // black.
        a.selectTab(3);
        idle();
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(near(Color.BLACK, pixel(a, 0.5f, 0.5f)));

        a.selectTab(4);
        idle();
        // Selecting tab 4 scrolls the tab strip to bring it into view; option 1 there makes the
        // rendered page square.
        assertTrue(a.tabScroll.getScrollX() > 0);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(view.renderPage().getWidth(), view.renderPage().getHeight());
        a.selectTab(0);
        // Scrolling back for tab 0 is animated, so the looper runs a full second before the scroll
        // is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, a.tabScroll.getScrollX());
    }

    @Test
    public void twoFingersTurnTheSelectedPiece() {
        // The middle of the left piece, so the gesture lands on piece 0.
        float x = view.getWidth() / 4f, y = view.getHeight() / 2f;
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        p[0].id = 0;
        p[1].id = 1;
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        c[0].x = x - 20; c[0].y = y; c[1].x = x + 20; c[1].y = y;
        long t = SystemClock.uptimeMillis();
        // Long obtain form: pointer count, properties and coords, then meta state, button state, x
        // and y precision of 1, and zero device id, edge flags, source and flags; with a count of
        // 1 only the first pointer is used.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
        // The second pointer goes down at index 1, carried in the action's pointer-index bits.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
        // Turn the second finger 30 degrees about the first.
        c[1].x = x - 20 + 40 * (float) Math.cos(Math.toRadians(30));
        // The second finger moves from (x + 20, y) to (x + 14.64, y + 20), still 40 from the
        // first.
        c[1].y = y + 40 * (float) Math.sin(Math.toRadians(30));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(0, view.selectedPiece);
        // Only the size of the angle is checked, within half a degree, so the sign convention does
        // not matter.
        assertEquals(30, Math.abs(view.collages.get(0).pieces[0].rotation), 0.5);
    }

    /**
     * A detector whose angle the test sets, so onRotate can be fed exact angles without touch
     * events.
     */
    static class Turn extends RotationGestureDetector {
        float angle;
        Turn() { super(null); }
        @Override public float getAngle() { return angle; }
    }

    @Test
    public void rotationSnapsWithinFourDegreesOfRightAngles() {
        RotationSnapListener snap = new RotationSnapListener(view, a);
        Turn turn = new Turn();
        // With no piece selected, a turn of 50 leaves the rotation at 0.
        view.selectedPiece = -1;
        turn.angle = 50;
        snap.onRotate(turn);
        assertEquals(0, view.collages.get(0).pieces[0].rotation, 0);

        view.selectPiece(0);
        view.collages.get(0).pieces[0].rotation = 88;
        view.lastAngle = 10;
        // From rotation 88 with last angle 10, an angle of 11 gives 88 + 1 = 89, within four
        // degrees of 90, so it snaps to 90.
        turn.angle = 11;
        snap.onRotate(turn);
        assertEquals(90, view.collages.get(0).pieces[0].rotation, 0);
        // Held at 90 until the turn leaves the range.
        turn.angle = 14;
        snap.onRotate(turn);
        assertEquals(90, view.collages.get(0).pieces[0].rotation, 0);
        turn.angle = 30;
        snap.onRotate(turn);
        // 108 equals the starting 88 plus the full 20 degrees from angle 10 to 30, so the degrees
        // turned while held at 90 are not lost once the snap lets go.
        assertEquals(108, view.collages.get(0).pieces[0].rotation, 0.001);
        // 190 wraps by 360 to -170.
        assertEquals(-170, view.normalizeAngle(190), 0);
    }

    @Test
    public void adjustmentsThatDifferInOneFieldAreNotTheSame() {
        Adjustments set = new Adjustments();
        Adjustments copy = new Adjustments(set);
        // The copy constructor gives an equal set; changing only the tint must make isSameAs fail.
        assertTrue(set.isSameAs(copy));
        copy.setTint(80);
        assertFalse(set.isSameAs(copy));
    }

    @Test
    public void tappingTheSelectedPieceStepsItsSizeBack() {
        tap(view.getWidth() / 4f, view.getHeight() / 2f);
        ((VerticalSeekbar) a.findViewById(R.id.seekbar_size)).setProgressAndThumb(100);
        assertEquals(100, view.sizeOf(view.currentTransform), 0.01);
        tap(view.getWidth() / 4f, view.getHeight() / 2f);
        // Tapping the selected piece again animates it back: valueAtFrame(5) is 75, five steps of
        // 5 down from 100, and after one frame the size is 95.
        assertTrue(view.animating);
        assertEquals(75, view.valueAtFrame(5), 0.01);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first step is exactly one frame.
        assertEquals(1, view.frame);
        assertEquals(95, view.sizeOf(view.currentTransform), 0.01);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(view.animating);
        // After a second the transform equals an identity Matrix, so the piece ends with no scale
        // or offset left.
        assertEquals(new Matrix(), view.currentTransform);
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back opens a confirm dialog; the negative button only closes it and the editor stays.
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        // The on-screen back button asks the same question; confirming starts the main screen with
        // EXIT set and finishes the editor.
        a.findViewById(R.id.collage_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("EXIT", false));
        assertTrue(a.isFinishing());
    }
}
