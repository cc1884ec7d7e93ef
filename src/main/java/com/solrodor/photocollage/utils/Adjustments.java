/*
 * Holds one image's editing values and converts between slider positions centred on 50 and the
 * signed or scaled values stored in the fields. It also moves the whole set through Android
 * Parcels or Java serialization. A new instance starts from reset() and takes the next id from the
 * shared counter. The copy and Parcel constructors carry over an existing serialId and do not take
 * a new one. isSameAs compares the same adjustment fields that copyFrom and the Parcel pair
 * handle, but it ignores layer and serialId.
 */
package com.solrodor.photocollage.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class Adjustments implements Serializable , Parcelable{

    /**
     * Process-wide source of serialId values, starting at 0. Only the no-argument constructor
     * draws from it, and because it is static, Java serialization does not write it.
     */
    public static AtomicInteger idCounter = new AtomicInteger() ;

    /**
     * Stored in the signed form the setters below produce; each matching getter converts back to
     * the slider scale centred on 50.
     */
    public int temperature;
    public int tint;
    public int shadows;
    public int exposure;
    public int vignette;
    public int grain;
    public int fade;
    public int clarity;
    public int warmth;

    public float opacity = 0.0f ;
    public int blurRadius = 0 ;
    public float brightness = 0.0f;
    public float saturation = 0.0f ;

    public int layer = 0 ;
    
	public int serialId ;

    public Adjustments(){
        reset();
        serialId = idCounter.getAndIncrement() ;
        layer = 0 ;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    public Adjustments(Parcel src){
        temperature = src.readInt();
        tint = src.readInt();
        shadows = src.readInt();
        exposure = src.readInt();
        vignette = src.readInt();
        grain = src.readInt();
        fade = src.readInt();
        clarity = src.readInt();
        warmth = src.readInt();
        layer = src.readInt() ;

        opacity = src.readFloat();
        blurRadius = src.readInt();
        brightness = src.readFloat();
        saturation = src.readFloat();
        
        serialId = src.readInt();
    }

    /**
     * Copies every field, serialId included, so the copy shares the original's id and the counter
     * does not advance.
     */
    public Adjustments(Adjustments adj){
        copyFrom(adj);
    }

    public void setBlurRadius(int radius) {
        // Stores a quarter of the input, truncated and capped at 25: 62 gives 15, which
        // getBlurDegrees reads back as 60, and 120 gives 25, which reads back as 100.
        float f = ((float) radius)/4f ;
        blurRadius = (int) (f > 25f ? 25f : f);
    }

    public boolean isSameAs(Adjustments adj) {
        // Float fields are compared with exact ==, so values that differ only by rounding count as
        // different.
        boolean same = tint == adj.tint &&
                temperature == adj.temperature &&
                exposure == adj.exposure &&
                shadows == adj.shadows &&
                vignette == adj.vignette &&
                opacity == adj.opacity &&
                blurRadius == adj.blurRadius &&
                brightness == adj.brightness &&
                saturation == adj.saturation &&
                fade == adj.fade &&
                warmth == adj.warmth &&
                clarity == adj.clarity &&
                (grain == adj.grain);
        return same;
    }

    public void setTemperature(int temperature) {
        // Shifts the slider so 50 is neutral, then scales the lower side by 3 and the upper side
        // by 5: 30 stores -60 and 70 stores 100. getTemperature divides by the same factor, so
        // those give back 30 and 70.
        temperature = temperature - 50;
        if (temperature < 0) {
            this.temperature = temperature * 3;
        } else {
            this.temperature = temperature * 5;
        }
    }
    
    public void copyFrom(Adjustments adj) {
        temperature = adj.temperature;
        shadows = adj.shadows;
        tint = adj.tint;
        exposure = adj.exposure;
        vignette = adj.vignette;
        grain = adj.grain;
        fade = adj.fade;
        clarity = adj.clarity;
        warmth = adj.warmth;
        opacity = adj.opacity;
        blurRadius = adj.blurRadius;
        brightness = adj.brightness;
        saturation = adj.saturation;
        layer = adj.layer;
        serialId = adj.serialId ;
    }

    public void setTint(int tint) {
        // Example: 80 stores 60, and getTint returns 60/2+50 = 80.
        tint = tint - 50;
        this.tint = tint * 2;
    }

    public int getBlurDegrees() {
        return blurRadius*4;
    }

    public void setBrightness(int i) {
        // Maps 50 to 0 in steps of 1/255, so 100 gives about 0.196; getBrightness multiplies by
        // 255, adds 50 and truncates to reverse it.
        brightness = ((float)(i-50)) / 255.0f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTemperature() {
        return (temperature < 0 ? temperature/3 : temperature/5) + 50;
    }

    public void setExposure(int i) {
        exposure = i;
    }

    public int getTint() {
        return tint/2+50;
    }

    public void setSaturation(int i) {
        saturation = ((float)(i-50)) / 255.0f;
    }

    public int getBrightness() {
        return (int) (brightness*255 + 50);
    }

    public void setOpacity(int i) {
        this.opacity = ((float)i)/100.0f;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setShadows(int i) {
        // Example: 40 stores -20, and getShadows returns -20/2+50 = 40.
        shadows = (i - 50) * 2;
    }

    public  int getSaturation() {
        return (int) (saturation*255 + 50);
    }

    public void setVignette(int i) {
        this.vignette = i - 50;
    }

    public int getOpacity() {
        return (int)(opacity * 100);
    }

    public int getShadows() {
        return shadows/2+50;
    }

    public int getVignette() {
        return vignette + 50;
    }

    /**
     * Sets every adjustment to neutral, with exposure at 50 rather than 0; layer and serialId keep
     * their values.
     */
    public void reset() {
        temperature = 0;
        tint = 0;
        shadows = 0;
        exposure = 50;
        vignette = 0;
        grain = 0;
        fade = 0;
        clarity = 0;
        warmth = 0;
        opacity = 0.0f ;
        blurRadius = 0 ;
        brightness = 0.0f;
        saturation = 0.0f ;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the read order of the Parcel constructor and has to stay identical
        // to it.
        out.writeInt(temperature);
        out.writeInt(tint);
        out.writeInt(shadows);
        out.writeInt(exposure);
        out.writeInt(vignette);
        out.writeInt(grain);
        out.writeInt(fade);
        out.writeInt(clarity);
        out.writeInt(warmth);
        out.writeInt(layer);
        out.writeFloat(opacity);
        out.writeInt(blurRadius);
        out.writeFloat(brightness);
        out.writeFloat(saturation);
        
        out.writeInt(serialId);
    }
 
    /**
     * Entry point the Parcelable framework uses to rebuild instances through AdjustmentsCreator.
     */
    public static final Parcelable.Creator<Adjustments> CREATOR = new AdjustmentsCreator() ;
}
