/*
 * Rebuilds Adjustments through its Parcel constructor, which reads fields in writeToParcel order,
 * and creates typed arrays for the Parcelable framework.
 */
package com.solrodor.photocollage.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class AdjustmentsCreator implements Parcelable.Creator<Adjustments> {
    
    @Override
    public Adjustments createFromParcel(Parcel in) { 
        return new Adjustments(in); 
    }

    @Override
    public Adjustments[] newArray(int size) {
        return new Adjustments[size]; 
    }
}
