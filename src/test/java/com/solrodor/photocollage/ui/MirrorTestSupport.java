/*
 * Shared helpers for the Robolectric mirror and text tests. picture writes a four-colour PNG and
 * launch starts MirrorEffectActivity on it. await and idle advance the main looper while
 * background work finishes. read and near let a test decode a saved image and compare colours
 * loosely.
 */
package com.solrodor.photocollage.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pictures, launching and waiting shared by the mirror and text tests. */
class MirrorTestSupport {

    /** Writes a w x h PNG whose quarters are tl, tr, bl, br. */
    static File picture(File file, int w, int h, int tl, int tr, int bl, int br) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int[] colors = {tl, tr, bl, br};
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            // Index i gives column i % 2 and row i / 2, so with w = h = 640 quarter 3 (br) covers
            // x 320..640 and y 320..640.
            canvas.drawRect(i % 2 * w / 2, i / 2 * h / 2, (i % 2 + 1) * w / 2, (i / 2 + 1) * h / 2, paint);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static MirrorEffectActivity launch(File picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MirrorEffectActivity.class)
                .putExtra("selectedImagePath", picture.getPath())
                .putExtra("isSession", false)
                .putExtra("MAX_SIZE", 1500);
        // setup() takes the activity through create, start, resume and visible, so the returned
        // activity is already laid out.
        return Robolectric.buildActivity(MirrorEffectActivity.class, intent).setup().get();
    }

    /** Runs the main looper (frames included) until done holds; the worker thread runs meanwhile. */
    static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        // Gives up after 300 rounds, each of 20 ms of looper time plus a real 5 ms sleep, so at
        // least 1.5 s of real waiting, then fails the assertion.
        for (int i = 0; i < 300 && !ok; i++) {
            // idleFor moves the paused looper's clock forward, so delayed posts and frame
            // callbacks due in that window run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Decodes through a stream: decodeFile needs java.io opened to Robolectric on Java 17. */
    static Bitmap read(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    static boolean near(int expected, int actual) {
        // Each channel must differ by under 40, which lets JPEG noise pass. For expected red, a
        // pixel of (230, 20, 10) counts as near. Alpha is not compared.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }
}
