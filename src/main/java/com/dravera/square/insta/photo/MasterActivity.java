/*
 * Runs the photo editor screen: it decodes the image whose path arrives as the "imageUri" extra
 * and shows it, bordered, on a square canvas whose background can be a pattern, a solid colour or
 * a blurred copy of the same photo, with stickers, text stickers and GPU filters layered on.
 * LoadImageTask decodes a screen-fitted bitmap off the main thread, stores it as sourceBitmap and
 * a mutable workingBitmap, then starts BlurTask, so filters, borders and blur all depend on that
 * load having finished. The shared mode field routes every gallery tap and seek bar movement to
 * the right effect, and each button sets mode together with the adapter whose array the tapped
 * position indexes. Saving renders the canvas to a temp JPEG, copies it to a numbered file under
 * the app's DCIM folder, asks the media scanner to index it and opens ShareActivity with its path.
 */
package com.dravera.square.insta.photo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.media.ExifInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.dravera.square.insta.photo.filter.Filter1977;
import com.dravera.square.insta.photo.filter.FilterAmaro;
import com.dravera.square.insta.photo.filter.FilterBrannan;
import com.dravera.square.insta.photo.filter.FilterEarlybird;
import com.dravera.square.insta.photo.filter.FilterHefe;
import com.dravera.square.insta.photo.filter.FilterHudson;
import com.dravera.square.insta.photo.filter.FilterInkwell;
import com.dravera.square.insta.photo.filter.FilterLomo;
import com.dravera.square.insta.photo.filter.FilterLordKelvin;
import com.dravera.square.insta.photo.filter.FilterNashville;
import com.dravera.square.insta.photo.filter.FilterRise;
import com.dravera.square.insta.photo.filter.FilterSierra;
import com.dravera.square.insta.photo.filter.FilterSutro;
import com.dravera.square.insta.photo.filter.FilterToaster;
import com.dravera.square.insta.photo.filter.FilterValencia;
import com.dravera.square.insta.photo.filter.FilterWalden;
import com.dravera.square.insta.photo.filter.FilterXproII;
import com.dravera.square.insta.photo.sticker.DrawableSticker;
import com.dravera.square.insta.photo.sticker.StickerItem;
import com.dravera.square.insta.photo.sticker.StickerView;
import com.dravera.square.insta.photo.text.ColorAdapter;
import com.dravera.square.insta.photo.text.TextActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * One listener object serves every button and the single seek bar, so onClick and
 * onProgressChanged both branch on view ids or on mode rather than using per-view listeners.
 */
