package com.solrodor.photocollage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.photocollage.utils.ImageItem;
import com.zinn.collageforall.R;

import java.util.List;

/**
 * Shows either the bucket overview (cover, name and image count) or one bucket's images. The
 * fragment swaps `items` between the two and calls notifyDataSetChanged.
 */
public class GalleryAdapter extends BaseAdapter {

    public List<ImageItem> items;
    private final LayoutInflater inflater;

    public GalleryAdapter(Context context, List<ImageItem> items, GridView gridView) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.gallery_item, parent, false);
        ImageItem item = items.get(position);

        ((ImageView) view.findViewById(R.id.gal_thumb)).setImageBitmap(item.loadBitmap());

        // Overview items carry their image count in path; a bucket's images carry an empty path.
        TextView title = view.findViewById(R.id.gal_title);
        if (item.path.length() > 0) {
            title.setText(item.getTitle() + " (" + item.path + ")");
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        // flags counts how often the image is picked; the badge is hidden at 0.
        TextView count = view.findViewById(R.id.textViewSelectedItemCount);
        count.setText("" + item.flags);
        count.setVisibility(item.flags > 0 ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
