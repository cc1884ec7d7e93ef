/*
 * Backs a grid with one cell per thumbnail bitmap. The owner changes selected and calls
 * notifyDataSetChanged, and getView then repaints each visible cell, giving the selected colour
 * only to the cell whose position equals selected.
 */
package com.solrodor.photocollage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zinn.collageforall.R;

/**
 * The preview's grid of layout pictures; the chosen one has a coloured border.
 */
class PreviewLayoutAdapter extends BaseAdapter {
    final Context context;
    final Bitmap[] thumbnails;
    /**
     * Position of the highlighted cell, starting at the first thumbnail; a value outside 0 to
     * length-1 highlights no cell.
     */
    int selected = 0;

    PreviewLayoutAdapter(Context context, Bitmap[] thumbnails) {
        this.context = context;
        this.thumbnails = thumbnails;
    }

    @Override
    public int getCount() {
        return thumbnails.length;
    }

    @Override
    public Object getItem(int position) {
        return thumbnails[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Padding and bounds are set only when a new ImageView is made, while the bitmap and
        // background are set on every call, so a recycled cell does not keep another position's
        // picture or colour.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(context);
            // Half the option padding on each side, so 16 px of padding gives 8 px.
            int pad = context.getResources().getDimensionPixelSize(R.dimen.col_option_padding) / 2;
            view.setPadding(pad, pad, pad, pad);
            view.setAdjustViewBounds(true);
        }
        view.setImageBitmap(thumbnails[position]);
        view.setBackgroundColor(context.getResources().getColor(
                position == selected ? R.color.col_option_selected : R.color.col_option_normal));
        return view;
    }
}
