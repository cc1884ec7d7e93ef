/*
 * Loads the saved collage file into a single image view with Glide and wires the back and close
 * buttons to their listeners.
 */
package com.solrodor.photocollage.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zinn.collageforall.R;

import java.io.File;

/**
 * Shows the saved collage "image_path"; back and close leave.
 */
public class DisplaySavedImageActivity extends BaseAdActivity {

    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android throws once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_display_saved_image);
        imageView = findViewById(R.id.display_image);
        // The path extra must be present, since new File(null) throws.
        Glide.with(this).load(new File(getIntent().getStringExtra("image_path"))).into(imageView);
        findViewById(R.id.display_back).setOnClickListener(new DisplayImageBackListener(this));
        findViewById(R.id.display_close).setOnClickListener(new DisplayImageCloseListener(this));
    }
}
