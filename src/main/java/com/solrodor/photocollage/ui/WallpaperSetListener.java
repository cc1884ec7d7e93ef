/*
 * Sets the selected album image as the device wallpaper. It decodes the file at selectedIndex,
 * scales it to the display's pixel size and hands it to WallpaperManager, showing a toast for
 * success or for an IOException. With no files it only shows a toast asking for a photo.
 */
package com.solrodor.photocollage.ui;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

class WallpaperSetListener implements View.OnClickListener{


    final MyAlbumActivity activity;

    WallpaperSetListener(MyAlbumActivity ac){
        this.activity= ac;
    }

    @Override
    public void onClick(View v) {
        if (activity.imageFiles.size() > 0) {
            activity.selectedBitmap = BitmapFactory.decodeFile(activity.imageFiles.get(activity.selectedIndex).getAbsolutePath());
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            int height = dm.heightPixels;
            int width = dm.widthPixels;

            // Scales to exactly width by height and ignores aspect ratio; for example, a 1000x1000
            // image on a 1080x2340 display is stretched to 1080x2340, more than twice as tall.
            Bitmap bitmap = Bitmap.createScaledBitmap(activity.selectedBitmap, width, height, true);

            WallpaperManager wm = WallpaperManager.getInstance(activity);


            wm.setWallpaperOffsetSteps(1, 1);
            wm.suggestDesiredDimensions(width, height);

            WallpaperManager manager
                    = WallpaperManager.getInstance(activity.getApplicationContext());

            try {
                manager.setBitmap(bitmap);
                manager.suggestDesiredDimensions(width, height);
                Toast.makeText(activity.getApplicationContext(), "Wallpaper Successfully Changed", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity.getApplicationContext(), "Wallpaper could not be changed", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "Please select photo", Toast.LENGTH_LONG).show();
        }
    }
}
