/*
 * Feeds a grid from a string array. Each cell is a centred TextView built in code, not inflated,
 * and shows its value formatted into the col_count_photos string.
 */
package com.solrodor.photocollage.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zinn.collageforall.R;

/**
 * The picture counts of the selection grid, one cell per value, e.g. "3 photos".
 */
public class DurationAdapter extends BaseAdapter {

    final Context context;
    /**
     * Shown in array order; the position doubles as the item id.
     */
    final String[] values;

    public DurationAdapter(Context context, String[] values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells come only from this adapter, so they are always TextViews.
        TextView view = (TextView) convertView;
        // Padding and colours are set only when a cell is created; a recycled cell keeps them and
        // gets only its text rebound.
        if (view == null) {
            view = new TextView(context);
            int pad = context.getResources().getDimensionPixelSize(R.dimen.col_option_padding);
            // Vertical padding is twice the horizontal: with pad 8 px, left and right get 8 and
            // top and bottom get 16.
            view.setPadding(pad, pad * 2, pad, pad * 2);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(context.getResources().getColor(R.color.col_option_normal));
            view.setTextColor(context.getResources().getColor(R.color.col_option_text));
        }
        view.setText(context.getString(R.string.col_count_photos, values[position]));
        return view;
    }
}
