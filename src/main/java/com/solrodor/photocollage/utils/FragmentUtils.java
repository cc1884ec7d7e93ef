/*
 * Manages the GalleryFragment registered under the tag myFragmentTag. attachFragment adds it to a
 * container the first time and shows the existing one on later calls, and findFragment looks it up
 * by the same tag.
 */
package com.solrodor.photocollage.utils;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrodor.photocollage.gallery.GalleryFragment;

public class FragmentUtils {

    /**
     * Wraps touchframe, activity and fragment in a FragmentTouchListener and returns it as the
     * gallery listener.
     */
    public static GalleryFragment.GalleryListener createTouchListener(final FragmentActivity activity , final GalleryFragment frag , View touchframe ){
        return new FragmentTouchListener(touchframe, activity, frag) ;
    }

    public static GalleryFragment findFragment(FragmentActivity activity ){
        FragmentManager fm = activity.getSupportFragmentManager();
        return (GalleryFragment)fm.findFragmentByTag("myFragmentTag");
    }


    /**
     * The fragment cast from fm.findFragmentByTag("myFragmentTag") is reused when present. A new one is added
     * under the same tag only when that lookup yields null.
     */
    public static GalleryFragment attachFragment(final FragmentActivity activity ,final int createContainerId ,View touchframe ){

        final FragmentManager fm = activity.getSupportFragmentManager();

        GalleryFragment frag = (GalleryFragment)fm.findFragmentByTag("myFragmentTag");

        if( frag == null ){
            frag = new GalleryFragment();

            FragmentTransaction tx = fm.beginTransaction();

            tx.add(createContainerId , frag, "myFragmentTag");

            // The commit is scheduled rather than run at once, so the fragment is not yet attached
            // when its listener is set below.
            tx.commitAllowingStateLoss();
            
            frag.setListener(createTouchListener(activity, frag, touchframe));

            // Raises the container view above its siblings so the gallery is drawn over them.
            activity.findViewById(createContainerId).bringToFront();
        }
        else{

            // A reused fragment keeps whatever listener it already has; none is set here.
            FragmentTransaction tx = activity.getSupportFragmentManager().beginTransaction();
            tx.show(frag);
            tx.commitAllowingStateLoss();
        }

        return frag ;
    }
}
