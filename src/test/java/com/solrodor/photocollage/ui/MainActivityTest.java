/*
 * Checks the main screen's entry points: the consent dialog and permission flow, the settings
 * prompt after a denial, camera capture, the back dialog and the ad banner's lifecycle. Permission
 * results are fed straight into onRequestPermissionsResult, and the request code decides which
 * action runs once access is granted. start() builds the activity and runs the main looper, so the
 * work the activity posts on start is done before the checks.
 */
package com.solrodor.photocollage.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdView;
import com.zinn.collageforall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Runs the album test's reset before each test here as well.
        new MyAlbumActivityTest().forgetFileProviderRoots();
    }

    private static void grant() {
        Application app = RuntimeEnvironment.getApplication();
        // With these granted before start, a button acts at once; the camera test relies on this.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String nextClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void consentThenGrantResumesTheButtonsAction() {
        MainActivity activity = start();
        // Without permissions, the consent dialog shows as soon as the screen starts.
        assertTrue(activity.consentDialog.isShowing());
        activity.consentDialog.dismiss();
        // The collage button reopens the dialog; its access button requests permissions under the
        // collage request code.
        activity.collageButton.performClick();
        activity.consentDialog.findViewById(R.id.accessBtn).performClick();
        assertEquals(activity.collagePermissionCode,
                shadowOf(activity).getLastRequestedPermission().requestCode);
        grant();
        // new int[3] is all zeros, PERMISSION_GRANTED for each, so the collage action resumes and
        // starts the selection screen; the album code starts the album screen instead.
        activity.onRequestPermissionsResult(activity.collagePermissionCode, activity.permissions, new int[3]);
        assertEquals(SelectionActivity.class.getName(), nextClass(activity));
        activity.onRequestPermissionsResult(activity.albumPermissionCode, activity.permissions, new int[3]);
        assertEquals(MyAlbumActivity.class.getName(), nextClass(activity));
    }

    @Test
    public void stillDeniedShowsSettingsDialog() {
        MainActivity activity = start();
        // -1 is PERMISSION_DENIED for all three.
        activity.onRequestPermissionsResult(activity.singlePermissionCode, activity.permissions, new int[]{-1, -1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permissions Required", shadowOf(dialog).getTitle().toString());
        // The positive button opens this app's details page in system settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void cameraCaptureOpensEditorOrToasts() {
        grant();
        MainActivity activity = start();
        activity.cameraButton.performClick();
        // The capture is started for a result with an output Uri from the app's file provider and
        // a path in the app's folder.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zinn.collageforall.provider", output.getAuthority());
        assertTrue(activity.capturedImagePath.matches(".*/CollageForAll/IMG_\\d+\\.jpg"));

        // RESULT_OK opens the editor on the captured path.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCollageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(activity.capturedImagePath, editor.getStringExtra("selected_image_path"));

        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals("User cancelled image capture", ShadowToast.getTextOfLatestToast());
        // 5 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so it takes the failure branch.
        shadowOf(activity).receiveResult(capture, 5, null);
        assertEquals("Sorry! Failed to capture image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsCrossPromoDialog() {
        grant();
        MainActivity activity = start();
        activity.onBackPressed();
        // Back shows a dialog of nine promoted apps; item 3 opens that app's store page, and
        // rate-me opens this app's own.
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.grid);
        assertEquals(9, grid.getAdapter().getCount());
        grid.performItemClick(null, 3, 3);
        assertEquals("market://details?id=com.zinn.Gpsrouteaddressfinder",
                shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.rateme).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onBackPressed();
        // A second back and the exit button finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.exitBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsAndFollowsTheActivity() {
        grant();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout ads = controller.get().findViewById(R.id.linearAds);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // The banner is the first child of the ad container, and its state follows each lifecycle
        // step.
        AdView banner = (AdView) ads.getChildAt(0);
        controller.pause();
        assertEquals("paused", banner.state);
        controller.resume();
        assertEquals("resumed", banner.state);
        controller.pause().stop().destroy();
        assertEquals("destroyed", banner.state);
    }
}
