/*
 * Maps a selected tab to effect options on the collage screen. Tab 0 clears the effect; any other
 * tab shows adapter tabIndex - 1 in the shared recycler view and makes the page container visible.
 */
package com.solrodor.photocollage.ui;

import android.view.View;

import com.solrodor.photocollage.adapter.OptionListeners;

class CollageTabSelectListener implements OptionListeners.IndexChangeListener {
    final MyCollageActivity activity;
    final androidx.recyclerview.widget.RecyclerView recyclerView;

    CollageTabSelectListener(MyCollageActivity activity,
                             androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onIndexChanged(int tabIndex) {
        // The collage view's tabIndex is reset to 0 whichever tab was picked.
        activity.collageView.tabIndex = 0;
        if (tabIndex == 0) {
            activity.collageView.setEffect(-1);
        } else {
            // adapter index = tabIndex - 1
            tabIndex--;
            // Example: tab 2 uses adapters.get(1). If the recycler already shows that adapter, its
            // items are reloaded and a change is signalled instead of setting the adapter again.
            if (activity.adapters.get(tabIndex) != recyclerView.getAdapter()) {
                recyclerView.setAdapter(activity.adapters.get(tabIndex));
                activity.adapters.get(tabIndex).loadItems();
            } else {
                activity.adapters.get(tabIndex).loadItems();
                activity.adapters.get(tabIndex).notifyDataChanged();
            }
            activity.pageContainer.setVisibility(View.VISIBLE);
        }
    }
}
