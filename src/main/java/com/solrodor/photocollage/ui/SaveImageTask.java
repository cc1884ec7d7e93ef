/*
 * Saves one bitmap as a JPEG and reports the outcome: the constructor fixes the target path,
 * doInBackground writes to it off the UI thread, and onPostExecute receives its Boolean result to
 * either launch the viewer with that path or show a toast.
 */
package com.solrodor.photocollage.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.solrodor.photocollage.utils.BackgroundTask;
import com.zinn.collageforall.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes an editor's picture as IMG_millis.jpg into the album folder off the UI thread, then
 * opens DisplaySavedImageActivity on the file (or tells the user it failed).
 */
class SaveImageTask extends BackgroundTask<Void, Void, Boolean> {
    final Activity activity;
    final Bitmap bitmap;
    final File file;

    SaveImageTask(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.directory));
        // The name is fixed when the task is built, not when it runs, so onPostExecute opens the
        // same path that doInBackground wrote.
        this.file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Makes the folder and any missing parents; if it still does not exist, opening the stream
        // throws and the catch returns false.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 of 100. The result is compress's own success flag, so a stream that opens
            // but cannot be written still counts as a failure. The stream is closed on leaving the
            // try in either case.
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
            Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
