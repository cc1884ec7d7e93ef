package com.solrodor.photocollage.ui;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import static com.solrodor.photocollage.ui.MirrorTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

/** A MediaStore stand-in, pictures by id, and the collage screen as the pick starts it. */
class CollageTestSupport {

    /** Answers the gallery's query with no rows. Pictures are served by picture(). */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p); }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static void registerMedia() {
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** A one-colour w x h picture served under id. */
    static File picture(long id, int w, int h, int color) throws IOException {
        File file = File.createTempFile("pic" + id, ".png");
        MirrorTestSupport.picture(file, w, h, color, color, color, color);
        // A stream per open: a provider's file descriptor can't be closed under Robolectric on
        // Java 17 without java.io opened to it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), () -> {
                    try {
                        return new FileInputStream(file);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
        return file;
    }

    static MyCollageActivity launch(long[] ids, int position, boolean scrapBook) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCollageActivity.class)
                .putExtra("photo_id_list", ids)
                .putExtra("photo_orientation_list", new int[ids.length])
                .putExtra("is_scrap_book", scrapBook)
                .putExtra("is_shape", false)
                .putExtra("collage_position", position);
        return Robolectric.buildActivity(MyCollageActivity.class, intent).setup().get();
    }

    /** Waits until the pictures and background are in and the loading screen is gone. */
    static void awaitLoaded(MyCollageActivity a) throws InterruptedException {
        await(() -> a.collageView.background != null && a.loadingFragment.isHidden()
                && !java.util.Arrays.asList(a.collageView.pictures).contains(null));
    }

    static int pixel(MyCollageActivity a, float fx, float fy) {
        Bitmap page = a.collageView.renderPage();
        return page.getPixel((int) (fx * page.getWidth()), (int) (fy * page.getHeight()));
    }
}
