package com.solrodor.photocollage.ui;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.photocollage.adapter.OptionAdapter;
import com.solrodor.photocollage.gallery.BitmapProcessor;
import com.solrodor.photocollage.gallery.FontFragment;
import com.solrodor.photocollage.text.TextData;
import com.solrodor.photocollage.text.TextEditorView;
import com.solrodor.photocollage.utils.Adjustments;
import com.solrodor.photocollage.utils.CollagePiece;
import com.solrodor.photocollage.utils.ImageSizeUtils;
import com.solrodor.photocollage.utils.PageSelector;
import com.solrodor.photocollage.utils.RotationGestureDetector;
import com.zinn.collageforall.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The collage editor. Started by the gallery pick with "photo_id_list" (MediaStore ids),
 * "photo_orientation_list", "is_scrap_book", "is_shape" and "collage_position", or by the camera
 * with "selected_image_path" (a collage of one).
 */
public class MyCollageActivity extends BaseAdActivity {

    /** Background colours of the Background tab, in the order of R.array.col_backgrounds. */
    static final int[] BACKGROUNDS = {Color.WHITE, Color.BLACK, 0xFFF8BBD0, 0xFF81D4FA, 0xFFFFF59D,
            0xFFA5D6A7};
    /** Width / height of the pages of the Page tab (R.array.col_pages); 0 fills the view. */
    static final float[] PAGE_RATIOS = {0f, 1f, 4f / 5f, 16f / 9f};

    CollageView collageView;
    ArrayList<TextData> textDataList = new ArrayList<>();
    /** Set once the text editor has handed its texts back (or was cancelled). */
    boolean loadFinished = false;
    RelativeLayout mainLayout;
    TextEditorView textEditor;
    Fragment loadingFragment;
    /** Options of the tabs 1.. : layouts, effects, backgrounds, pages. */
    List<OptionAdapter> adapters = new ArrayList<>();
    View pageContainer;
    FontFragment fontFragment;
    FontFragment.FontSelectListener fontSelectListener = new FontSelectedListener(this);
    /** The layout chosen before the pick. */
    int collagePos;
    /** The layout on show. */
    int selectedItem;
    /** The layouts for this many pictures. */
    List<RectF[]> layoutOptions;

