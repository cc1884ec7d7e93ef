/*
 * Backs a grid of promo entries whose count comes from titles. Each cell reuses or inflates
 * promo_item, then shows the drawable resource and the title at the same position.
 */
package com.solrodor.photocollage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zinn.collageforall.R;

/**
 * Cross-promo grid: one icon and title per entry; titles and icons are parallel by index.
 */
public class PromoGridAdapter extends BaseAdapter {
    private final Context context;
    private final String[] titles;
    /**
     * Drawable resource ids; this array needs at least titles.length entries.
     */
    private final int[] icons;

    public PromoGridAdapter(Context context, String[] titles, int[] icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Click handlers that ask for the item get the title string.
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Icon and title are set on every call, so a reused cell shows none of the entry it held
        // before.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.promo_item, parent, false);
        ((ImageView) view.findViewById(R.id.promo_icon)).setImageResource(icons[position]);
        ((TextView) view.findViewById(R.id.promo_title)).setText(titles[position]);
        return view;
    }
}
