package com.solrodor.photocollage.ui;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

import com.solrodor.photocollage.gallery.GalleryFragment;
import com.solrodor.photocollage.utils.FragmentUtils;
import com.zinn.collageforall.R;

import java.util.List;

/**
 * Shows the layouts for "value" pictures; the chosen one is drawn large. Going on opens the pick
 * of exactly that many images, which starts the collage editor in the chosen layout.
 */
public class PreviewActivity extends BaseAdActivity {

    /** Pictures in the collage. */
    int count;
    List<RectF[]> layouts;
    int selectedPosition = 0;
    ImageView previewImage;
    PreviewLayoutAdapter layoutAdapter;
    GalleryFragment galleryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_preview);
        count = getIntent().getIntExtra("value", 2);
        layouts = CollageLayouts.layouts(count);

        findViewById(R.id.imageBack).setOnClickListener(new PreviewBackClickListener(this));
        findViewById(R.id.preview_back_label).setOnClickListener(new PreviewBackClickListener(this));
        findViewById(R.id.preview_close).setOnClickListener(new PreviewCloseClickListener(this));
        findViewById(R.id.preview_next).setOnClickListener(new PreviewNextClickListener(this));
        previewImage = findViewById(R.id.preview_image);

        int size = getResources().getDimensionPixelSize(R.dimen.col_icon_size);
        Bitmap[] thumbnails = new Bitmap[layouts.size()];
        for (int i = 0; i < thumbnails.length; i++)
            thumbnails[i] = CollageLayouts.thumbnail(layouts.get(i), size, size, false);
        layoutAdapter = new PreviewLayoutAdapter(this, thumbnails);
        GridView grid = findViewById(R.id.preview_grid);
        grid.setAdapter(layoutAdapter);
        grid.setOnItemClickListener(new PreviewItemClickListener(this));
        updatePreview(false, false, false);
    }

    /** Back first closes the pick, if it is shown. */
    @Override
    public void onBackPressed() {
        if (galleryFragment != null && galleryFragment.canGoBack())
            galleryFragment.onBackPressed();
        else
            super.onBackPressed();
    }

    /**
     * Draws layout selectedPosition large (as a scrapbook when scrapBook, on a square page when
     * shape, else 3:4) and marks it in the grid; openPick then opens the pick of count images.
     */
    void updatePreview(boolean scrapBook, boolean shape, boolean openPick) {
        int w = getResources().getDimensionPixelSize(R.dimen.col_preview_size);
        previewImage.setImageBitmap(CollageLayouts.thumbnail(layouts.get(selectedPosition), w,
                shape ? w : w * 4 / 3, scrapBook));
        layoutAdapter.selected = selectedPosition;
        layoutAdapter.notifyDataSetChanged();
        if (openPick) {
            galleryFragment = FragmentUtils.attachFragment(this, R.id.preview_gallery_container, null);
            // setSingleMode resets the limit, so the count is set after it.
            galleryFragment.setSingleMode(false);
            galleryFragment.setMaxSelect(count);
            galleryFragment.setCollagePosition(selectedPosition);
        }
    }
}
