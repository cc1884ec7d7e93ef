/*
 * Builds a full-screen centred loading text that MyCollageActivity adds once and then shows or
 * hides while the pictures are decoded.
 */
package com.solrodor.photocollage.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zinn.collageforall.R;

/**
 * Covers the collage while its pictures are being processed; it takes the touches meanwhile.
 */
public class CollageLoadingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setText(R.string.col_loading);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(R.color.col_bar_text));
        view.setBackgroundColor(getResources().getColor(R.color.col_loading_bg));
        // A clickable view consumes the touches, so the collage beneath cannot be changed while
        // this shows.
        view.setClickable(true);
        return view;
    }
}
