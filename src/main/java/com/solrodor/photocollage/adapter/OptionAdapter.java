/*
 * Backs a RecyclerView with one TextView per label, built in code; when icons are given, the icon
 * at the same index goes above the text. The field selected is shared by the adapter and its
 * holders. A tap stores the tapped position, redraws every row so that the old and new choices
 * swap colours, and then reports the index to the listener. The list stays empty until loadItems
 * copies the label count into count.
 */
package com.solrodor.photocollage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zinn.collageforall.R;

/**
 * The options of one tab of the collage screen: a word each, with a picture above it when icons
 * are given. A tap tells the listener the option's index and marks it as chosen.
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {

    final Context context;
    final String[] labels;
    final Bitmap[] icons;
    final OptionListeners.IndexChangeListener listener;
    /** Options shown; 0 until loadItems. */
    int count = 0;
    /**
     * -1 means nothing is chosen, so no row uses the selected colours until the first tap.
     */
    int selected = -1;

    public OptionAdapter(Context context, String[] labels, Bitmap[] icons,
                         OptionListeners.IndexChangeListener listener) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
        this.listener = listener;
    }

    /** Puts the options into the strip. */
    public void loadItems() {
        // Only labels set the count, so any icons array must have at least as many entries.
        count = labels.length;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int pad = context.getResources().getDimensionPixelSize(R.dimen.col_option_padding);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablePadding(pad / 2);
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(labels[position]);
        // With no icons, rows show only text; otherwise the icon is drawn at its own bitmap size.
        if (icons != null)
            view.setCompoundDrawablesWithIntrinsicBounds(null,
                    new BitmapDrawable(context.getResources(), icons[position]), null, null);
        // Both colours are picked again on every bind, so a recycled row never keeps the look of
        // the row it showed before.
        view.setBackgroundColor(context.getResources().getColor(
                position == selected ? R.color.col_option_selected : R.color.col_option_normal));
        view.setTextColor(context.getResources().getColor(
                position == selected ? R.color.col_option_selected_text : R.color.col_option_text));
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public class OptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OptionHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If the holder has no adapter position at that moment, RecyclerView.NO_POSITION (-1)
            // is stored and reported.
            selected = getAdapterPosition();
            // The whole list is redrawn so the row chosen before loses its highlight.
            notifyDataSetChanged();
            listener.onIndexChanged(selected);
        }
    }
}
