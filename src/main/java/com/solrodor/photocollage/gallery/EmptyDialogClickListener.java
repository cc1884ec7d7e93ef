/*
 * Dialog click listener holding a font fragment reference; pressing any dialog button does
 * nothing.
 */
package com.solrodor.photocollage.gallery;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final FontFragment editor;

    EmptyDialogClickListener(FontFragment fragment) {
        this.editor = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
