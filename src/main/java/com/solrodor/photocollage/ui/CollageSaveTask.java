package com.solrodor.photocollage.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.solrodor.photocollage.utils.BackgroundTask;
import com.zinn.collageforall.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the rendered collage as a JPEG off the UI thread, then opens DisplaySavedImageActivity
 * on the file (or tells the user it failed).
 */
class CollageSaveTask extends BackgroundTask<Void, Void, Boolean> {
    final MyCollageActivity activity;
    final Bitmap bitmap;
    final File file;

    CollageSaveTask(MyCollageActivity activity, Bitmap bitmap, File file) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.file = file;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (saved) {
            Intent intent = new Intent(activity, DisplaySavedImageActivity.class);
            intent.putExtra("image_path", file.getAbsolutePath());
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.col_save_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