    Uri[] sources;
    int[] orientations;
    int maxSize;
    VerticalSeekbar sizeBar;
    HorizontalScrollView tabScroll;
    LinearLayout tabs;
    CollageTabSelectListener tabListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_collage);
        mainLayout = findViewById(R.id.collage_main_layout);

        Intent intent = getIntent();
        long[] ids = intent.getLongArrayExtra("photo_id_list");
        if (ids != null) {
            sources = new Uri[ids.length];
            for (int i = 0; i < ids.length; i++)
                sources[i] = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ids[i]);
            orientations = intent.getIntArrayExtra("photo_orientation_list");
        } else {
            String path = intent.getStringExtra("selected_image_path");
            sources = new Uri[]{Uri.fromFile(new File(path))};
            orientations = new int[]{exifDegrees(path)};
        }
        collagePos = intent.getIntExtra("collage_position", 0);
        selectedItem = collagePos;
        layoutOptions = CollageLayouts.layouts(sources.length);
        maxSize = ImageSizeUtils.calculateMaxSize(this, sources.length, 1500f);

        collageView = new CollageView(this);
        ((FrameLayout) findViewById(R.id.collage_view_container)).addView(collageView);
        // After a turn of the screen the fragment manager brings the loading screen back itself.
        loadingFragment = getSupportFragmentManager().findFragmentByTag("loading");
        if (loadingFragment == null) {
            loadingFragment = new CollageLoadingFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.collage_loading_container, loadingFragment, "loading").commitNow();
        }

        CollageSeekBarListener seekBarListener = new CollageSeekBarListener(this);
        for (int id : new int[]{R.id.seekbar_round, R.id.seekbar_padding, R.id.seekbar_size,
                R.id.seekbar_collage_blur})
            ((SeekBar) findViewById(id)).setOnSeekBarChangeListener(seekBarListener);
        sizeBar = findViewById(R.id.seekbar_size);

        pageContainer = findViewById(R.id.collage_page_container);
        RecyclerView optionList = findViewById(R.id.collage_option_list);
        optionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        String[] layoutLabels = new String[layoutOptions.size()];
        Bitmap[] layoutIcons = new Bitmap[layoutOptions.size()];
        int iconSize = getResources().getDimensionPixelSize(R.dimen.col_icon_size);
        for (int i = 0; i < layoutLabels.length; i++) {
            layoutLabels[i] = "" + (i + 1);
            layoutIcons[i] = CollageLayouts.thumbnail(layoutOptions.get(i), iconSize, iconSize, false);
        }
        adapters.add(new OptionAdapter(this, layoutLabels, layoutIcons, new PagerIndexListener(this)));
        adapters.add(new OptionAdapter(this, getResources().getStringArray(R.array.col_effects), null,
                new FirstOptionListener(this)));
        adapters.add(new OptionAdapter(this, getResources().getStringArray(R.array.col_backgrounds), null,
                new SecondOptionListener(this)));
        adapters.add(new OptionAdapter(this, getResources().getStringArray(R.array.col_pages), null,
                new CollagePageListener(this)));
        tabListener = new CollageTabSelectListener(this, optionList);
        tabScroll = findViewById(R.id.collage_tab_scroll);
        tabs = findViewById(R.id.collage_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++)
            tabs.getChildAt(i).setOnClickListener(new CollageTabClickListener(this, i));

        CollageClickListener clickListener = new CollageClickListener(this);
        findViewById(R.id.collage_back).setOnClickListener(clickListener);
        findViewById(R.id.collage_add_text).setOnClickListener(clickListener);
        findViewById(R.id.collage_save).setOnClickListener(clickListener);

        collageView.reloadCollage(intent.getBooleanExtra("is_scrap_book", false)
                ? CollageLayouts.SCRAP : CollageLayouts.GRID, selectedItem, layoutOptions);
        // A fixed-ratio pick starts on the square page.
        if (intent.getBooleanExtra("is_shape", false))
            collageView.setPage(1);
    }

    /** The turn a camera file asks for in its EXIF data, in degrees. */
    static int exifDegrees(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            return o == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onDestroy() {
        if (collageView.processor != null)
            collageView.processor.stop();
        super.onDestroy();
    }

    /** Back asks before leaving. */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.col_exit_question)
                .setPositiveButton(R.string.col_yes, new ExitToMainListener(this))
                .setNegativeButton(R.string.col_no, new DismissDialogListener(this))
                .show();
    }

    /**
     * Shows or hides the loading screen. Once loading ends with a picture missing, offers to try
     * again.
     */
    void setLoading(boolean loading) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (loading)
            ft.show(loadingFragment);
        else
            ft.hide(loadingFragment);
        ft.commitAllowingStateLoss();
        if (!loading && Arrays.asList(collageView.pictures).contains(null)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.col_load_failed)
                    .setPositiveButton(R.string.col_retry, new RetryCollageListener(this))
                    .setNegativeButton(R.string.col_cancel, new NoOpDialogListener(this))
                    .show();
        }
    }

    void createTextEditor() {
        textEditor = new TextEditorView(this, new CollageLoadListener(this));
        mainLayout.addView(textEditor, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The "add text" control: opens the font choice for a new text; the editor shows the texts meanwhile. */
    void addText() {
        loadFinished = false;
        collageView.invalidate();
        new FontFragmentListener(this).onFontSelected(new TextData());
    }

    /** Tab index: its options (or, for tab 0, no effect); the strip scrolls toward that tab. */
    void selectTab(int index) {
        tabListener.onIndexChanged(index);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setBackgroundColor(getResources().getColor(
                    i == index ? R.color.col_option_selected : R.color.col_option_normal));
            tab.setTextColor(getResources().getColor(
                    i == index ? R.color.col_option_selected_text : R.color.col_option_text));
        }
        if (index < tabs.getChildCount() / 2)
            tabScroll.post(new ScrollToStartRunnable(this, tabScroll));
        else
            tabScroll.post(new ScrollToEndRunnable(this, tabScroll));
    }

    /** Writes the page into the album folder, then shows it. */
    void saveCollage() {
        new SaveImageTask(this, collageView.renderPage()).execute();
    }

    /**
     * Draws the pictures of the selected collage in its layout, with the corner radius, gaps,
     * effect, background, page, and each piece's turn and size, then the texts.
     */
    public class CollageView extends View {

        final Context viewContext;
        int tabIndex = 0;
        /** CollageLayouts.GRID or SCRAP. */
        int layout = CollageLayouts.GRID;
        final ArrayList<PageSelector> collages = new ArrayList<>();
        int selectedCollage = 0;
        /** -1: no piece selected. */
        int selectedPiece = -1;
        CollagePiece activePiece;
        /** Gesture angle already applied to the piece. */
        float lastAngle = 0;
        boolean snapped = false;

        /** The selected piece's size (transform.scale), or a spare one when none is selected. */
        Matrix currentTransform;
        final Matrix spareTransform = new Matrix();
        final Matrix targetTransform = new Matrix();
        int frame = 0;
        int frameCount = 10;
        int frameDuration = 16;
        int frameDelay = 16;
        long lastFrameTime;
        boolean animating = false;
        float animFrom;
        float animTo;
        final Rect dirtyRect = new Rect();

        final Bitmap[] pictures;
        Bitmap background;
        Adjustments adjustments = new Adjustments();
        BitmapProcessor processor;
        List<RectF[]> shapes;
        int radius = 0;
        int page = 0;
        int effect = -1;
        int backgroundColor = Color.WHITE;

        final RectF pageRect = new RectF();
        final RectF cell = new RectF();
        final Path clip = new Path();
        final Paint picturePaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        final Paint backgroundPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint highlightPaint = new Paint();
        final RotationGestureDetector rotationDetector;

        CollageView(Context context) {
            super(context);
            viewContext = context;
            pictures = new Bitmap[sources.length];
            currentTransform = spareTransform;
            framePaint.setColor(Color.WHITE);
            highlightPaint.setStyle(Paint.Style.STROKE);
            highlightPaint.setStrokeWidth(4);
            highlightPaint.setColor(getResources().getColor(R.color.col_highlight));
            rotationDetector = new RotationGestureDetector(new RotationSnapListener(this, MyCollageActivity.this));
        }

        /** Builds one collage per layout in options, shows layout item and decodes the pictures again. */
        void reloadCollage(int layout, int item, List<RectF[]> options) {
            this.layout = layout;
            shapes = options;
            collages.clear();
            for (RectF[] rects : options) {
                CollagePiece[] pieces = new CollagePiece[rects.length];
                for (int i = 0; i < pieces.length; i++)
                    pieces[i] = new CollagePiece(i, orientations[i]);
                collages.add(new PageSelector(pieces));
            }
            // A position left over from a pick of another count falls back to the first layout.
            selectedCollage = item < options.size() ? item : 0;
            selectPiece(-1);
            layoutPieces();
            setBlur(adjustments.blurRadius, true);
        }

        /** The layout of the Layout tab. */
        void setPosition(int position) {
            selectedCollage = position;
            selectedItem = position;
            selectPiece(selectedPiece);
            invalidate();
        }

        /** The Effect tab. */
        void setFirstOption(int index) {
            setEffect(index);
        }

        /** The Background tab. */
        void setSecondOption(int index) {
            backgroundColor = BACKGROUNDS[index];
            invalidate();
        }

        /** The Page tab: the page's shape. */
        void setPage(int page) {
            this.page = page;
            layoutPieces();
            invalidate();
        }

        /** -1 none, 0 grey, 1 sepia, 2 invert, 3 warm, 4 cool. */
        void setEffect(int effect) {
            this.effect = effect;
            ColorMatrix cm = new ColorMatrix();
            if (effect == 0 || effect == 1)
                cm.setSaturation(0);
            if (effect == 1)
                cm.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, 0, 0, 0.9f, 0, 0, 0, 0, 0, 0.7f, 0, 0, 0, 0, 0, 1, 0}));
            if (effect == 2)
                cm.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
            if (effect == 3)
                cm.setScale(1.2f, 1f, 0.75f, 1f);
            if (effect == 4)
                cm.setScale(0.75f, 1f, 1.2f, 1f);
            picturePaint.setColorFilter(effect < 0 ? null : new ColorMatrixColorFilter(cm));
            invalidate();
        }

        /** The blurred background made by BitmapProcessor. */
        void setBitmap(Bitmap bmp) {
            background = bmp;
        }

        void setAdjustments(Adjustments adjustments) {
            this.adjustments = adjustments;
        }

        void setRadius(int radius) {
            this.radius = radius;
            invalidate();
        }

        void setCollagePadding(int collage, int padding) {
            collages.get(collage).padding = padding;
            layoutPieces();
            invalidate();
        }

        /**
         * The background is blurred by radius (0 shows the plain background colour); it is made
         * again off the UI thread, after decoding every picture again when reload.
         */
        void setBlur(int radius, boolean reload) {
            adjustments.blurRadius = radius;
            if (reload)
                Arrays.fill(pictures, null);
            if (processor != null)
                processor.stop();
            setLoading(true);
            processor = new BitmapProcessor(getContentResolver(), sources, pictures, maxSize,
                    new Adjustments(adjustments), new CollageResultCallback(MyCollageActivity.this));
            processor.execute();
        }

        /** Sets transform to the size of slider value: 50 is the cell's size, 100 twice it. */
        void setTransformationEditable(Matrix transform, float value) {
            float s = Math.max(value, 5) / 50f;
            transform.setScale(s, s);
            invalidate();
        }

        /** The slider value of a size transform. */
        float sizeOf(Matrix transform) {
            float[] values = new float[9];
            transform.getValues(values);
            return values[Matrix.MSCALE_X] * 50;
        }

        /** Steps the selected piece's size to slider value to over frameCount frames. */
        void animateSize(float to) {
            animFrom = sizeOf(currentTransform);
            animTo = to;
            setTransformationEditable(targetTransform, to);
            frame = 0;
            animating = true;
            lastFrameTime = System.nanoTime();
            post(new CollageAnimator(this, MyCollageActivity.this));
        }

        float valueAtFrame(int frame) {
            return animFrom + (animTo - animFrom) * Math.min(frame, frameCount) / frameCount;
        }

        /** Folds degrees into -180..180. */
        float normalizeAngle(float angle) {
            angle %= 360;
            if (angle > 180)
                angle -= 360;
            if (angle < -180)
                angle += 360;
            return angle;
        }

        void selectPiece(int index) {
            selectedPiece = index;
            currentTransform = index < 0 ? spareTransform
                    : collages.get(selectedCollage).pieces[index].transform.scale;
            sizeBar.setProgress(Math.round(sizeOf(currentTransform)));
        }

        /**
         * One finger selects the piece under it; on the piece already selected it brings its
         * size back to its cell's. Two fingers turn the selected piece (RotationSnapListener).
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            rotationDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN)
                lastAngle = 0;
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                CollagePiece[] pieces = collages.get(selectedCollage).pieces;
                int found = -1;
                for (int i = pieces.length - 1; i >= 0 && found < 0; i--)
                    if (pieces[i].bounds.contains(event.getX(), event.getY()))
                        found = i;
                if (found >= 0 && found == selectedPiece) {
                    animateSize(50);
                    sizeBar.setProgress(50);
                } else {
                    selectPiece(found);
                }
                invalidate();
            }
            return true;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            layoutPieces();
        }

        /** Sets the page inside the view and every piece's bounds from its layout and gap. */
        void layoutPieces() {
            int w = getWidth();
            int h = getHeight();
            float ratio = PAGE_RATIOS[page];
            if (ratio == 0 || h == 0)
                pageRect.set(0, 0, w, h);
            else if (w / (float) h > ratio)
                pageRect.set((w - h * ratio) / 2, 0, (w + h * ratio) / 2, h);
            else
                pageRect.set(0, (h - w / ratio) / 2, w, (h + w / ratio) / 2);
            for (int c = 0; c < collages.size(); c++) {
                PageSelector collage = collages.get(c);
                float pad = collage.padding / 2f;
                float left = pageRect.left + pad;
                float top = pageRect.top + pad;
                float pw = pageRect.width() - 2 * pad;
                float ph = pageRect.height() - 2 * pad;
                for (int i = 0; i < collage.pieces.length; i++) {
                    RectF r = shapes.get(c)[i];
                    RectF b = collage.pieces[i].bounds;
                    b.set(left + r.left * pw + pad, top + r.top * ph + pad,
                            left + r.right * pw - pad, top + r.bottom * ph - pad);
                    if (layout == CollageLayouts.SCRAP)
                        b.inset(b.width() / 10, b.height() / 10);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            drawCollage(canvas, true);
        }

        /** The page as it is saved: a bitmap of the page's size. */
        Bitmap renderPage() {
            Bitmap out = Bitmap.createBitmap(Math.round(pageRect.width()), Math.round(pageRect.height()),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            canvas.translate(-pageRect.left, -pageRect.top);
            drawCollage(canvas, false);
            return out;
        }

        void drawCollage(Canvas canvas, boolean onScreen) {
            canvas.drawColor(getResources().getColor(R.color.col_outside));
            canvas.save();
            canvas.clipRect(pageRect);
            if (adjustments.blurRadius > 0 && background != null)
                canvas.drawBitmap(background, null, pageRect, backgroundPaint);
            else
                canvas.drawColor(backgroundColor);
            CollagePiece[] pieces = collages.get(selectedCollage).pieces;
            for (CollagePiece piece : pieces)
                drawPiece(canvas, piece);
            canvas.restore();
            // Texts were placed on the text editor, which covers mainLayout.
            int[] here = new int[2];
            int[] editor = new int[2];
            getLocationInWindow(here);
            mainLayout.getLocationInWindow(editor);
            canvas.save();
            canvas.translate(editor[0] - here[0], editor[1] - here[1]);
            if (loadFinished)
                for (TextData text : textDataList)
                    text.draw(canvas);
            canvas.restore();
            if (onScreen && selectedPiece >= 0)
                canvas.drawRect(pieces[selectedPiece].bounds, highlightPaint);
        }

        /**
         * The piece's cell, scaled by its size, clipped to round corners; in it the picture turned
         * by the piece's rotation and just large enough to cover the cell.
         */
        void drawPiece(Canvas canvas, CollagePiece piece) {
            RectF b = piece.bounds;
            Bitmap bmp = pictures[piece.transform.index];
            canvas.save();
            canvas.translate(b.centerX(), b.centerY());
            canvas.concat(piece.transform.scale);
            cell.set(-b.width() / 2, -b.height() / 2, b.width() / 2, b.height() / 2);
            if (layout == CollageLayouts.SCRAP) {
                cell.inset(-6, -6);
                canvas.drawRoundRect(cell, radius, radius, framePaint);
                cell.inset(6, 6);
            }
            clip.reset();
            clip.addRoundRect(cell, radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
            if (bmp == null) {
                canvas.drawColor(Color.LTGRAY);
            } else {
                canvas.rotate(piece.rotation);
                double a = Math.toRadians(piece.rotation);
                float cos = (float) Math.abs(Math.cos(a));
                float sin = (float) Math.abs(Math.sin(a));
                float s = Math.max((b.width() * cos + b.height() * sin) / bmp.getWidth(),
                        (b.width() * sin + b.height() * cos) / bmp.getHeight());
                Matrix m = piece.transform.matrix;
                m.setTranslate(-bmp.getWidth() / 2f, -bmp.getHeight() / 2f);
                m.postScale(s, s);
                canvas.drawBitmap(bmp, m, picturePaint);
            }
            canvas.restore();
        }
    }
}
