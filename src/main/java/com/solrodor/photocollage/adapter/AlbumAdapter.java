/*
 * Binds a list of files to list rows. Each row is reused or inflated from the layout given to the
 * constructor, and Glide loads the file at that position into the row's album_thumb image.
 */
package com.solrodor.photocollage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zinn.collageforall.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The album strip: one thumbnail of `layout` per file, loaded through Glide.
 */
public class AlbumAdapter extends ArrayAdapter<File> {

    /**
     * Kept so getView inflates the same row layout that was handed to super.
     */
    private final int layout;

    public AlbumAdapter(Context context, int layout, ArrayList<File> files) {
        super(context, layout, files);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout must hold an ImageView with id album_thumb; a reused row gets the new file
        // loaded over its old picture.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        Glide.with(getContext())
                .load(getItem(position))
                .into((ImageView) view.findViewById(R.id.album_thumb));
        return view;
    }
}
