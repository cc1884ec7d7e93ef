package com.solrodor.photocollage.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solrodor.photocollage.gallery.BitmapCallbackHolder;
import com.solrodor.photocollage.gallery.BitmapProcessor;
import com.solrodor.photocollage.gallery.FontFragment;
import com.solrodor.photocollage.progress.ProgressHolder;
import com.solrodor.photocollage.text.FontSelectionCallback;
import com.solrodor.photocollage.text.TextData;
import com.solrodor.photocollage.text.TextEditorView;
import com.zinn.collageforall.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the picked picture with one half mirrored onto the other. The mode buttons choose the
 * half that is kept, texts can be put on the picture, and Save writes it to the album.
 * Started with "selectedImagePath" and "MAX_SIZE" (the longest side the picture is decoded at).
 */
public class MirrorEffectActivity extends BaseAdActivity implements View.OnClickListener {

    /**
     * The mirrored picture that mirrorView shows; MirrorBitmapCallback sets it.
     */
    Bitmap bitmap;
    MirrorView mirrorView;
    FontFragment fontFragment;
    TextEditorView textOverlay;
    ArrayList<TextData> textDataList;
    /**
     * False while textOverlay shows the texts, so mirrorView does not draw them a second time.
     */
    boolean loaded = true;
    RelativeLayout rootLayout;
    FontFragment.FontSelectListener fontCallback;
    FontSelectionCallback textCallback;
    ProgressHolder progressHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mirror);
        rootLayout = findViewById(R.id.layout_mirror_activity);
        mirrorView = new MirrorView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ABOVE, R.id.mirror_bar);
        rootLayout.addView(mirrorView, 0, params);
        textOverlay = new TextEditorView(this, new MirrorImageListCallback(this));
        fontCallback = new MirrorFontFragmentCallback(this);
        textCallback = new MirrorTextCallback(this);
        progressHolder = new ProgressHolder((RadioGroup) findViewById(R.id.mirror_modes),
                new MirrorProgressListener(this));
        findViewById(R.id.mirror_add_text).setOnClickListener(this);
        findViewById(R.id.mirror_save).setOnClickListener(this);

        String path = getIntent().getStringExtra("selectedImagePath");
        int maxSize = getIntent().getIntExtra("MAX_SIZE", 1500);
        mirrorView.sourceImage = path == null ? null
                : BitmapProcessor.decode(getContentResolver(), Uri.fromFile(new File(path)), maxSize);
        if (mirrorView.sourceImage == null) {
            Toast.makeText(this, getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mirrorView.setProgress(BitmapCallbackHolder.LEFT);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mirror_add_text) {
            // The overlay goes under the font fragment's container, which must stay on top.
            if (textOverlay.getParent() == null)
                rootLayout.addView(textOverlay,
                        rootLayout.indexOfChild(findViewById(R.id.text_view_fragment_container)),
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            loaded = false;
            mirrorView.invalidate();
            textCallback.onFontSelected(new TextData());
        } else if (view.getId() == R.id.mirror_save) {
            saveImage();
        }
    }

    /**
     * Writes the picture as shown, texts included, into the album folder and shows it
     * (SaveImageTask).
     */
    void saveImage() {
        // Nothing to save until the first mirrored picture has arrived.
        if (bitmap == null)
            return;
        new SaveImageTask(this, mirrorView.renderPicture()).execute();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.txt_exit_title));
        builder.setMessage(getString(R.string.txt_exit_message));
        builder.setPositiveButton(getString(R.string.txt_exit), new MirrorDialogFinishListener(this));
        builder.setNegativeButton(getString(R.string.txt_stay), new MirrorDialogDismissListener(this));
        builder.show();
    }

    /**
     * Shows the mirrored picture centred and as large as fits, with the texts over it.
     */
    class MirrorView extends View {
        /**
         * The picture as decoded, before mirroring.
         */
        Bitmap sourceImage;
        final BitmapCallbackHolder bitmapHolder =
                new BitmapCallbackHolder(new MirrorBitmapCallback(MirrorEffectActivity.this));
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        MirrorView(Context context) {
            super(context);
        }

        /**
         * Picks the mirror mode (BitmapCallbackHolder.LEFT, RIGHT, TOP or BOTTOM) and has the
         * picture mirrored again.
         */
        void setProgress(int progress) {
            bitmapHolder.mirror(sourceImage, progress);
        }

        RectF pictureFrame() {
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(),
                    getHeight() / (float) bitmap.getHeight());
            float width = bitmap.getWidth() * scale;
            float height = bitmap.getHeight() * scale;
            float left = (getWidth() - width) / 2;
            float top = (getHeight() - height) / 2;
            return new RectF(left, top, left + width, top + height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null)
                return;
            canvas.drawBitmap(bitmap, null, pictureFrame(), paint);
            if (loaded && textDataList != null)
                for (TextData data : textDataList)
                    data.draw(canvas);
        }

        /**
         * The picture at its own size with the texts where they are shown on it.
         */
        Bitmap renderPicture() {
            Bitmap picture = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            if (textDataList != null) {
                RectF frame = pictureFrame();
                canvas.scale(bitmap.getWidth() / frame.width(), bitmap.getHeight() / frame.height());
                canvas.translate(-frame.left, -frame.top);
                for (TextData data : textDataList)
                    data.draw(canvas);
            }
            return picture;
        }
    }
}
