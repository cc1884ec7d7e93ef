/*
 * Stand-in for the ads service SDK (not served by any registry). No network: every load answers
 * on the main thread through the listener the app gave it, with a placeholder ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
