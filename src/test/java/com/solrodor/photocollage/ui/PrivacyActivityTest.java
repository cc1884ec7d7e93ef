/*
 * Robolectric tests for PrivacyActivity and the BackgroundTask it uses for its delay. On a first
 * launch the activity shows the privacy layout; Get Started stores the privacycheck flag and moves
 * to MainActivity. A second launch in the same test sees the stored flag, hides the layout and
 * reaches MainActivity on its own after a delay.
 */
package com.solrodor.photocollage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solrodor.photocollage.utils.BackgroundTask;
import com.zinn.collageforall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void firstLaunchAsksThenLaterLaunchSkipsAfterDelay() throws Exception {
        PrivacyActivity first = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.privacyLayout).getVisibility());
        first.findViewById(R.id.getstart).performClick();
        // Preferences are named after the package. The flag lasts for the rest of the test, so the
        // second launch reads it.
        assertTrue(first.getSharedPreferences(first.getPackageName(), Context.MODE_PRIVATE)
                .getBoolean("privacycheck", false));
        assertEquals(MainActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        PrivacyActivity later = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(View.GONE, later.findViewById(R.id.privacyLayout).getVisibility());
        // Nothing starts at once: the move to MainActivity waits for the background delay.
        assertNull(shadowOf(later).getNextStartedActivity());
        Intent next = null;
        // Polls up to 100 times at 50 ms, about 5 s of real time. Each round idles the looper so
        // the task's posted result runs on the main thread.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(later).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The delay above runs on BackgroundTask: a result reaches onPostExecute alone. */
    @Test
    public void aFinishedTaskDeliversItsResultAndNoProgress() throws Exception {
        List<Object> seen = new ArrayList<>();
        new BackgroundTask<Void, Integer, String>() {
            @Override protected String doInBackground(Void... none) { return "done"; }
            // A progress call would add an Integer array to seen and break the equality checked
            // below.
            @Override protected void onProgressUpdate(Integer... values) { seen.add(values); }
            @Override protected void onPostExecute(String result) { seen.add(result); }
        }.execute();
        for (int i = 0; i < 100 && seen.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one entry: the result, with no progress before it.
        assertEquals(Arrays.asList("done"), seen);
    }
}
