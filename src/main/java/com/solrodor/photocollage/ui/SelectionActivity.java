/*
 * Screen that lists collage sizes of two to nine pictures in a grid and loads a native ad into its
 * ad area. Tapping the title or the back image closes the screen. Tapping a grid cell opens
 * PreviewActivity with a picture count that SelectionItemClickListener derives from the cell
 * position.
 */
package com.solrodor.photocollage.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.photocollage.adapter.DurationAdapter;
import com.zinn.collageforall.R;

/**
 * Lets the user choose how many pictures the collage holds.
 */
public class SelectionActivity extends BaseAdActivity {

    /** back caller */
    TextView title;
    /** title shown in the custom font */
    TextView tvTitle;
    /** button back to the previous activity */
    ImageView back;
    /** values for displaying collages */
    public static String[] value = {"2", "3", "4", "5", "6", "7", "8", "9"};
    /** grid view which displays collages */
    GridView gridview;

    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_selection);

        loadNativeAd(R.id.linearAds,R.layout.ad_unified_small);

        back = findViewById(R.id.imageBack);
        title = findViewById(R.id.tvTitle);
        tvTitle = findViewById(R.id.tvTitleView);
        // The font is read from assets each time the activity is created; createFromAsset throws
        // if the file is missing.
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/bigjohn.otf");
        tvTitle.setTypeface(tf);
        title.setOnClickListener(new SelectionTitleClickListener(this));
        back.setOnClickListener(new SelectionBackClickListener(this));

        gridview = findViewById(R.id.listDuration);
        // The order of the value array must match the position + 2 mapping in
        // SelectionItemClickListener: position 0 is "2" and position 7 is "9".
        DurationAdapter simpleAdp = new DurationAdapter(this, value);
        gridview.setAdapter(simpleAdp);

        gridview.setOnItemClickListener(new SelectionItemClickListener(this));

    }

}
