package com.solrodor.photocollage.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.solrodor.photocollage.utils.BackgroundTask;
import com.zinn.collageforall.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the mirror picture as a JPEG on the worker thread, then opens it in
 * DisplaySavedImageActivity.
 */
class MirrorSaveTask extends BackgroundTask<Bitmap, Void, Boolean> {
    final MirrorEffectActivity activity;
    final File file;

    MirrorSaveTask(MirrorEffectActivity ac, File file) {
        this.activity = ac;
        this.file = file;
    }

    @Override
    protected Boolean doInBackground(Bitmap... params) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                params[0].compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (!saved) {
            Toast.makeText(activity, activity.getString(R.string.txt_save_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, DisplaySavedImageActivity.class);
        intent.putExtra("image_path", file.getAbsolutePath());
        activity.startActivity(intent);
    }
}
