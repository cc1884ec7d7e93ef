/*
 * Shows images saved in the app's folder on external storage. It lists the folder through
 * ImageFileFilter into imageFiles, shows the files in a Gallery via AlbumAdapter and previews the
 * first one with Glide. AlbumItemClickListener updates selectedIndex and the preview on taps.
 * shareImage sends a file through a chooser as a FileProvider URI.
 */
package com.solrodor.photocollage.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import com.solrodor.photocollage.adapter.AlbumAdapter;
import com.zinn.collageforall.R;

import java.io.File;
import java.util.ArrayList;

public class MyAlbumActivity extends BaseAdActivity {

    Bitmap selectedBitmap;
    ArrayList<File> imageFiles;
    AlbumAdapter albumAdapter;
    int screenWidth, screenHeight;
    /**
     * Index into imageFiles of the previewed file; it starts at 0 to match the first-image preview
     * set in onCreate.
     */
    int selectedIndex = 0;
    ImageView previewImage, shareButton, wallpaperButton;
    private File albumDir;
    private Gallery gallery;
    private ImageView backButton;
    TextView titleView, subtitleView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);
        initBannerContainer(R.id.linearAds);
        backButton = findViewById(R.id.imageBack);
        titleView = findViewById(R.id.tvTitle);
        subtitleView = findViewById(R.id.tvTitleView);
        previewImage = findViewById(R.id.imageView);
        shareButton = findViewById(R.id.share_image);
        wallpaperButton = findViewById(R.id.set_wallpaper);

        wallpaperButton.setOnClickListener(new WallpaperSetListener(this));

        shareButton.setOnClickListener(new ShareImageListener(this));

        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/bigjohn.otf");
        subtitleView.setTypeface(typeface);
        backButton.setOnClickListener(new MyAlbumCloseListener(this));
        titleView.setOnClickListener(new FinishClickListener(this));
        try {
            gallery = findViewById(R.id.gallery);
            imageFiles = new ArrayList<>();
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            screenWidth = displaymetrics.widthPixels;
            screenHeight = displaymetrics.heightPixels;
            // A folder that does not exist yet is created, and the list then stays empty; files
            // are listed only when the folder already exists.
            albumDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.directory) + "/");
            if (!albumDir.exists()) {
                albumDir.mkdirs();
            } else {
                File[] files = albumDir.listFiles(new ImageFileFilter(this));
                // listFiles returns null when the folder cannot be read, so the list stays empty
                // instead of failing.
                if (files != null) {
                    for (File f : files) {
                        imageFiles.add(f);
                    }
                }
            }
            albumAdapter = new AlbumAdapter(this, R.layout.list_item, imageFiles);
            gallery.setAdapter(albumAdapter);
            // With no files nothing is loaded into previewImage, and it is left as it is.
            if (imageFiles.size() > 0) {
                Glide.with(getApplicationContext())
                        .load(imageFiles.get(0))
                        .into(previewImage);
            }
            gallery.setOnItemClickListener(new AlbumItemClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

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
     * Sends the file as a JPEG stream with a subject and text. The content URI from the app's
     * FileProvider lets the receiving app read the file. getUriForFile throws for a file outside
     * the provider's configured paths; that exception, like any other here, is only printed.
     */
    public void shareImage(File file, String title, String message) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.zinn.collageforall.provider", file));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(shareIntent, "Share using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
