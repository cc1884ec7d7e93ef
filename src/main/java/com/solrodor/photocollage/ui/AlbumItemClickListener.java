/*
 * Keeps the album screen's selection and preview in step: a tap stores the tapped position in
 * selectedIndex, then Glide loads that entry of imageFiles into previewImage using the application
 * context.
 */
package com.solrodor.photocollage.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;

class AlbumItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MyAlbumActivity activity;

    AlbumItemClickListener(MyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        Glide.with(activity.getApplicationContext())
                .load(activity.imageFiles.get(position))
                .into(activity.previewImage);
    }
}
