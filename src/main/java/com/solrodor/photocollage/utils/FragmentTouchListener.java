/*
 * Implements the gallery's two callbacks. A confirmed pick is packed into an Intent for
 * MyCollageActivity and the fragment is then hidden; a cancel only hides it.
 */
package com.solrodor.photocollage.utils;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solrodor.photocollage.gallery.GalleryFragment;
import com.solrodor.photocollage.ui.MyCollageActivity;

/**
 * Takes the gallery's pick to the collage editor. Either way the gallery fragment is hidden, not
 * removed, so attachFragment shows the same instance again.
 */
class FragmentTouchListener implements GalleryFragment.GalleryListener {

    final FragmentActivity activity;
    final GalleryFragment fragment;

    FragmentTouchListener(View touchFrame, FragmentActivity activity, GalleryFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onSelected(long[] selectedImageIds, int[] orientations, boolean singleMode, boolean fixedRatio, int collagePosition) {
        Intent intent = new Intent(activity, MyCollageActivity.class);
        intent.putExtra("photo_id_list", selectedImageIds);
        intent.putExtra("photo_orientation_list", orientations);
        intent.putExtra("is_scrap_book", singleMode);
        intent.putExtra("is_shape", fixedRatio);
        intent.putExtra("collage_position", collagePosition);
        activity.startActivity(intent);
        hideFragment();
    }

    @Override
    public void onCancel() {
        hideFragment();
    }

    private void hideFragment() {
        // commitAllowingStateLoss lets the hide run even after the activity has saved its state,
        // for example right after startActivity, at the cost that the hide can be lost if that
        // state is restored.
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }
}
