/*
 * Runs the app's home screen. Six image buttons each start a feature: collage selection, the
 * single-editor and scrapbook galleries, camera capture, picking an image for the mirror effect,
 * and the saved album. A feature starts only once all storage and camera permissions are held;
 * otherwise a consent dialog is shown with a request code for that button.
 * onRequestPermissionsResult repeats the button's action if the permissions are then granted, or
 * shows a dialog pointing to app settings. Camera and picker results return through
 * onActivityResult, which uses capturedImagePath and the ImagePicker.
 */
package com.solrodor.photocollage.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.solrodor.photocollage.adapter.PromoGridAdapter;
import com.solrodor.photocollage.bitmap.ImageDimensionReader;
import com.solrodor.photocollage.gallery.GalleryFragment;
import com.solrodor.photocollage.picker.ImagePicker;
import com.solrodor.photocollage.utils.FragmentUtils;
import com.solrodor.photocollage.utils.ImageSizeUtils;
import com.zinn.collageforall.R;

import java.io.File;
import java.util.Date;

public class MainActivity extends BaseAdActivity implements View.OnClickListener {

    RelativeLayout enterLayout;
    ImageView singleEditorButton, cameraButton, collageButton, mirrorButton, scrapbookButton, albumButton;
    GalleryFragment galleryFragment;
    /**
     * The six permission codes are distinct so onRequestPermissionsResult can tell which button
     * started a request. Code 231, used by checkPermissions, is handled on its own branch there.
     */
    int collagePermissionCode = 11;
    int singlePermissionCode = 22;
    int scrapbookPermissionCode = 33;
    int cameraPermissionCode = 44;
    int galleryPermissionCode = 55;
    int albumPermissionCode = 66;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the camera result (100)
     * from the picker result (3) by these values.
     */
    int CAM_INTENT = 100;
    int PICK_INTENT = 3;
    /**
     * hasPermissions is always checked against this whole array, so all three must be held before
     * any feature starts.
     */
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    Dialog consentDialog;
    /**
     * Handles PICK_INTENT results and holds the imagePath that the mirror effect screen receives.
     */
    ImagePicker imagePicker;

