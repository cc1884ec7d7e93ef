/*
 * Registered with ImagePicker so that the picker's action reaches MainActivity; it keeps no state
 * besides the activity reference.
 */
package com.solrodor.photocollage.ui;

import com.solrodor.photocollage.picker.ImagePicker;

/**
 * Forwards the picker's action to MainActivity.onImageSelected.
 */
class MainActivityActionCallback implements ImagePicker.ActionCallback{


    final MainActivity activity;

    MainActivityActionCallback(MainActivity ac){
        this.activity= ac;
    }

    @Override
    public void onAction() {
        activity.onImageSelected();
    }
}
