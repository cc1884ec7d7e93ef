/*
 * Splash and consent screen. onCreate builds a tappable link to the privacy policy URL and reads
 * the privacycheck flag from preferences named after the package. If the flag is set, a background
 * task sleeps three seconds and then opens MainActivity. Otherwise the consent layout is shown,
 * and the START button's listener saves the flag and moves on. Both paths end in navigateToMain.
 */
package com.solrodor.photocollage.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zinn.collageforall.R;

public class PrivacyActivity extends AppCompatActivity {

    /** accepts the privacy policy */
    Button startButton;
    /** privacy text */
    TextView privacyText;
    /** layout */
    RelativeLayout privacyLayout;

    /**
     * Background task used as a timer: doInBackground only sleeps, and onPostExecute, which runs
     * on the main thread, performs the navigation. An interrupt only prints the stack trace, and
     * navigation still happens.
     */
    class timedelay extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // Keeps the splash screen visible for three seconds.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            navigateToMain();

        }
    }

    /**
     * Navigates to MainActivity and closes PrivacyActivity.
     */
    final void navigateToMain() {
        Intent intent = new Intent(PrivacyActivity.this, MainActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing back in MainActivity does
        // not show the splash again.
        finish();
    }

    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        privacyText = findViewById(R.id.myprivacytext);
        SharedPreferences preferences = getSharedPreferences(
                getPackageName(), Context.MODE_PRIVATE);

        startButton = findViewById(R.id.getstart);
        privacyLayout = findViewById(R.id.privacyLayout);
        // Hidden at first and made visible only when no acceptance is stored.
        privacyLayout.setVisibility(View.GONE);
        privacyText.setClickable(true);
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        // The link target comes from the privacy_url string resource. The LinkMovementMethod set
        // above makes the anchor respond to taps.
        String privacyTextString = "By clicking \"START\" I agree to the <a href='" + getResources().getString(R.string.privacy_url) + "'> Privacy Policy</a>";
        privacyText.setText(Html.fromHtml(privacyTextString));

        // Once the policy has been accepted, skip the consent screen after a short delay.
        if (preferences.getBoolean("privacycheck", false)) {
            timedelay delay = new timedelay();
            // From Honeycomb on, the task runs on the thread pool executor, so it does not wait
            // behind other AsyncTasks on the serial executor. Older versions fall back to execute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                delay.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                delay.execute();
            }

        } else {
            privacyLayout.setVisibility(View.VISIBLE);
        }

        startButton.setOnClickListener(new PrivacyAcceptClickListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
