/*
 * Robolectric tests for MyAlbumActivity. Each test puts files in the external CollageForAll folder
 * and builds the activity. The tests check the gallery listing, the Glide-loaded preview, sharing
 * through FileProvider, setting the wallpaper and the empty-album case. A custom WallpaperManager
 * shadow keeps the bitmap passed to setBitmap for inspection. @Before clears FileProvider's static
 * root cache and @After tears Glide down, so no state carries from one test's storage to the next.
 */
package com.solrodor.photocollage.ui;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.zinn.collageforall.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyAlbumActivityTest.Wallpaper.class)
public class MyAlbumActivityTest {

    /** Robolectric 4.18.1's own WallpaperManager shadow needs an API 36 class: keep the bitmap here. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Static so the test can read the bitmap after the activity has set it. It holds the last
         * bitmap set and is never reset between tests.
         */
        static Bitmap bitmap;

        /**
         * Empty body: the size request is accepted and ignored.
         */
        @Implementation
        protected void suggestDesiredDimensions(int width, int height) {
        }

        @Implementation
        protected int setBitmap(Bitmap image, Rect crop, boolean backup, int which) {
            bitmap = image;
            // Returns a nonzero id, as a successful set does; WallpaperManager reports failure
            // with 0.
            return 1;
        }
    }

    /**
     * The folder the activity lists. Each test gets fresh external storage, so the folder starts
     * absent, as the last test asserts.
     */
    final File album = new File(Environment.getExternalStorageDirectory(), "CollageForAll");

    /** FileProvider keeps its roots in a static cache, but each test has its own storage folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reflection reaches the private sCache map. Clearing it makes getUriForFile rebuild its
        // roots against this test's folder instead of a cached earlier one.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        // Clears the Glide singleton, so the next test's application builds a fresh one.
        Glide.tearDown();
    }

    private void write(String name, int w, int h) throws IOException {
        // Writes an all-black JPEG. Only the size matters: wide versus tall tells the two files
        // apart in the preview.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", new File(album, name));
    }

    /** Two JPEGs (a wide one, a tall one) and a text file; the second listed is selected. */
    private MyAlbumActivity openAlbumAndTapSecond() throws IOException {
        album.mkdirs();
        write("wide.jpg", 80, 40);
        write("tall.jpg", 40, 80);
        // A non-image file that the listing must skip, which is why the gallery count checked
        // below is 2.
        new FileOutputStream(new File(album, "notes.txt")).close();
        MyAlbumActivity activity = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        Gallery gallery = activity.findViewById(R.id.gallery);
        assertEquals(2, gallery.getAdapter().getCount());
        Drawable first = loaded(activity.previewImage, null);
        // The listing order is not assumed. Whichever file comes first, the preview's shape must
        // match it. For example, wide.jpg first needs width > height, as 80 > 40.
        assertEquals(activity.imageFiles.get(0).getName().equals("wide.jpg"),
                first.getIntrinsicWidth() > first.getIntrinsicHeight());
        // Selects position 1, the second listed file. Its preview loads asynchronously, so callers
        // wait on loaded.
        gallery.performItemClick(null, 1, 1);
        return activity;
    }

    private Drawable loaded(ImageView view, Drawable before) {
        // Polls up to 100 times. Each round idles the looper and sleeps 10 ms so Glide's
        // background decode can post its result. It stops once the view shows a drawable other
        // than before; passing null waits for any drawable.
        for (int i = 0; i < 100 && (view.getDrawable() == null || view.getDrawable() == before); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertNotNull(view.getDrawable());
        return view.getDrawable();
    }

    @Test
    public void listsAlbumImagesAndPreviewsTheTappedOne() throws IOException {
        MyAlbumActivity activity = openAlbumAndTapSecond();
        Drawable first = activity.previewImage.getDrawable();
        Drawable second = loaded(activity.previewImage, first);
        assertEquals(1, activity.selectedIndex);
        assertEquals(activity.imageFiles.get(1).getName().equals("wide.jpg"),
                second.getIntrinsicWidth() > second.getIntrinsicHeight());
        Gallery gallery = activity.findViewById(R.id.gallery);
        // The first gallery row's thumbnail must load as well, not only the large preview.
        loaded((ImageView) gallery.getChildAt(0).findViewById(R.id.album_thumb), null);

        activity.findViewById(R.id.tvTitle).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheSelectedFileThroughTheProviderInAChooser() throws IOException {
        MyAlbumActivity activity = openAlbumAndTapSecond();
        activity.findViewById(R.id.share_image).performClick();
        // Pops the intent the click started: a chooser that wraps the real send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream must be the content URI for the selected second file under this provider
        // authority.
        assertEquals(FileProvider.getUriForFile(activity, "com.zinn.collageforall.provider",
                activity.imageFiles.get(1)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wallpaperIsTheSelectedImageScaledToTheScreen() throws IOException {
        MyAlbumActivity activity = openAlbumAndTapSecond();
        activity.findViewById(R.id.set_wallpaper).performClick();
        Bitmap wallpaper = Wallpaper.bitmap;
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, wallpaper.getWidth());
        assertEquals(screen.heightPixels, wallpaper.getHeight());
        // Follows the shadows back: the wallpaper was scaled from a bitmap decoded from the
        // selected file's path.
        assertEquals(activity.imageFiles.get(1).getAbsolutePath(),
                shadowOf(shadowOf(wallpaper).getCreatedFromBitmap()).getCreatedFromPath());
        assertEquals("Wallpaper Successfully Changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingAlbumIsCreatedEmptyAndButtonsOnlyAskForAPhoto() {
        // Fresh storage per test, so the album folder does not exist before launch.
        assertFalse(album.exists());
        MyAlbumActivity activity = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        assertTrue(album.isDirectory());
        assertEquals(0, ((Gallery) activity.findViewById(R.id.gallery)).getAdapter().getCount());
        assertNull(activity.previewImage.getDrawable());

        activity.findViewById(R.id.share_image).performClick();
        assertEquals("Please select photo", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.set_wallpaper).performClick();
        // Both buttons only showed a toast, two in all, and neither started an activity.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please select photo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.imageBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
