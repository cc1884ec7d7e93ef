/*
 * Handles the START button on the privacy screen. It records acceptance in the app's private
 * preferences and then moves on to the main screen.
 */
package com.solrodor.photocollage.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class PrivacyAcceptClickListener implements android.view.View.OnClickListener {
    private final com.solrodor.photocollage.ui.PrivacyActivity activity;

    PrivacyAcceptClickListener(com.solrodor.photocollage.ui.PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Remember that the privacy policy has been accepted.
        SharedPreferences preferences = activity.getSharedPreferences(
                activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();
        // PrivacyActivity reads this same key from preferences named after the package, so on
        // later launches the consent layout is skipped.
        e.putBoolean("privacycheck", true);
        // commit writes synchronously, so the flag is stored before navigateToMain finishes the
        // activity.
        e.commit();

        activity.navigateToMain();
    }
}
