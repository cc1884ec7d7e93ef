/*
 * Covers the mirror effect: picking a gallery image from the main screen, loading it, the four
 * mirror modes, saving and leaving. Picked content Uris go to a provider that can open nothing, so
 * only a Uri given a stream in the test can be read, and any other gives the not-found toast.
 * Images are drawn by picture() with one colour per quarter, top-left, top-right, bottom-left,
 * bottom-right, so each mode's result can be read at the quarter centres. Most tests launch the
 * activity straight on a file and wait for its bitmap.
 */
package com.solrodor.photocollage.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;

import com.solrodor.photocollage.utils.ImageSizeUtils;
import com.zinn.collageforall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import static com.solrodor.photocollage.ui.MirrorTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorEffectActivityTest {

    static final int RED = Color.RED, BLUE = Color.BLUE, GREEN = Color.GREEN, YELLOW = Color.YELLOW;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A gallery app with nothing behind its Uris. */
    public static class EmptyProvider extends ContentProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opening always fails, so a Uri under this authority reads only if a stream supplier
            // was registered for it.
            throw new FileNotFoundException(uri.toString());
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        /**
         * Every Uri reports a PNG type.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void pick(MainActivity main, String uri) {
        ShadowActivity shadow = shadowOf(main);
        // The mirror button starts an image chooser for a result.
        main.findViewById(R.id.linearMirror).performClick();
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        // The chooser is also recorded as a plain started activity; taking it off lets the next
        // getNextStartedActivity return what the result starts.
        shadow.getNextStartedActivity();
        // Hands back the given Uri as if the user had chosen it.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    @Test
    public void pickedImageOpensMirrorAndBadUriToasts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(EmptyProvider.class, "pick");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 200 x 100, red on the left half and blue on the right.
        File picked = picture(tmp.newFile(), 200, 100, RED, BLUE, RED, BLUE);
        // A stream per open: a provider's file descriptor can't be closed under Robolectric on
        // Java 17 without java.io opened to it.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://pick/1"),
                () -> {
                    try {
                        return new FileInputStream(picked);
                    } catch (FileNotFoundException e) {
                        throw new UncheckedIOException(e);
                    }
                });

        pick(main, "content://pick/1");
        Intent mirror = shadowOf(main).getNextStartedActivity();
        assertEquals(MirrorEffectActivity.class.getName(), mirror.getComponent().getClassName());
        File copy = new File(mirror.getStringExtra("selectedImagePath"));
        // The mirror screen gets a byte-for-byte copy of the picked file by path, not the Uri.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(copy.toPath()));
        assertFalse(mirror.getBooleanExtra("isSession", true));
        // MAX_SIZE is the size limit for a single picture.
        assertEquals(ImageSizeUtils.calculateMaxSize(main, 1, 1500f), mirror.getIntExtra("MAX_SIZE", -1));

        // No stream is registered for /2, so opening fails, a toast shows and nothing starts.
        pick(main, "content://pick/2");
        assertEquals(main.getString(R.string.error_img_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mirroredPictureIsSavedToTheAlbum() throws Exception {
        MirrorEffectActivity activity = launch(picture(tmp.newFile(), 200, 100, RED, BLUE, RED, BLUE));
        await(() -> activity.bitmap != null);

        activity.findViewById(R.id.mirror_save).performClick();
        Intent[] shown = new Intent[1];
        // Saving is asynchronous; the array lets the lambda keep the intent it takes off the
        // queue.
        await(() -> (shown[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(DisplaySavedImageActivity.class.getName(), shown[0].getComponent().getClassName());
        File saved = new File(shown[0].getStringExtra("image_path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "CollageForAll"), saved.getParentFile());
        assertTrue(saved.getName().matches("IMG_\\d+\\.jpg"));
        Bitmap jpeg = read(saved.getPath());
        // The width stays 200, the source width.
        assertEquals(200, jpeg.getWidth());
        // The kept left (red) half and its mirror image on the right.
        for (int x : new int[]{5, 50, 95}) {
            assertTrue(near(RED, jpeg.getPixel(x, 50)));
            // x and 199 - x mirror each other across the centre of a 200-wide image: 5 with 194,
            // 50 with 149, 95 with 104.
            assertTrue(near(jpeg.getPixel(x, 50), jpeg.getPixel(199 - x, 50)));
        }
    }

    @Test
    public void eachModeKeepsItsHalf() throws Exception {
        MirrorEffectActivity activity = launch(picture(tmp.newFile(), 200, 100, RED, BLUE, GREEN, YELLOW));
        int[] buttons = {R.id.mirror_left, R.id.mirror_right, R.id.mirror_top, R.id.mirror_bottom};
        // Quarters tl, tr, bl, br of the result for each mode.
        int[][] expected = {{RED, RED, GREEN, GREEN}, {BLUE, BLUE, YELLOW, YELLOW},
                {RED, BLUE, RED, BLUE}, {GREEN, YELLOW, GREEN, YELLOW}};
        await(() -> activity.bitmap != null);
        // Mode 0 comes last, after three other modes have replaced the bitmap; the left mode's
        // RED, RED, GREEN, GREEN appears only if each mode works from the loaded picture rather
        // than from the last result.
        for (int mode : new int[]{1, 2, 3, 0}) {
            // Clearing the bitmap lets the wait see the new result arrive.
            activity.bitmap = null;
            activity.findViewById(buttons[mode]).performClick();
            await(() -> activity.bitmap != null);
            Bitmap b = activity.bitmap;
            // (50, 25), (150, 25), (50, 75) and (150, 75) are the quarter centres of a 200 x 100
            // image.
            int[] got = {b.getPixel(50, 25), b.getPixel(150, 25), b.getPixel(50, 75), b.getPixel(150, 75)};
            for (int q = 0; q < 4; q++)
                assertTrue("mode " + mode + " quarter " + q, near(expected[mode][q], got[q]));
        }
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MirrorEffectActivity activity = launch(picture(tmp.newFile(), 20, 20, RED, RED, RED, RED));
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The positive button leaves the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreadablePictureToastsAndCloses() throws Exception {
        File notAnImage = tmp.newFile();
        // Plain text decodes to no image, so launching shows the not-found toast and finishes.
        Files.write(notAnImage.toPath(), "not an image".getBytes());
        MirrorEffectActivity activity = launch(notAnImage);
        assertEquals(activity.getString(R.string.error_img_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
