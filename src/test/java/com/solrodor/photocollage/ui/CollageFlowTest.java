/*
 * Follows a collage through the app's screens: choosing a count, choosing a layout in the preview,
 * picking that many pictures, then the editor loading, saving and showing the result. Each screen
 * is built on its own from the intent the previous screen would send. The tests check the next
 * intent's target and extras instead of launching it. Pictures come from the media provider
 * registered before every test, and Glide is torn down after every test so its shared state does
 * not carry over.
 */
package com.solrodor.photocollage.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrodor.photocollage.gallery.GalleryFragment;
import com.solrodor.photocollage.utils.FragmentUtils;
import com.solrodor.photocollage.utils.ImageSizeUtils;
import com.zinn.collageforall.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static com.solrodor.photocollage.ui.CollageTestSupport.*;
import static com.solrodor.photocollage.ui.MirrorTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Count, layout preview, pick, the collage drawn, saved and shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageFlowTest {

    @Before
    public void setUp() {
        registerMedia();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void countOpensPreviewAndTheAdIsShown() {
        SelectionActivity a = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        // idle lets queued main-thread work finish before the views are read.
        idle();
        FrameLayout ads = a.findViewById(R.id.linearAds);
        assertFalse(((TextView) ads.findViewById(R.id.ad_headline)).getText().toString().isEmpty());
        GridView grid = a.findViewById(R.id.listDuration);
        assertEquals("2 photos", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
        // Item 0 offers two photos and item 1 sends 3, so the count is the position plus two.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("value", 0));
    }

    @Test
    public void previewPicksTheLayoutAndOpensThePickOfThatMany() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("value", 3);
        PreviewActivity a = Robolectric.buildActivity(PreviewActivity.class, in).setup().get();
        GridView grid = a.findViewById(R.id.preview_grid);
        // The preview grid shows one cell per layout for three pictures.
        assertEquals(CollageLayouts.layouts(3).size(), grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        assertEquals(2, a.selectedPosition);
        // Next opens the picker as a fragment in the same activity, limited to three pictures with
        // multi-select.
        a.findViewById(R.id.preview_next).performClick();
        idle();
        GalleryFragment pick = FragmentUtils.findFragment(a);
        assertTrue(pick.isVisible());
        assertEquals(3, pick.getMaxSelect());
        assertFalse(pick.singleMode);
        // Back first hides the picker instead of leaving the preview.
        a.onBackPressed();
        idle();
        assertTrue(pick.isHidden());
        assertFalse(a.isFinishing());
        // The pick goes on to the editor in that layout.
        FragmentUtils.createTouchListener(a, pick, null).onSelected(new long[]{1, 2, 3}, new int[3], false, false, GalleryFragment.collagePosition);
        // The editor is started with the layout position 2 chosen in the preview.
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(MyCollageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(2, editor.getIntExtra("collage_position", 0));
    }

    @Test
    public void threePicturesAreSavedInTheirLayoutAndShown() throws Exception {
        // Picture 1 is far larger than the others, so the check below sees it scaled down to the
        // size limit for three pictures.
        picture(1, 1000, 600, Color.RED);
        picture(2, 40, 40, Color.GREEN);
        picture(3, 40, 40, Color.BLUE);
        MyCollageActivity a = launch(new long[]{1, 2, 3}, 0, false);
        awaitLoaded(a);
        MyCollageActivity.CollageView view = a.collageView;
        // Three pictures yield five layouts, each with three pieces.
        assertEquals(5, view.collages.size());
        assertEquals(3, view.collages.get(0).pieces.length);
        assertTrue(Math.max(view.pictures[0].getWidth(), view.pictures[0].getHeight())
                <= ImageSizeUtils.calculateMaxSize(a, 3, 1500f));

        a.findViewById(R.id.collage_save).performClick();
        // Saving finishes asynchronously, so the test waits until the next screen has been
        // started.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent shown = shadowOf(a).getNextStartedActivity();
        assertEquals(DisplaySavedImageActivity.class.getName(), shown.getComponent().getClassName());
        File file = new File(shown.getStringExtra("image_path"));
        // The file goes into the app's directory under external storage, named IMG_ followed by
        // digits and .jpg.
        assertEquals(new File(android.os.Environment.getExternalStorageDirectory(), a.getString(R.string.directory)), file.getParentFile());
        assertTrue(file.getName().matches("IMG_\\d+\\.jpg"));
        Bitmap saved = read(file.getPath());
        // The saved image has the view's pixel size, not the size of the pictures.
        assertEquals(view.getWidth(), saved.getWidth());
        assertEquals(view.getHeight(), saved.getHeight());
        // Grid of three: two side by side on top, one across the bottom.
        assertTrue(near(Color.RED, saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 4)));
        assertTrue(near(Color.GREEN, saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 4)));
        assertTrue(near(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() * 3 / 4)));

        // The display screen is built from the same intent and loads the image asynchronously.
        DisplaySavedImageActivity d = Robolectric.buildActivity(DisplaySavedImageActivity.class, shown).setup().get();
        await(() -> d.imageView.getDrawable() != null);
        d.findViewById(R.id.display_back).performClick();
        assertTrue(d.isFinishing());
    }

    @Test
    public void cameraFileIsACollageOfOne() throws Exception {
        // A 60 x 40 yellow file passed by path instead of ids, the same extra the camera result
        // uses.
        File file = MirrorTestSupport.picture(File.createTempFile("cam", ".jpg"), 60, 40,
                Color.YELLOW, Color.YELLOW, Color.YELLOW, Color.YELLOW);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MyCollageActivity.class)
                .putExtra("selected_image_path", file.getPath());
        MyCollageActivity a = Robolectric.buildActivity(MyCollageActivity.class, in).setup().get();
        awaitLoaded(a);
        assertEquals(1, a.collageView.collages.size());
        assertEquals(1, a.collageView.collages.get(0).pieces.length);
        assertTrue(near(Color.YELLOW, pixel(a, 0.5f, 0.5f)));
    }

    @Test
    public void scrapBookLaysSeparatePiecesOnTheBackground() throws Exception {
        picture(1, 40, 40, Color.RED);
        picture(2, 40, 40, Color.BLUE);
        // The last argument turns on scrap-book mode.
        MyCollageActivity a = launch(new long[]{1, 2}, 0, true);
        awaitLoaded(a);
        // Between the two cards, and at the page's edge, the background shows.
        assertTrue(near(Color.WHITE, pixel(a, 0.5f, 0.5f)));
        assertTrue(near(Color.WHITE, pixel(a, 0.01f, 0.5f)));
        assertTrue(near(Color.RED, pixel(a, 0.25f, 0.5f)));
    }

    @Test
    public void aPictureThatFailsOffersRetry() throws Exception {
        picture(1, 40, 40, Color.RED);
        // Only picture 1 is served, so picture 2 fails and an alert appears once loading stops.
        MyCollageActivity a = launch(new long[]{1, 2}, 0, false);
        await(() -> android.app.AlertDialog.class.isInstance(org.robolectric.shadows.ShadowDialog.getLatestDialog()));
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(a.loadingFragment.isHidden());
        // Serving picture 2 before the retry lets it load, blue on the right half.
        picture(2, 40, 40, Color.BLUE);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        awaitLoaded(a);
        assertTrue(near(Color.BLUE, pixel(a, 0.75f, 0.5f)));
    }
}