public class MasterActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Holds the JPEG produced by saveImage before it is copied to its final numbered name;
     * onDestroy deletes it.
     */
    private File tempFile;
    /**
     * Last raw seek bar value, kept so onStopTrackingTouch can turn it into a blur radius after
     * the finger lifts.
     */
    private int progress;
    // 1 pattern, 2 sticker, 3 text sticker, 5 border colour, 6 background colour, 7 blur, 8 filter
    private int mode;
    /**
     * Set to true by the save button just before saveImage runs, which lets saveImage open the
     * share screen.
     */
    private boolean saved = false;
    private RadioButton stickerRadio;
    private RadioButton patternRadio;
    /**
     * mainLayout is the square canvas whose background shows the pattern, colour or blur and which
     * is captured when saving; newLayout receives the padding set from the seek bar in pattern and
     * colour modes.
     */
    private RelativeLayout mainLayout, newLayout;
    /**
     * Always shows workingBitmap after ImageBorder has added the current border width and colour.
     */
    private ImageView mainImage;
    /**
     * sourceBitmap is the unfiltered decode that every filter starts from, workingBitmap is the
     * current filtered copy that borders are drawn around, and blurredBitmap is the last output of
     * BlurTask.
     */
    private Bitmap sourceBitmap, blurredBitmap, workingBitmap;
    private int screenWidth, screenHeight;
    /**
     * One GPUImage instance is reused for every filter tap; its image is deleted after each
     * render.
     */
    private GPUImage gpuImage;
    /**
     * Supplies the ordered filter list whose index matches the filter gallery's thumbnail
     * positions.
     */
    private FilterProvider filterProvider;
    private String imagePath;
    private StartAppAd startAppAd;
    private StickerView stickerView;
    private RecyclerView backgroundGallery, filterGallery, stickerGallery;
    /**
     * Border thickness in pixels handed to ImageBorder; the seek bar in border mode sets it to
     * progress / 10.
     */
    private int borderWidth = 10;
    /**
     * Starts as black to match the black border drawn when the image first loads; colour taps in
     * border mode replace it so later filter or width changes keep the chosen colour.
     */
    private int borderColor = Color.BLACK;

    /**
     * Pattern drawables offered in pattern mode; the tapped gallery position indexes this array
     * directly because BackgroundAdapter is built from the same array.
     */
    private static int[] patternBackgrounds = new int[]{
            R.drawable.pattern_bg_1,
            R.drawable.pattern_bg_2,
            R.drawable.pattern_bg_3,
            R.drawable.pattern_bg_4,
            R.drawable.pattern_bg_5,
            R.drawable.pattern_bg_6,
            R.drawable.pattern_bg_7,
            R.drawable.pattern_bg_8,
            R.drawable.pattern_bg_9,
            R.drawable.pattern_bg_10,
            R.drawable.pattern_bg_11,
            R.drawable.pattern_bg_12,
            R.drawable.pattern_bg_13,
            R.drawable.pattern_bg_14,
            R.drawable.pattern_bg_15,
            R.drawable.pattern_bg_16,
            R.drawable.pattern_bg_17,
            R.drawable.pattern_bg_18,
            R.drawable.pattern_bg_19,
            R.drawable.pattern_bg_20,
            R.drawable.pattern_bg_21,
            R.drawable.pattern_bg_22,
            R.drawable.pattern_bg_23,
            R.drawable.pattern_bg_24,
            R.drawable.pattern_bg_25,
            R.drawable.pattern_bg_26,
            R.drawable.pattern_bg_27,
            R.drawable.pattern_bg_28
    };

    /**
     * Ordinary stickers; the sticker gallery shows them in mode 2 and a tap at position p adds
     * stickerIds[p].
     */
    private static int[] stickerIds = {
            R.mipmap.sticker_1,
            R.mipmap.sticker_2,
            R.mipmap.sticker_3,
            R.mipmap.sticker_4,
            R.mipmap.sticker_5,
            R.mipmap.sticker_6,
            R.mipmap.sticker_7,
            R.mipmap.sticker_8,
            R.mipmap.sticker_9,
            R.mipmap.sticker_10,
            R.mipmap.sticker_11,
            R.mipmap.sticker_12,
            R.mipmap.sticker_13,
            R.mipmap.sticker_14,
            R.mipmap.sticker_15,
            R.mipmap.sticker_16,
            R.mipmap.sticker_17,
            R.mipmap.sticker_18,
            R.mipmap.sticker_19,
            R.mipmap.sticker_20,
            R.mipmap.sticker_21,
            R.mipmap.sticker_22,
            R.mipmap.sticker_23,
            R.mipmap.sticker_24,
            R.mipmap.sticker_25,
            R.mipmap.sticker_26,
            R.mipmap.sticker_27,
            R.mipmap.sticker_28,
            R.mipmap.sticker_29,
            R.mipmap.sticker_30
    };

    /**
     * Text-style stickers used when the sticker panel is switched to mode 3, indexed by gallery
     * position the same way as stickerIds.
     */
    private static int[] textStickerIds = {
            R.mipmap.text_sticker_1,
            R.mipmap.text_sticker_2,
            R.mipmap.text_sticker_3,
            R.mipmap.text_sticker_4,
            R.mipmap.text_sticker_5,
            R.mipmap.text_sticker_6,
            R.mipmap.text_sticker_7,
            R.mipmap.text_sticker_8,
            R.mipmap.text_sticker_9,
            R.mipmap.text_sticker_10,
            R.mipmap.text_sticker_11,
            R.mipmap.text_sticker_12,
            R.mipmap.text_sticker_13,
            R.mipmap.text_sticker_14,
            R.mipmap.text_sticker_15,
            R.mipmap.text_sticker_16,
            R.mipmap.text_sticker_17,
            R.mipmap.text_sticker_18,
            R.mipmap.text_sticker_19,
            R.mipmap.text_sticker_20,
            R.mipmap.text_sticker_21
    };

    /**
     * Filter thumbnails in the same order as FilterProvider.filterTypes; both hold 23 entries, so
     * thumbnail p applies filterTypes.get(p) and the two must be edited together.
     */
    private static int[] filterThumbs = new int[] {
            R.mipmap.filter1,
            R.mipmap.filter2,
            R.mipmap.filter3,
            R.mipmap.filter4,
            R.mipmap.filter5,
            R.mipmap.filter6,
            R.mipmap.filter7,
            R.mipmap.filter8,
            R.mipmap.filter9,
            R.mipmap.filter10,
            R.mipmap.filter11,
            R.mipmap.filter12,
            R.mipmap.filter13,
            R.mipmap.filter14,
            R.mipmap.filter15,
            R.mipmap.filter16,
            R.mipmap.filter17,
            R.mipmap.filter18,
            R.mipmap.filter19,
            R.mipmap.filter20,
            R.mipmap.filter21,
            R.mipmap.filter22,
            R.mipmap.filter23
    };

    /**
     * Hex colours parsed with Color.parseColor at tap time, shared by border colour mode and
     * background colour mode through ColorAdapter; selection goes by position, so the repeated
     * entry is simply offered twice.
     */
    private static String[] colorPalette = {
            "#000000",
            "#ffffff",
            "#1f1a17",
            "#5f2f5b",
            "#8e0855",
            "#894719",
            "#464c1c",
            "#4f5baa",
            "#005f57",
            "#7658c2",
            "#f6b118",
            "#669342",
            "#00888d",
            "#f46bb6",
            "#e1583a",
            "#00607e",
            "#6f6d6e",
            "#c31f3f",
            "#ef7f0b",
            "#aab80b",
            "#00607e",
            "#004777",
            "#260e03",
            "#ff5f15",
            "#7e553a",
            "#b9b299",
            "#363a74",
            "#762123",
            "#ff2b57",
            "#00264c",
            "#0e6cb7",
            "#80a3b7",
            "#00483a",
            "#008d99",
            "#72afb6",
            "#619081",
            "#00af9f",
            "#5c8726",
            "#916d00",
            "#ffc423",
            "#9a5107",
            "#f78528",
            "#e9a712",
            "#5a2048",
            "#ce4553",
            "#e60a0a"
    };

    /**
     * Radius handed to BitmapBlur; 45 is used for the first blur after loading, and later values
     * come from progress / 10 when the seek bar is released.
     */
    private int blurRadius = 45;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);

        // Screen size must be known before any decode, because decodeFitted and decodeCropped size
        // their output from screenWidth.
        readScreenSize();
        prepareTempFile();

        startAppAd = new StartAppAd(this);
        gpuImage = new GPUImage(this);
        filterProvider = new FilterProvider();

        SeekBar seekBar = findViewById(R.id.bgSeekBar);
        seekBar.setOnSeekBarChangeListener(this);

        mainLayout = findViewById(R.id.mLayout);
        newLayout = findViewById(R.id.newLayout);

        findViewById(R.id.bgColorBtn).setOnClickListener(this);
        patternRadio = findViewById(R.id.bgPattern);
        patternRadio.setOnClickListener(this);
        findViewById(R.id.blurBtn).setOnClickListener(this);
        findViewById(R.id.saveBtn).setOnClickListener(this);
        findViewById(R.id.stickerBtn).setOnClickListener(this);
        findViewById(R.id.filterBtn).setOnClickListener(this);
        findViewById(R.id.textBtn).setOnClickListener(this);
        findViewById(R.id.backgroundBtn).setOnClickListener(this);
        findViewById(R.id.borderColorBtn).setOnClickListener(this);
        stickerRadio = findViewById(R.id.btn_normal_sticker);
        stickerRadio.setOnClickListener(this);
        findViewById(R.id.btn_text_sticker).setOnClickListener(this);

        mainImage = findViewById(R.id.mainImage);

        // The extra carries a file path, not a content URI, since it is passed straight to
        // BitmapFactory.decodeFile and ExifInterface.
        imagePath = getIntent().getStringExtra("imageUri");

        // Decoding runs asynchronously, so the views set up below can be touched before
        // sourceBitmap and workingBitmap exist.
        new LoadImageTask(this).execute();

        backgroundGallery = findViewById(R.id.bgGallery);
        backgroundGallery.setAdapter(new BackgroundAdapter(this, patternBackgrounds));
        // Starts in pattern mode to match the pattern adapter set on the line above, so the first
        // taps in the background gallery pick patterns.
        mode = 1;

        // Each gallery gets its own GridLayoutManager because a layout manager can belong to only
        // one RecyclerView.
        GridLayoutManager bgLayoutManager = new GridLayoutManager(MasterActivity.this, getSpanCount(MasterActivity.this));
        backgroundGallery.setLayoutManager(bgLayoutManager);
        backgroundGallery.addOnItemTouchListener(new RecyclerItemClickListener(MasterActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The background gallery is shared by modes 1, 5 and 6; the adapter set by onClick
                // decides which array position refers to, and any other mode ignores the tap.
                switch (mode) {
                    case 1:
                        mainLayout.setBackgroundResource(patternBackgrounds[position]);
                        break;
                    case 5:
                        // Storing the colour lets later filter taps and border width changes
                        // redraw with it instead of reverting to black.
                        borderColor = Color.parseColor(colorPalette[position]);
                        // The border is redrawn around workingBitmap, so the current filter stays
                        // visible.
                        mainImage.setImageBitmap(ImageBorder.addBorder(workingBitmap, borderWidth, Color.parseColor(colorPalette[position])));
                        break;
                    case 6:
                        mainLayout.setBackgroundColor(Color.parseColor(colorPalette[position]));
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        stickerGallery = findViewById(R.id.stickerGallery);

        GridLayoutManager stickerLayoutManager = new GridLayoutManager(MasterActivity.this, getSpanCount(MasterActivity.this));
        stickerGallery.setLayoutManager(stickerLayoutManager);
        stickerGallery.addOnItemTouchListener(new RecyclerItemClickListener(MasterActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Drawable drawable;
                switch (mode) {
                    case 2:
                        // Every tap creates a fresh DrawableSticker, so tapping the same item
                        // twice places two independent stickers.
                        drawable = ContextCompat.getDrawable(getBaseContext(), stickerIds[position]);
                        stickerView.addSticker(new DrawableSticker(drawable));
                        break;
                    case 3:
                        drawable = ContextCompat.getDrawable(getBaseContext(), textStickerIds[position]);
                        stickerView.addSticker(new DrawableSticker(drawable));
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        filterGallery = findViewById(R.id.filterGallery);

        GridLayoutManager filterLayoutManager = new GridLayoutManager(MasterActivity.this, getSpanCount(MasterActivity.this));
        filterGallery.setLayoutManager(filterLayoutManager);
        filterGallery.addOnItemTouchListener(new RecyclerItemClickListener(MasterActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position maps through filterTypes, which shares its order with filterThumbs.
                gpuImage.setFilter(filterProvider.createFilter(filterProvider.filterTypes.get(position)));
                // Filters always start from the unfiltered sourceBitmap, so choosing a new filter
                // replaces the previous one instead of stacking on top of it.
                workingBitmap = gpuImage.getBitmapWithFilterApplied(sourceBitmap);

                // The border is re-added with the current width and colour, because the filtered
                // bitmap comes back without one.
                mainImage.setImageBitmap(ImageBorder.addBorder(workingBitmap, borderWidth, borderColor));
                // Releases the image GPUImage holds once the filtered bitmap has been read; the
                // next tap supplies sourceBitmap again.
                gpuImage.deleteImage();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        stickerView = findViewById(R.id.sticker_view);
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(StickerItem sticker) {

            }

            @Override
            public void onStickerClicked(StickerItem sticker) {

            }

            @Override
            public void onStickerDeleted(StickerItem sticker) {

            }

            @Override
            public void onStickerDragFinished(StickerItem sticker) {

            }

            @Override
            public void onStickerFlipped(StickerItem sticker) {

            }
        });

    }

    /**
     * Counts how many 60 dp columns fit across the screen; for example 1080 px at density 3 gives
     * 1080 / 3 / 60 = 6 columns, and the cast drops any fraction.
     */
    private static int getSpanCount(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float spanCount = displayMetrics.widthPixels / displayMetrics.density / 60;
        return (int) spanCount;
    }

    /**
     * Reads the default display's pixel size into screenWidth and screenHeight; screenWidth later
     * sets both sides of the square canvas.
     */
    private void readScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        try {
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the temp JPEG location: a temp folder named after the app on external storage when it
     * is mounted, otherwise the app's private files directory, and creates an empty file there if
     * none exists yet.
     */
    private void prepareTempFile() {
        String rootPath = Environment.getExternalStorageDirectory().toString();
        File tempDirectory = new File(rootPath + "/" + getString(R.string.app_name) + "/temp");
        tempDirectory.mkdirs();
        // The folder is created before this check, but the temp file only goes there when external
        // storage reports MEDIA_MOUNTED.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempFile = new File(rootPath + "/" + getString(R.string.app_name) + "/temp/", "img_temp.jpg");
        } else {
            tempFile = new File(getFilesDir(), "img_temp.jpg");
        }
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // Every change is recorded even in blur mode, where nothing else happens until the finger
        // lifts.
        progress = progressValue;
        switch (mode) {
            case 1:
                // Padding is one tenth of the progress on every side; for example progress 250
                // pads newLayout by 25 px all round.
                newLayout.setPadding(
                        (int) (progressValue / 10f),
                        (int) (progressValue / 10f),
                        (int) (progressValue / 10f),
                        (int) (progressValue / 10f)
                );
                break;
            case 5:
                // Progress 100 gives a 10 px border, the same as the default width.
                borderWidth = (int) (progressValue / 10f);
                mainImage.setImageBitmap(ImageBorder.addBorder(workingBitmap, borderWidth, borderColor));
                break;
            case 6:
                newLayout.setPadding(
                        (int) (progressValue / 10f),
                        (int) (progressValue / 10f),
                        (int) (progressValue / 10f),
                        (int) (progressValue / 10f)
                );
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 7:
                // The blur task runs only when the finger lifts, not on every change. Decoding and
                // blurring are expensive. BlurTask blurs with the radius computed here.
                blurRadius = (int) (progress / 10f);
                new BlurTask(this).execute();
                break;
        }
    }

    /**
     * Hides all four option panels so each button can then show only the panels it needs.
     */
    private void hideOptionLayouts() {
        findViewById(R.id.bgOptionLayout).setVisibility(View.GONE);
        findViewById(R.id.filterGalleryLayout).setVisibility(View.GONE);
        findViewById(R.id.stickerLayout).setVisibility(View.GONE);
        findViewById(R.id.bgGalleryLayout).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Backgrounds, pattern tab and pattern radio all land in mode 1 with the pattern
            // adapter, keeping the radio state in step with what the gallery shows.
            case R.id.backgroundBtn:
                hideOptionLayouts();
                patternRadio.setChecked(true);
                findViewById(R.id.bgOptionLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.bgGalleryLayout).setVisibility(View.VISIBLE);
                mode = 1;
                backgroundGallery.setAdapter(new BackgroundAdapter(this, patternBackgrounds));
                break;
            case R.id.filterBtn:
                hideOptionLayouts();
                mode = 8;
                findViewById(R.id.filterGalleryLayout).setVisibility(View.VISIBLE);
                // StickerAdapter is reused here only to display the filter thumbnail images; taps
                // are still resolved through filterTypes.
                filterGallery.setAdapter(new StickerAdapter(this, filterThumbs));
                break;
            case R.id.bgColorBtn:
                hideOptionLayouts();
                findViewById(R.id.bgOptionLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.bgGalleryLayout).setVisibility(View.VISIBLE);
                mode = 6;
                backgroundGallery.setAdapter(new ColorAdapter(this, colorPalette));
                break;
            case R.id.bgPattern:
                hideOptionLayouts();
                findViewById(R.id.bgOptionLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.bgGalleryLayout).setVisibility(View.VISIBLE);
                mode = 1;
                backgroundGallery.setAdapter(new BackgroundAdapter(this, patternBackgrounds));
                break;
            case R.id.btn_normal_sticker:
                // The two sticker radio buttons leave the panels as they are and only swap the
                // sticker gallery's contents and mode.
                mode = 2;
                stickerGallery.setAdapter(new StickerAdapter(this, stickerIds));
                break;
            case R.id.btn_text_sticker:
                mode = 3;
                stickerGallery.setAdapter(new StickerAdapter(this, textStickerIds));
                break;
            // Blur mode shows the option panel but hides the gallery, leaving the seek bar change
            // to drive the radius.
            case R.id.blurBtn:
                hideOptionLayouts();
                findViewById(R.id.bgOptionLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.bgGalleryLayout).setVisibility(View.GONE);
                mode = 7;
                // Reuses the most recent blurredBitmap rather than starting a new blur; a new one
                // runs only when the seek bar is released.
                mainLayout.setBackgroundDrawable(new BitmapDrawable(blurredBitmap));
                break;
            case R.id.saveBtn:
                // The flag must be set before saveImage, which reads it to decide whether to open
                // ShareActivity.
                saved = true;
                saveImage();
                StartAppAd.showAd(this);
                break;
            case R.id.textBtn:
                hideOptionLayouts();
                // Request code 9 is the one onActivityResult checks to load the text image as a
                // sticker.
                startActivityForResult(new Intent(this, TextActivity.class), 9);
                break;
            case R.id.borderColorBtn:
                hideOptionLayouts();
                // Border colour mode shows only the colour gallery, not the option panel.
                mode = 5;
                findViewById(R.id.bgGalleryLayout).setVisibility(View.VISIBLE);
                backgroundGallery.setAdapter(new ColorAdapter(this, colorPalette));
                break;
            case R.id.stickerBtn:
                hideOptionLayouts();
                mode = 2;
                stickerRadio.setChecked(true);
                findViewById(R.id.stickerLayout).setVisibility(View.VISIBLE);
                stickerGallery.setAdapter(new StickerAdapter(this, stickerIds));
                break;
        }
    }

    /**
     * Decodes the main image so that neither side exceeds about 900 px before scaling it to fit a
     * screenWidth square, then applies the EXIF orientation.
     */
    private Bitmap decodeFitted(String imagePath) {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the dimensions are read, so the size can be checked without
        // allocating pixels.
        BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);

        int imageWidth = bmpFactoryOptions.outWidth;
        int imageHeight = bmpFactoryOptions.outHeight;

        int desiredLength = 900;
        int sampleSize = 1;
        // Halves until both sides are at most 900, keeping the sample size a power of two; for
        // example 4000x3000 goes 2000x1500, 1000x750, 500x375, giving inSampleSize 8.
        while (imageWidth > desiredLength || imageHeight > desiredLength) {
            imageWidth /= 2;
            imageHeight /= 2;
            sampleSize *= 2;
        }

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;

        Bitmap bmp = BitmapFactory.decodeFile(imagePath, decodeOptions);

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int exifRotation = 0;
        // A tag value of 0 or any value outside 1 to 8 leaves the bitmap unrotated in
        // applyOrientation.
        if (exif != null)
            exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

        // Scaling happens before rotation, so the EXIF turn is applied to the already-reduced
        // bitmap.
        bmp = BitmapScaler.scaleBitmap(bmp, screenWidth, screenWidth, BitmapScaler.ScaleMode.FIT);

        return applyOrientation(bmp, exifRotation);
    }

    /**
     * Decodes a smaller copy, at most about 700 px per side, and crops it to a square that serves
     * as the source for the background blur.
     */
    private Bitmap decodeCropped(String imagePath) {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();

        bmpFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);

        int imageWidth = bmpFactoryOptions.outWidth;
        int imageHeight = bmpFactoryOptions.outHeight;
        // The 700 px threshold works like decodeFitted; 4000x3000 also ends at inSampleSize 8
        // because 1000x750 is still above 700.
        int desiredLength = 700;

        int sampleSize = 1;
        while (imageWidth > desiredLength || imageHeight > desiredLength) {
            imageWidth /= 2;
            imageHeight /= 2;
            sampleSize *= 2;
        }

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;

        Bitmap bmp = BitmapFactory.decodeFile(imagePath, decodeOptions);

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int exifRotation = 0;
        if (exif != null)
            exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

        // The crop square is the screen width minus 120 dp; for example 1080 px at density 3 gives
        // 1080 - 360 = 720 px per side.
        int px = (int) (screenWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics()));

        bmp = BitmapScaler.scaleBitmap(bmp, px, px, BitmapScaler.ScaleMode.CROP);

        return applyOrientation(bmp, exifRotation);
    }

    /**
     * Maps the standard EXIF orientation values 1 to 8 onto a matrix: 3, 6 and 8 rotate by 180, 90
     * and -90 degrees, 2 mirrors horizontally, and 4, 5 and 7 rotate and then mirror.
     */
    public static Bitmap applyOrientation(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            // Value 1 and any unknown value return the input itself, without copying or recycling
            // it.
            case 1:
                return bitmap;
            case 2:
                matrix.setScale(-1, 1);
                break;
            case 3:
                matrix.setRotate(180);
                break;
            case 4:
                matrix.setRotate(180);
                // postScale applies the mirror after the rotation, so the order of setRotate and
                // postScale matters for values 4, 5 and 7.
                matrix.postScale(-1, 1);
                break;
            case 5:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case 6:
                matrix.setRotate(90);
                break;
            case 7:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case 8:
                matrix.setRotate(-90);
                break;
            default:
                return bitmap;
        }

        try {
            // Passing true filters the pixels while the matrix is applied, and the new bitmap is
            // sized by the transformed bounds, so 90 degree turns swap width and height.
            Bitmap oriented = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The input is recycled once the oriented copy exists, so callers must use only the
            // returned bitmap; on OutOfMemoryError the input is left as it is and null is
            // returned.
            bitmap.recycle();
            return oriented;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves what the canvas currently shows: it renders mainLayout to the temp JPEG, copies that
     * to a numbered file, has it indexed, then hands the path to ShareActivity.
     */
    protected void saveImage() {
        // The drawing cache must be enabled before getDrawingCache, and it is switched off again
        // on both the failure and the success paths after the copy.
        mainLayout.setDrawingCacheEnabled(true);
        Bitmap layoutBitmap = mainLayout.getDrawingCache(true);

        try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
            // Quality 90 is applied to the rendered layout, so the background, border and image as
            // laid out on screen go into one JPEG.
            layoutBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A running count in the default shared preferences numbers the files; with a stored count
        // of 4 this save writes square_insta_photo_5.jpg and stores 5.
        int count = preferences.getInt("count",0);

        SharedPreferences.Editor editor = preferences.edit();
        // The counter is advanced before the copy is attempted, so a failed copy still uses up its
        // number.
        editor.putInt("count",count+1);
        editor.apply();

        String rootPath = Environment.getExternalStorageDirectory().toString();
        File saveDirectory = new File(rootPath + "/" + getString(R.string.app_name) + "/DCIM");
        saveDirectory.mkdirs();
        File finalFile;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The numbered name is used only when external storage is mounted; otherwise the file
            // goes to private storage under a fixed name with no number or extension.
            finalFile = new File(rootPath + "/" + getString(R.string.app_name) + "/DCIM/square_insta_photo_" + (count+1) + ".jpg");
        } else {
            finalFile = new File(getFilesDir(), "square_insta_photo_");
        }
        try {
            // The final file is produced by copying the temp JPEG byte for byte, not by
            // compressing the bitmap a second time.
            copyFile(tempFile, finalFile);
        } catch (IOException e) {
            e.printStackTrace();
            // On a failed copy the method stops here, so neither the media scan nor the share
            // screen runs.
            mainLayout.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Could not save to : " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            return;
        }
        mainLayout.setDrawingCacheEnabled(false);
        Toast.makeText(this, "Save to : " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From KitKat on, only the new file is scanned; the completion callback ignores
                // its result.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{finalFile.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            } else {
                // Older versions instead broadcast ACTION_MEDIA_MOUNTED for the whole external
                // storage root to request a rescan.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The share screen receives the saved file's absolute path under the "mImageUri" key.
        if (saved) {
            Intent intent = new Intent(MasterActivity.this, ShareActivity.class);
            intent.putExtra("mImageUri", finalFile.getAbsolutePath());
            startActivity(intent);
        }
        else{
            Toast.makeText(MasterActivity.this,"Please Save Your Work First !",Toast.LENGTH_LONG).show();
        }
    }

    public void copyFile(File src, File dst) throws IOException {
        // Bytes are copied in 1 KB chunks until read returns 0 or -1. The streams are closed
        // whether or not the copy throws.
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only request code 9, from the text button, is handled; the result bitmap is read
            // from the app's private file "myImage" rather than from the Intent.
            if (requestCode == 9) {
                Bitmap loadedBitmap = null;
                // If opening or decoding fails, the trace is printed and loadedBitmap is still
                // null when it is passed on.
                try (FileInputStream imageStream = openFileInput("myImage")) {
                    loadedBitmap = BitmapFactory.decodeStream(imageStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                addStickerFromBitmap(loadedBitmap);
            }
        }
    }

    /**
     * Wraps a bitmap in a BitmapDrawable tied to this activity's resources and places it on the
     * sticker view like any gallery sticker.
     */
    public void addStickerFromBitmap(Bitmap bitmap) {
        Drawable d = new BitmapDrawable(getResources(), bitmap);
        stickerView.addSticker(new DrawableSticker(d));
    }

    @Override
    public void onBackPressed() {
        // Each press closes one visible panel, checked in this fixed order, and the activity
        // closes only when none is open; since the option and gallery panels are often shown
        // together, closing both takes two presses.
        if (findViewById(R.id.bgOptionLayout).getVisibility() == View.VISIBLE) {
            findViewById(R.id.bgOptionLayout).setVisibility(View.GONE);
        } else if (findViewById(R.id.bgGalleryLayout).getVisibility() == View.VISIBLE) {
            findViewById(R.id.bgGalleryLayout).setVisibility(View.GONE);
        } else if (findViewById(R.id.filterGalleryLayout).getVisibility() == View.VISIBLE) {
            findViewById(R.id.filterGalleryLayout).setVisibility(View.GONE);
        } else if (findViewById(R.id.stickerLayout).getVisibility() == View.VISIBLE) {
            findViewById(R.id.stickerLayout).setVisibility(View.GONE);
        } else
            super.onBackPressed();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad object is told about resume and pause so its state follows the activity's
        // lifecycle.
        startAppAd.onResume();
    }

    @Override
    protected void onPause() {
        startAppAd.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Only the temp JPEG is removed; copies already saved under DCIM stay.
        if (tempFile.exists()) {
            tempFile.delete();
        }
        super.onDestroy();
    }

    /**
     * The slow decode runs in doInBackground, while the progress dialog and every view update
     * happen in the pre- and post-execute callbacks on the main thread.
     */
    protected class LoadImageTask extends AsyncTask<Bitmap, Void, Bitmap> {
        ProgressDialog progressDialog = null;
        /**
         * The weak reference is used only as the context for the progress dialog; as an inner
         * class the task still reads the activity's fields directly.
         */
        private final WeakReference<MasterActivity> activityRef;

        LoadImageTask(MasterActivity activity) {
            activityRef = new WeakReference<MasterActivity>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activityRef.get());
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmap) {
            // Calls decodeFitted on the worker thread, so decoding and EXIF handling stay off the
            // main thread.
            return loadImageInBackground();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onImageLoaded(bitmap);
        }

        protected Bitmap loadImageInBackground() {
            return decodeFitted(imagePath);
        }

        /**
         * Runs on the main thread after the decode and sets up all image state in order: source,
         * working copy, bordered display, default pattern, then blur.
         */
        protected void onImageLoaded(Bitmap loadedImageBitmap) {
            super.onPostExecute(loadedImageBitmap);
            sourceBitmap = loadedImageBitmap;
            // workingBitmap starts as a mutable copy, so sourceBitmap stays unfiltered for later
            // filter taps; this line needs a non-null decode result.
            workingBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
            // Black here matches the initial value of borderColor.
            mainImage.setImageBitmap(ImageBorder.addBorder(workingBitmap,borderWidth,Color.BLACK));
            // Index 2 selects the third pattern as the starting background.
            mainLayout.setBackgroundResource(patternBackgrounds[2]);
            // The dialog is closed before the blur starts, so the blur runs without a progress
            // indicator.
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            // Started from onPostExecute, so BlurTask's constructor, and the cropped decode inside
            // it, run on the main thread.
            new BlurTask(MasterActivity.this).execute();
        }
    }

    /**
     * The cropped source is decoded in the constructor, which runs on the calling thread, and only
     * the blur itself runs in the background, with the blurRadius field.
     */
    private class BlurTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Cropped square decoded in the constructor; applyBlurredBitmap recycles it and clears the
         * field after the result is shown.
         */
        Bitmap source;
        private final WeakReference<MasterActivity> activityRef;

        public BlurTask(MasterActivity activity) {
            activityRef = new WeakReference<MasterActivity>(activity);
            // Every BlurTask decodes the file again from imagePath, so each seek bar release costs
            // a fresh decode as well as a blur.
            source = decodeCropped(imagePath);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return blurInBackground(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            applyBlurredBitmap(bitmap);
        }

        protected Bitmap blurInBackground(Void... params) {
            // blurRadius is read when the worker runs, so onStopTrackingTouch sets it before
            // calling execute.
            return BitmapBlur.blurBitmap(activityRef.get(), source, blurRadius);
        }

        /**
         * On the main thread it installs the blur as the canvas background and sizes mainLayout to
         * a screenWidth by screenWidth square centred in its parent.
         */
        protected void applyBlurredBitmap(Bitmap newBitmap) {
            super.onPostExecute(newBitmap);
            blurredBitmap = newBitmap;
            mainLayout.setBackgroundDrawable(new BitmapDrawable(blurredBitmap));
            // Both sides use screenWidth, which keeps the saved canvas square whatever the screen
            // height is.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mainLayout.setLayoutParams(layoutParams);
            // The source is recycled only after the blur result has been installed, since the blur
            // read from it.
            if (source != null) {
                source.recycle();
                source = null;
            }
        }
    }

    /**
     * Turns a FilterType into a configured GPUImage filter; filterTypes decides which filters the
     * gallery offers and in what order, while createFilter also builds types that are not in that
     * list.
     */
    public class FilterProvider {
        /**
         * Order must match filterThumbs, because gallery position p selects filterTypes.get(p);
         * LinkedList.get walks the list, which is fine at 23 entries.
         */
        final List<FilterType> filterTypes = new LinkedList<FilterType>();

        FilterProvider() {
            filterTypes.add(FilterType.I_1977);
            filterTypes.add(FilterType.I_AMARO);
            filterTypes.add(FilterType.I_BRANNAN);
            filterTypes.add(FilterType.I_EARLYBIRD);
            filterTypes.add(FilterType.I_HEFE);
            filterTypes.add(FilterType.I_HUDSON);
            filterTypes.add(FilterType.I_INKWELL);
            filterTypes.add(FilterType.I_LOMO);
            filterTypes.add(FilterType.I_LORDKELVIN);
            filterTypes.add(FilterType.I_NASHVILLE);
            filterTypes.add(FilterType.I_RISE);
            filterTypes.add(FilterType.I_SIERRA);
            filterTypes.add(FilterType.I_SUTRO);
            filterTypes.add(FilterType.I_TOASTER);
            filterTypes.add(FilterType.I_VALENCIA);
            filterTypes.add(FilterType.I_WALDEN);
            filterTypes.add(FilterType.I_XPROII);
            filterTypes.add(FilterType.CONTRAST);
            filterTypes.add(FilterType.BRIGHTNESS);
            filterTypes.add(FilterType.SEPIA);
            filterTypes.add(FilterType.VIGNETTE);
            filterTypes.add(FilterType.TONE_CURVE);
            filterTypes.add(FilterType.LOOKUP_AMATORKA);
        }

        /**
         * Builds a new filter object on every call, so any resources a filter loads, such as
         * lookup or tone curve data, are read again on each gallery tap.
         */
        private GPUImageFilter createFilter(FilterType type) {
            switch (type) {
                case CONTRAST:
                    return new GPUImageContrastFilter(2.0f);
                case GAMMA:
                    return new GPUImageGammaFilter(2.0f);
                case INVERT:
                    return new GPUImageColorInvertFilter();
                case PIXELATION:
                    return new GPUImagePixelationFilter();
                case HUE:
                    return new GPUImageHueFilter(90.0f);
                case BRIGHTNESS:
                    return new GPUImageBrightnessFilter(1.5f);
                case GRAYSCALE:
                    return new GPUImageGrayscaleFilter();
                case SEPIA:
                    return new GPUImageSepiaFilter();
                case SHARPEN:
                    GPUImageSharpenFilter sharpness = new GPUImageSharpenFilter();
                    sharpness.setSharpness(2.0f);
                    return sharpness;
                case SOBEL_EDGE_DETECTION:
                    return new GPUImageSobelEdgeDetection();
                case THREE_X_THREE_CONVOLUTION:
                    GPUImage3x3ConvolutionFilter convolution = new GPUImage3x3ConvolutionFilter();
                    // This is the horizontal Sobel kernel, which responds to vertical edges.
                    convolution.setConvolutionKernel(new float[]{
                            -1.0f, 0.0f, 1.0f,
                            -2.0f, 0.0f, 2.0f,
                            -1.0f, 0.0f, 1.0f
                    });
                    return convolution;
                case EMBOSS:
                    return new GPUImageEmbossFilter();
                case POSTERIZE:
                    return new GPUImagePosterizeFilter();
                // A filter group runs its filters in list order: contrast, then directional Sobel
                // edges, then grayscale.
                case FILTER_GROUP:
                    List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
                    filters.add(new GPUImageContrastFilter());
                    filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                    filters.add(new GPUImageGrayscaleFilter());
                    return new GPUImageFilterGroup(filters);

                case SATURATION:
                    return new GPUImageSaturationFilter(1.0f);

                case EXPOSURE:
                    return new GPUImageExposureFilter(0.0f);
                case HIGHLIGHT_SHADOW:
                    return new GPUImageHighlightShadowFilter(0.0f, 1.0f);
                case MONOCHROME:
                    return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                case OPACITY:
                    return new GPUImageOpacityFilter(1.0f);
                case RGB:
                    return new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
                case WHITE_BALANCE:
                    return new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
                case VIGNETTE:
                    PointF centerPoint = new PointF();
                    centerPoint.x = 0.5f;
                    centerPoint.y = 0.5f;
                    // The centre (0.5, 0.5) is the middle of the image in normalised coordinates,
                    // the vignette colour is black, and darkening begins at 0.3 and reaches full
                    // strength at 0.75.
                    return new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                case TONE_CURVE:
                    GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
                    // The tone curve is read from a raw resource stream each time this filter is
                    // created.
                    InputStream is = getResources().openRawResource(R.raw.tone_cuver_sample);
                    toneCurveFilter.setFromCurveFileInputStream(is);
                    return toneCurveFilter;
                case BLEND_COLOR_BURN:
                    return createBlendFilter(GPUImageColorBurnBlendFilter.class);
                case BLEND_COLOR_DODGE:
                    return createBlendFilter(GPUImageColorDodgeBlendFilter.class);
                case BLEND_DARKEN:
                    return createBlendFilter(GPUImageDarkenBlendFilter.class);
                case BLEND_DIFFERENCE:
                    return createBlendFilter(GPUImageDifferenceBlendFilter.class);
                case BLEND_DISSOLVE:
                    return createBlendFilter(GPUImageDissolveBlendFilter.class);
                case BLEND_EXCLUSION:
                    return createBlendFilter(GPUImageExclusionBlendFilter.class);
                case BLEND_SOURCE_OVER:
                    return createBlendFilter(GPUImageSourceOverBlendFilter.class);
                case BLEND_HARD_LIGHT:
                    return createBlendFilter(GPUImageHardLightBlendFilter.class);
                case BLEND_LIGHTEN:
                    return createBlendFilter(GPUImageLightenBlendFilter.class);
                case BLEND_ADD:
                    return createBlendFilter(GPUImageAddBlendFilter.class);
                case BLEND_DIVIDE:
                    return createBlendFilter(GPUImageDivideBlendFilter.class);
                case BLEND_MULTIPLY:
                    return createBlendFilter(GPUImageMultiplyBlendFilter.class);
                case BLEND_OVERLAY:
                    return createBlendFilter(GPUImageOverlayBlendFilter.class);
                case BLEND_SCREEN:
                    return createBlendFilter(GPUImageScreenBlendFilter.class);
                case BLEND_ALPHA:
                    return createBlendFilter(GPUImageAlphaBlendFilter.class);
                case BLEND_COLOR:
                    return createBlendFilter(GPUImageColorBlendFilter.class);
                case BLEND_HUE:
                    return createBlendFilter(GPUImageHueBlendFilter.class);
                case BLEND_SATURATION:
                    return createBlendFilter(GPUImageSaturationBlendFilter.class);
                case BLEND_LUMINOSITY:
                    return createBlendFilter(GPUImageLuminosityBlendFilter.class);
                case BLEND_LINEAR_BURN:
                    return createBlendFilter(GPUImageLinearBurnBlendFilter.class);
                case BLEND_SOFT_LIGHT:
                    return createBlendFilter(GPUImageSoftLightBlendFilter.class);
                case BLEND_SUBTRACT:
                    return createBlendFilter(GPUImageSubtractBlendFilter.class);
                case BLEND_CHROMA_KEY:
                    return createBlendFilter(GPUImageChromaKeyBlendFilter.class);
                case BLEND_NORMAL:
                    return createBlendFilter(GPUImageNormalBlendFilter.class);
                case LOOKUP_AMATORKA:
                    GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                    // The lookup filter needs its lookup table image decoded from resources before
                    // use.
                    lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka));
                    return lookupFilter;
                // These filters all take the base context, unlike the library filters above, which
                // need no context.
                case I_1977:
                    return new Filter1977(getBaseContext());
                case I_AMARO:
                    return new FilterAmaro(getBaseContext());
                case I_BRANNAN:
                    return new FilterBrannan(getBaseContext());
                case I_EARLYBIRD:
                    return new FilterEarlybird(getBaseContext());
                case I_HEFE:
                    return new FilterHefe(getBaseContext());
                case I_HUDSON:
                    return new FilterHudson(getBaseContext());
                case I_INKWELL:
                    return new FilterInkwell(getBaseContext());
                case I_LOMO:
                    return new FilterLomo(getBaseContext());
                case I_LORDKELVIN:
                    return new FilterLordKelvin(getBaseContext());
                case I_NASHVILLE:
                    return new FilterNashville(getBaseContext());
                case I_RISE:
                    return new FilterRise(getBaseContext());
                case I_SIERRA:
                    return new FilterSierra(getBaseContext());
                case I_SUTRO:
                    return new FilterSutro(getBaseContext());
                case I_TOASTER:
                    return new FilterToaster(getBaseContext());
                case I_VALENCIA:
                    return new FilterValencia(getBaseContext());
                case I_WALDEN:
                    return new FilterWalden(getBaseContext());
                case I_XPROII:
                    return new FilterXproII(getBaseContext());
                // Every current FilterType constant has a case above; this branch is reached only
                // by a constant added without one.
                default:
                    throw new IllegalStateException("No filter of that type!");
            }
        }

        /**
         * Creates any two-input blend filter by reflection through its no-argument constructor and
         * uses the launcher icon as the second input image; any exception is printed and null is
         * returned.
         */
        private GPUImageFilter createBlendFilter(Class<? extends GPUImageTwoInputFilter> filterClass) {
            try {
                GPUImageTwoInputFilter newInstance = filterClass.newInstance();
                newInstance.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                return newInstance;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The groups of constants mirror the groups in createFilter; the gallery depends only on the
     * order in filterTypes, not on the order declared here.
     */
    private enum FilterType {
        CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION,
        THREE_X_THREE_CONVOLUTION, FILTER_GROUP, EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT, HUE,
        PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB, WHITE_BALANCE,
        VIGNETTE, TONE_CURVE,

        BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE,
        BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN,
        BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN,

        BLEND_ALPHA, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN,
        BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL,

        LOOKUP_AMATORKA,

        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO,
        I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA,
        I_WALDEN, I_XPROII
    }
}
