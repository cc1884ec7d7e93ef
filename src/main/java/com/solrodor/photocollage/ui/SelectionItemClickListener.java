/*
 * Opens PreviewActivity for the tapped grid cell and passes the number of pictures as the int
 * extra "value".
 */
package com.solrodor.photocollage.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectionItemClickListener implements AdapterView.OnItemClickListener {
    private final com.solrodor.photocollage.ui.SelectionActivity activity;

    SelectionItemClickListener(com.solrodor.photocollage.ui.SelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(activity.getApplicationContext(), PreviewActivity.class);
        // The first entry stands for a collage of two pictures.
        i.putExtra("value", (position + 2));
        activity.startActivity(i);
    }
}
