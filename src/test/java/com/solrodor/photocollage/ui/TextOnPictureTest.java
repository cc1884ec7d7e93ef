/*
 * Robolectric tests of putting text over a picture in MirrorEffectActivity and MyCollageActivity,
 * run in native graphics mode so drawing and JPEG encoding produce real pixels. Helpers open the
 * text editor, type, pick red in the colour dialog and confirm. savedRedPixels then saves through
 * the screen's Save control and counts near-red pixels in the written JPEG. More red than before
 * the text proves the text was drawn into the saved image. drag sends down, move and up touch
 * events to the text overlay.
 */
package com.solrodor.photocollage.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrodor.photocollage.font.FontLoader;
import com.solrodor.photocollage.text.TextData;
import com.zinn.collageforall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.solrodor.photocollage.ui.MirrorTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextOnPictureTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MirrorEffectActivity launchWhiteMirror() throws Exception {
        int w = Color.WHITE;
        // An all-white 640 x 640 picture, so any red in a save can only come from text.
        MirrorEffectActivity activity = launch(picture(tmp.newFile(), 640, 640, w, w, w, w));
        // The activity decodes its bitmap off the main thread; wait until it is set.
        await(() -> activity.bitmap != null);
        return activity;
    }

    private static void pickRed(Activity activity) {
        activity.findViewById(R.id.txt_colour).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Finds the swatch labelled Red anywhere under the dialog's views and taps it, so OK then
        // reports red.
        withText(picker.getWindow().getDecorView(), "Red").performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Add text, type it, make it red, OK: the text is then on the editor over the picture. */
    private static void addRedText(Activity activity, int addButton, String text) {
        activity.findViewById(addButton).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.txt_input)).setText(text);
        pickRed(activity);
        activity.findViewById(R.id.txt_ok).performClick();
        idle();
    }

    private static View withText(View view, String text) {
        // contains rather than equals, so a marked label such as "✓ Red" still matches. The search
        // is depth-first, returns the first match and gives null when none is found.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Saves through the screen's Save control and counts red pixels in the JPEG. */
    private static int savedRedPixels(Activity activity, int saveButton) throws Exception {
        activity.findViewById(saveButton).performClick();
        Intent[] shown = new Intent[1];
        // A one-element array because the lambda can only capture an effectively final local. Each
        // poll pops the next started intent and the assignment keeps it once one appears.
        await(() -> (shown[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The started activity's image_path extra names the saved JPEG.
        Bitmap jpeg = read(shown[0].getStringExtra("image_path"));
        int red = 0;
        // Counts every pixel within 40 per channel of pure red.
        for (int y = 0; y < jpeg.getHeight(); y++)
            for (int x = 0; x < jpeg.getWidth(); x++)
                if (near(Color.RED, jpeg.getPixel(x, y)))
                    red++;
        return red;
    }

    @Test
    public void fontFragmentEditsTheTextThatGoesOnTheSavedMirror() throws Exception {
        MirrorEffectActivity activity = launchWhiteMirror();
        // Baseline: with no text, the white picture saves with no red at all.
        assertEquals(0, savedRedPixels(activity, R.id.mirror_save));
        activity.findViewById(R.id.mirror_add_text).performClick();
        idle();
        TextView preview = activity.findViewById(R.id.txt_preview);
        EditText input = activity.findViewById(R.id.txt_input);
        input.setText("Hello");
        assertEquals("Hello", preview.getText().toString());
        input.setText("");
        // Empty input makes the preview fall back to its placeholder text.
        assertEquals("Preview Text", preview.getText().toString());
        input.setText("Hello");

        ListView fonts = activity.findViewById(R.id.txt_font_list);
        // Taps font list entry 1; the next assertion expects it to give the normal serif typeface.
        fonts.performItemClick(fonts.getAdapter().getView(1, null, fonts), 1, 1);
        assertSame(FontLoader.loadTypeface(Typeface.NORMAL, "serif"), preview.getTypeface());
        pickRed(activity);
        assertEquals(Color.RED, preview.getCurrentTextColor());

        activity.findViewById(R.id.txt_ok).performClick();
        idle();
        // OK closes the font fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FONT_FRAGMENT"));
        activity.findViewById(R.id.txt_editor_done).performClick();
        // Done detaches the overlay and leaves the text in textDataList.
        assertNull(activity.textOverlay.getParent());
        TextData data = activity.textDataList.get(0);
        assertEquals("Hello", data.text);
        assertEquals(Color.RED, data.paint.getColor());
        assertSame(preview.getTypeface(), data.paint.getTypeface());
        int red = savedRedPixels(activity, R.id.mirror_save);
        // A threshold of 500 red pixels shows the text was really drawn, not just a stray pixel.
        assertTrue("red text pixels: " + red, red > 500);
    }

    @Test
    public void dragMovesOnlyTheTouchedTextAndCancelKeepsTheDoneTexts() throws Exception {
        MirrorEffectActivity activity = launchWhiteMirror();
        addRedText(activity, R.id.mirror_add_text, "Hello");
        View overlay = activity.textOverlay;
        float cx = overlay.getWidth() / 2f, cy = overlay.getHeight() / 2f;
        // The first drag starts at (2, 2), away from the centred text, and must leave the text
        // where it is.
        drag(overlay, 2, 2, 40, 40);
        // The second drag grabs the text 5 px above centre and moves 30 right and 20 down, from cy
        // - 5 to cy + 15. The text should end at (cx + 30, cy + 20).
        drag(overlay, cx, cy - 5, cx + 30, cy + 15);
        activity.findViewById(R.id.txt_editor_done).performClick();
        TextData hello = activity.textDataList.get(0);
        assertEquals(cx + 30, hello.x, 0.5f);
        assertEquals(cy + 20, hello.y, 0.5f);

        addRedText(activity, R.id.mirror_add_text, "Dropped");
        // Cancel drops the second text and keeps the first, so the list still holds one entry.
        activity.findViewById(R.id.txt_editor_cancel).performClick();
        assertNull(activity.textOverlay.getParent());
        assertTrue(activity.loaded);
        assertEquals(1, activity.textDataList.size());
    }

    @Test
    public void textGoesOnTheSavedCollage() throws Exception {
        CollageTestSupport.registerMedia();
        CollageTestSupport.picture(71, 640, 640, Color.WHITE);
        MyCollageActivity activity = CollageTestSupport.launch(new long[]{71}, 0, false);
        CollageTestSupport.awaitLoaded(activity);
        // The collage may already contain red before any text, so the check compares against this
        // count plus 100.
        int before = savedRedPixels(activity, R.id.collage_save);

        addRedText(activity, R.id.collage_add_text, "Hello");
        activity.findViewById(R.id.txt_editor_done).performClick();
        assertEquals("Hello", activity.textDataList.get(0).text);
        assertNull(activity.textEditor.getParent());
        int red = savedRedPixels(activity, R.id.collage_save);
        assertTrue("red text pixels: " + before + " -> " + red, red > before + 100);
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // All three events share downTime t, with event times 0, 10 and 20 ms after it, and meta
        // state 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