    /**
     * Looks up the six buttons and sends all their clicks to this activity's onClick, which tells
     * them apart by identity.
     */
    private void bindViews() {
        enterLayout = findViewById(R.id.enterlayout);
        singleEditorButton = findViewById(R.id.linearSingleEditor);
        cameraButton = findViewById(R.id.linearCamera);
        collageButton = findViewById(R.id.linearCollage);
        mirrorButton = findViewById(R.id.linearMirror);
        scrapbookButton = findViewById(R.id.linearScrapbook);
        albumButton = findViewById(R.id.linearRateus);
        singleEditorButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        collageButton.setOnClickListener(this);
        mirrorButton.setOnClickListener(this);
        scrapbookButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);

    }


    /**
     * Opens this app's details page in system settings, where permissions can be granted by hand;
     * FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    final void openAppSettings() {
        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        appSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        appSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(appSettingsIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        initBannerContainer(R.id.linearAds);
        // checkPermissions only shows a dialog and does not block, so the rest of setup runs
        // either way.
        checkPermissions();
        bindViews();
        imagePicker = new ImagePicker(this);
        imagePicker.setActionCallback(new MainActivityActionCallback(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Uses call type 231. onRequestPermissionsResult answers that code only with the denied dialog
     * and never starts a feature for it.
     */
    private void checkPermissions() {
        if (!hasPermissions(this, permissions)) {
            showConsentDialog(231);
        }
    }

    /**
     * Set by createCameraImageUri before the camera starts and read when the CAM_INTENT result
     * comes back.
     */
    String capturedImagePath;

    final void onImageSelected() {
        ImageDimensionReader.getImageSize(new File(imagePicker.imagePath),
                ImageSizeUtils.calculateMaxSize(this, 1, 1500f));
        startMirrorEffect();
    }

    /**
     * Passes the picked path, isSession false and the max size (bounded by 1500) to
     * MirrorEffectActivity; the size cache is cleared just before the screen starts.
     */
    private void startMirrorEffect() {
        int maxSize = ImageSizeUtils.calculateMaxSize(this, 1, 1500f);
        Intent intent = new Intent(getApplicationContext(), MirrorEffectActivity.class);
        intent.putExtra("selectedImagePath", imagePicker.imagePath);
        intent.putExtra("isSession", false);
        intent.putExtra("MAX_SIZE", maxSize);
        ImageSizeUtils.clearCache(MainActivity.this);
        startActivity(intent);
    }

    /**
     * Builds the capture target: a file in the app's folder on external storage named IMG_ plus
     * the current time in milliseconds, so a time of 1000 gives IMG_1000.jpg. Returns a
     * FileProvider content URI for the camera app and stores the file's absolute path in
     * capturedImagePath.
     */
    public Uri createCameraImageUri() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.directory));
        if (!folder.exists()) {
            // mkdir creates only this single folder level directly below the external storage
            // root.
            folder.mkdir();
        }
        Date now = new Date();
        String fileName = "IMG_" + now.getTime() + ".jpg";
        File sdImageMainDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.directory), fileName);
        Uri outputFileUri = FileProvider.getUriForFile(MainActivity.this, "com.zinn.collageforall.provider", sdImageMainDirectory);

        capturedImagePath = sdImageMainDirectory.getAbsolutePath();
        return outputFileUri;
    }

    /**
     * Three arrays of nine entries each, indexed alike; titles and icons feed the promo grid
     * adapter.
     */
    String[] promoTitles = new String[]{"Reduce Image Size", "Video Cutter", "Photo Video Maker",
            "Gps Route\n Finder", "Ludo in Mobile", "Your Expense Manager", "Beauty Makeup Face Studio",
            "Caller Announcer", "Moving balls into hole"};

    int[] promoIcons = new int[]{R.drawable.caller, R.drawable.findcaller, R.drawable.indian,
            R.drawable.route, R.drawable.blurapp, R.drawable.calc, R.drawable.driving,
            R.drawable.snake, R.drawable.ringtone};

    String[] promoPackages = new String[]{"com.zinn.imageresizerphoto", "com.zinn.videocutterzinn",
            "com.zinn.photovideomaker", "com.zinn.Gpsrouteaddressfinder",
            "com.zinn.ludo", "com.expenses.trackdailyexpenses", "com.zinn.beautymakeupstudio",
            "com.zinn.callernametextannouncer", "com.zinn.movingballs"};

    /**
     * Builds the promo dialog. Its grid lists titles with icons and sends item taps to
     * MainItemClickListener. The exit, cancel and rate buttons each receive the dialog, so their
     * listeners can act on it.
     */
    public void showCrossPromo() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cross_promo);
        GridView gridView = dialog.findViewById(R.id.grid);

        PromoGridAdapter adapter = new PromoGridAdapter(MainActivity.this,
                promoTitles, promoIcons);
        gridView.setOnItemClickListener(new MainItemClickListener(this));
        gridView.setAdapter(adapter);
        Button exit = dialog.findViewById(R.id.exitBtn);
        Button cancel = dialog.findViewById(R.id.cancelBtn);
        Button rate = dialog.findViewById(R.id.rateme);
        exit.setOnClickListener(new DialogExitListener(this, dialog));
        cancel.setOnClickListener(new DialogCloseListener(this, dialog));
        rate.setOnClickListener(new RateAppListener(this, dialog));
        dialog.show();
    }

    /**
     * The alert cannot be cancelled, so the user must press a button: ExitConfirmListener handles
     * the positive one and DialogDismissListener the negative one.
     */
    public void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Permissions Required");
        builder.setCancelable(false);
        builder.setMessage("Please grant required permissions in Application Settings under Permissions");
        builder.setPositiveButton("Go to Settings", new ExitConfirmListener(this));
        builder.setNegativeButton("Cancel", new DialogDismissListener(this));
        builder.show();
    }

    /**
     * Attaches a GalleryFragment in gallery_fragment_container and configures it. isSingle goes to
     * setSelectionCleared and, when true, caps selection at 1 and refreshes. isScrapbook goes to
     * setSingleMode and, when false, sets the default limit. Example: the single editor's (true,
     * false, false) sets defaultLimit and then overrides it with 1; the scrapbook's (false, true,
     * false) sets no limit here.
     */
    public void showGalleryFragment(boolean isSingle, boolean isScrapbook, boolean fixedRatio) {
        galleryFragment = FragmentUtils.attachFragment(this, R.id.gallery_fragment_container, null);
        galleryFragment.setSelectionCleared(isSingle);
        galleryFragment.setSingleMode(isScrapbook);
        galleryFragment.setFixedRatio(fixedRatio);
        if (!isScrapbook)
            galleryFragment.setMaxSelect(GalleryFragment.defaultLimit);
        if (isSingle) {
            galleryFragment.setMaxSelect(1);
            galleryFragment.refresh();
        }
    }

    /**
     * A full-screen dialog in the app theme. Its proceed button's listener gets callType, one of
     * the codes that onRequestPermissionsResult branches on.
     */
    public void showConsentDialog(int callType) {
        consentDialog = new Dialog(MainActivity.this, R.style.AppTheme);
        consentDialog.setContentView(R.layout.dialog_consent);
        Button proceed = consentDialog.findViewById(R.id.accessBtn);
        proceed.setOnClickListener(new PermissionRetryListener(this, callType));
        consentDialog.show();
    }

    /**
     * Camera results are handled for any result code, picker results only on RESULT_OK. A
     * NullPointerException anywhere inside, such as from null data, is caught and printed so it
     * does not crash the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Toast toast;
        try {
            if (requestCode == CAM_INTENT) {
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent(MainActivity.this, MyCollageActivity.class);
                    System.out.println("CAMERA IMAGE PATH" + capturedImagePath);
                    // capturedImagePath is the file chosen when the capture was launched; the
                    // collage screen receives it as selected_image_path.
                    intent.putExtra("selected_image_path", capturedImagePath);
                    startActivity(intent);
                } else {
                    // Any non-OK code other than a cancel is reported as a capture failure.
                    if (resultCode == Activity.RESULT_CANCELED) {
                        toast = Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT);
                    }
                    toast.show();
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == PICK_INTENT) {
                try {
                    // A failure in handleResult shows an image-not-found toast instead of
                    // propagating.
                    imagePicker.handleResult(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * If a gallery fragment is attached and can step back, the back press goes to it. In every
     * other case the promo dialog appears and this method does not close the activity.
     */
    @Override
    public void onBackPressed() {
        GalleryFragment galleryFragment = null;
        if ((galleryFragment = FragmentUtils.findFragment(this)) != null) {
            if (galleryFragment.canGoBack())
                galleryFragment.onBackPressed();
            else
                showCrossPromo();
        } else
            showCrossPromo();
    }


    /**
     * Each branch is a separate if matched by view identity, so one click runs at most one
     * feature. Every branch first checks all permissions; if any is missing, it shows the consent
     * dialog with that button's code instead.
     */
    @Override
    public void onClick(View view) {
        if (collageButton == view) {
            if (!hasPermissions(this, permissions)) {
                showConsentDialog(collagePermissionCode);
            } else {
                Intent intent = new Intent(getApplicationContext(), SelectionActivity.class);
                startActivity(intent);
            }
        }
        if (singleEditorButton == view) {
            if (!hasPermissions(this, permissions)) {
                showConsentDialog(singlePermissionCode);
            } else {
                showGalleryFragment(true, false, false);
            }
        }
        if (scrapbookButton == view) {
            if (!hasPermissions(this, permissions)) {
                showConsentDialog(scrapbookPermissionCode);
            } else {
                showGalleryFragment(false, true, false);
            }
        }

        if (cameraButton == view) {
            if (!hasPermissions(this, permissions)) {
                showConsentDialog(cameraPermissionCode);
            } else {
                // createCameraImageUri also sets capturedImagePath, so it must run before the
                // camera activity starts.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // createCameraImageUri also sets capturedImagePath, which the CAM_INTENT result
                // reads.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraImageUri());
                startActivityForResult(intent, CAM_INTENT);
            }
        }
        if (mirrorButton == view) {
            if (!hasPermissions(this, permissions)) {
                showConsentDialog(galleryPermissionCode);
            } else {
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                // The chooser wraps a GET_CONTENT request for any image type, and its result
                // arrives under PICK_INTENT.
                startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), PICK_INTENT);
            }
        }
        if (albumButton == view) {
            if (!hasPermissions(this, permissions)) {
                showConsentDialog(albumPermissionCode);
            } else {
                Intent intent = new Intent(getApplicationContext(), MyAlbumActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Each feature code repeats its button's action and returns if all permissions are now held;
     * otherwise control drops to the denied dialog at the end. Code 231 shows that dialog only
     * when permissions are still missing, and unknown codes return silently. Example: code 44 with
     * everything granted launches the camera; code 44 with the camera refused shows the denied
     * dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == collagePermissionCode) {
            // Checks the class field array rather than the permissions parameter, so the state is
            // read again from the system.
            if (hasPermissions(this, MainActivity.this.permissions)) {
                Intent intent = new Intent(getApplicationContext(), SelectionActivity.class);
                startActivity(intent);
                return;
            }
        } else if (requestCode == singlePermissionCode) {
            if (hasPermissions(this, MainActivity.this.permissions)) {
                showGalleryFragment(true, false, false);
                return;
            }
        } else if (requestCode == scrapbookPermissionCode) {
            if (hasPermissions(this, MainActivity.this.permissions)) {
                showGalleryFragment(false, true, false);
                return;
            }
        } else if (requestCode == cameraPermissionCode) {
            if (hasPermissions(this, MainActivity.this.permissions)) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraImageUri());
                startActivityForResult(cameraIntent, CAM_INTENT);
                return;
            }
        } else if (requestCode == galleryPermissionCode) {
            if (hasPermissions(this, MainActivity.this.permissions)) {
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), PICK_INTENT);
                return;
            }
        } else if (requestCode == albumPermissionCode) {
            if (hasPermissions(this, MainActivity.this.permissions)) {
                Intent intent = new Intent(getApplicationContext(), MyAlbumActivity.class);
                startActivity(intent);
                return;
            }
        } else if (requestCode == 231) {
            if (!hasPermissions(this, MainActivity.this.permissions)) {
                showPermissionDeniedDialog();
            }
            return;
        } else {
            return;
        }
        // Reached only when a feature code came back without all permissions held.
        showPermissionDeniedDialog();
    }
}
