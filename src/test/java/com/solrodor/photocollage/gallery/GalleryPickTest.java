/*
 * Robolectric tests that drive the gallery pick through MainActivity's home buttons against a fake
 * media provider. setUp grants the storage and camera permissions, registers Media and loads four
 * rows. open builds the activity, clicks a button, drains the main looper and fetches the
 * fragment; tap, cell and badge then work on grid positions. Each test checks the fragment's
 * fields, toasts, dialogs and the Intent it starts.
 */
package com.solrodor.photocollage.gallery;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solrodor.photocollage.ui.MainActivity;
import com.solrodor.photocollage.ui.MyCollageActivity;
import com.solrodor.photocollage.utils.FragmentUtils;
import com.zinn.collageforall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryPickTest {

    /** Android's MediaStore provider is not in Robolectric: rows in the order the query asks. */
    public static class Media extends ContentProvider {
        /**
         * Static, so they are shared by the provider instance and the tests; setUp clears rows so
         * each test starts from its own data.
         */
        static List<Object[]> rows = new ArrayList<>();
        /**
         * Cursor from the latest query, kept so a test can check that the fragment closed it.
         */
        static Cursor last;

        /**
         * Values in column order: path, id, bucket name, bucket id, the id again, and orientation.
         * MatrixCursor takes the projection as column names and values by position, so these line
         * up only with a projection of that order and length.
         */
        static void add(long id, String bucket, int bucketId, int orientation) {
            rows.add(new Object[]{"/x/" + id + ".jpg", id, bucket, bucketId, id, orientation});
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the selection and sort order, so each query returns all rows in list order;
         * setUp's comment reads that order as newest first.
         */
        @Override public Cursor query(Uri u, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) cursor.addRow(row);
            return last = cursor;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    ActivityController<MainActivity> controller;
    MainActivity activity;
    GalleryFragment fragment;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Registers the fake under the authority media, the one MediaStore URIs use, so the
        // fragment's queries reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        // collagePosition is static, so without this reset a value set in one test would carry
        // into the next.
        GalleryFragment.collagePosition = 0;
        // Newest first: "Camera" holds 11, 12 (turned 90) and 13; "Screens" holds 21.
        Media.rows.clear();
        // In the Camera bucket, which is shown first, grid position 0 is 11, 1 is 12 and 2 is 13,
        // because 21 belongs to Screens.
        Media.add(11, "Camera", 1, 0);
        Media.add(21, "Screens", 2, 0);
        Media.add(12, "Camera", 1, 90);
        Media.add(13, "Camera", 1, 0);
    }

    private void idle() {
        // Runs the tasks queued on the main looper, such as loads and fragment transactions, so
        // the state has settled before it is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(int homeButton) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(homeButton).performClick();
        idle();
        fragment = FragmentUtils.findFragment(activity);
    }

    private View cell(int position) {
        idle();
        // getChildAt counts from the first visible cell, so the adapter position is shifted:
        // position 32 with 30 first visible is child 2.
        return fragment.gridView.getChildAt(position - fragment.gridView.getFirstVisiblePosition());
    }

    private void tap(int position) {
        // Goes through the grid's item-click listener as a real tap would, with the cell view, its
        // position and the position as id.
        fragment.gridView.performItemClick(cell(position), position, position);
    }

    private TextView badge(int position) {
        return (TextView) cell(position).findViewById(R.id.textViewSelectedItemCount);
    }

    @Test
    public void scrapbookPickOpensCollageEditorAndHidesGallery() {
        open(R.id.linearScrapbook);
        assertTrue(fragment.canGoBack());
        assertEquals("Camera", fragment.headerText.getText().toString());
        tap(1);
        tap(0);
        assertEquals("(2)", fragment.countText.getText().toString());
        assertEquals(2, fragment.selectedContainer.getChildCount());
        fragment.setCollagePosition(4);
        fragment.nextButton.performClick();
        idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCollageActivity.class.getName(), intent.getComponent().getClassName());
        // The order follows the picks, not the grid: tapping 1 then 0 gives 12 then 11, and 12's
        // 90 degree turn goes with it.
        assertArrayEquals(new long[]{12, 11}, intent.getLongArrayExtra("photo_id_list"));
        assertArrayEquals(new int[]{90, 0}, intent.getIntArrayExtra("photo_orientation_list"));
        assertTrue(intent.getBooleanExtra("is_scrap_book", false));
        assertFalse(intent.getBooleanExtra("is_shape", true));
        assertEquals(4, intent.getIntExtra("collage_position", -1));
        // After the pick the fragment is hidden, so it no longer takes the back key.
        assertFalse(fragment.canGoBack());
    }

    @Test
    public void eachModeAsksForItsCountAndStopsAtTheLimit() {
        open(R.id.linearScrapbook);
        fragment.nextButton.performClick();
        // Nothing is picked yet, so Next only shows a toast asking for one picture.
        assertEquals(activity.getString(R.string.gallery_select_one, 1), ShadowToast.getTextOfLatestToast());

        // The single editor reuses the same fragment with a limit of 1 and a refresh.
        activity.showGalleryFragment(true, false, false);
        idle();
        tap(0);
        tap(1);
        // With a limit of 1 the second tap is refused with a toast, and only 11 stays picked.
        assertEquals(activity.getString(R.string.gallery_no_more, 1), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(11L), fragment.selectedIds);

        // A collage of three pictures needs exactly three.
        fragment.setMaxSelect(3);
        fragment.nextButton.performClick();
        assertEquals(activity.getString(R.string.gallery_select_one, 3), ShadowToast.getTextOfLatestToast());
        // With one of three picked, Next starts nothing and the gallery stays up.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(fragment.canGoBack());
    }

    @Test
    public void deleteRemovesOnePickAndCountTextClearsAll() {
        open(R.id.linearScrapbook);
        tap(0);
        tap(1);
        // Tapping 0 again adds a second pick of the same image, so duplicates are kept and the
        // badge of 0 reads 2.
        tap(0);
        assertEquals("2", badge(0).getText().toString());
        assertEquals(View.VISIBLE, badge(1).getVisibility());

        // The picks run 11, 12, 11, so child 1 of the strip is 12; deleting it leaves the two
        // picks of 11 and hides the badge of 12.
        fragment.selectedContainer.getChildAt(1).findViewById(R.id.imageView_delete).performClick();
        assertEquals(Arrays.asList(11L, 11L), fragment.selectedIds);
        assertEquals(Arrays.asList(0, 0), fragment.selectedOrientations);
        assertEquals("(2)", fragment.countText.getText().toString());
        assertEquals(View.INVISIBLE, badge(1).getVisibility());

        // Tapping the count clears the picks, the strip and the badges, and resets the item flags
        // to 0.
        fragment.countText.performClick();
        assertTrue(fragment.selectedIds.isEmpty());
        assertTrue(fragment.selectedOrientations.isEmpty());
        assertEquals(0, fragment.selectedContainer.getChildCount());
        assertEquals(View.INVISIBLE, badge(0).getVisibility());
        assertEquals(0, fragment.adapter.items.get(0).flags);
    }

    @Test
    public void backArrowWalksBucketsThenCancelsAndBackKeyHides() {
        open(R.id.linearScrapbook);
        // From inside a bucket, back shows the album list, where each title carries its bucket's
        // picture count.
        fragment.backButton.performClick();
        assertEquals(activity.getString(R.string.gal_albums), fragment.headerText.getText().toString());
        assertEquals("Camera (3)", ((TextView) cell(0).findViewById(R.id.gal_title)).getText().toString());
        assertEquals("Screens (1)", ((TextView) cell(1).findViewById(R.id.gal_title)).getText().toString());

        tap(1);
        assertEquals("Screens", fragment.headerText.getText().toString());
        assertEquals(21, fragment.adapter.items.get(0).mediaId);
        fragment.backButton.performClick();
        // A click on the first album reopens Camera.
        fragment.bucketList.performItemClick(null, 0, 0);
        assertEquals("Camera", fragment.headerText.getText().toString());
        // The first back returns to the albums; the second cancels from there, which hides the
        // gallery without starting anything.
        fragment.backButton.performClick();
        fragment.backButton.performClick();
        idle();
        assertFalse(fragment.canGoBack());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Shown again, the back key cancels the pick first; only then does the promo dialog come.
        activity.findViewById(R.id.linearScrapbook).performClick();
        idle();
        assertTrue(fragment.canGoBack());
        // While canGoBack holds, the back key goes to the fragment, so no dialog appears yet.
        activity.onBackPressed();
        idle();
        assertFalse(fragment.canGoBack());
        assertNull(ShadowDialog.getLatestDialog());
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resumeAndRefreshReloadImagesKeepGridPlaceAndClearScrolledBadges() {
        Media.rows.clear();
        // Sixty images fill more than one screen of the grid, so scrolling leaves a first visible
        // position above 0.
        for (int i = 1; i <= 60; i++) Media.add(100 + i, "Camera", 1, 0);
        open(R.id.linearScrapbook);
        fragment.gridView.setSelection(30);
        idle();
        int first = fragment.gridView.getFirstVisiblePosition();
        assertTrue(first > 0);
        tap(first);

        // The new row at index 0 is the newest, so after the reload every earlier image sits one
        // place further down.
        Media.rows.add(0, new Object[]{"/x/99.jpg", 99L, "Camera", 1, 99L, 0});
        controller.pause().resume();
        idle();
        assertEquals(61, fragment.adapter.items.size());
        // The grid keeps its first visible position through the reload instead of jumping back to
        // the top.
        assertEquals(first, fragment.gridView.getFirstVisiblePosition());
        // The pick survives the reload (the image moved one place down).
        assertEquals(1, fragment.adapter.items.get(first + 1).flags);

        fragment.refresh();
        idle();
        assertEquals(first, fragment.gridView.getFirstVisiblePosition());
        assertEquals(1, fragment.adapter.items.get(first + 1).flags);
        // The cursor from the latest query has been closed once the refresh has read it.
        assertTrue(Media.last.isClosed());

        // Clearing, by the count or by a new single pick, hides the badge of the scrolled cell.
        fragment.countText.performClick();
        assertEquals(View.INVISIBLE, badge(first + 1).getVisibility());
        tap(first + 2);
        assertEquals(View.VISIBLE, badge(first + 2).getVisibility());
        // A new single pick clears the earlier picks the same way, hiding the badge even on a
        // scrolled cell.
        fragment.setSelectionCleared(true);
        assertEquals(View.INVISIBLE, badge(first + 2).getVisibility());
    }
}
