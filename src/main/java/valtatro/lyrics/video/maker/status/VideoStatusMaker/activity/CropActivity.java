/*
 * Lets the user load one image, crop it, then apply a preset filter and manual adjustments before
 * saving it as a JPEG and returning its path as the activity result. The image comes from a bitmap
 * held by MyApplication, from a file in the app's current selection, or from
 * ImageSelectionActivity through onActivityResult. Each of these paths ends in setupCrop, which
 * resets the adjustments, sizes the preview container and starts FilterPreviewTask to render
 * filter thumbnails off the UI thread. The done button works in two steps: while the crop view is
 * visible it takes the cropped image and reruns setupCrop, and after that it saves and finishes.
 * Picking a filter renders it through the shared effectRenderer, and adjustment values arrive as
 * broadcasts to EditReceiver, registered between onResume and onStop, which rebuilds the chain
 * through applyAdjustments; since the bitmap fields and the renderer are shared by all these
 * paths, what gets saved depends on which of them ran last.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.anim.AnimTransitions;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.EditFragment;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.CropAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.FilterAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.QuadCallback;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.effect.filters.AppHolder;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.effect.filters.FilterCatalog;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.effect.filters.FilterFactory;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.effect.filters.FilterType;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.FilterChain;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.VignetteFilter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.adjust.BrightnessFilter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.adjust.ContrastFilter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.adjust.ExposureFilter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.adjust.HighlightShadowFilter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.adjust.SaturationFilter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.adjust.SharpenFilter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.adjust.WhiteBalanceFilter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.FilteredImage;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.renderer.EffectRenderer;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu.FilterRenderer;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;

/**
 * Receives filter picks from FilterAdapter through onItemSelected and onItemReselected, and clicks
 * from the eight adjustment buttons and the hide button through onClick.
 */
public class CropActivity extends AppCompatActivity implements FilterAdapter.FilterListener, View.OnClickListener {

    /**
     * Application singleton; supplies the preloaded bitmap used when the value extra is present,
     * and resetSelection before the gallery opens.
     */
    MyApplication app = MyApplication.getInstance();
    ImageView backButton, showImage, doneButton, originalImage;
    private ImageView cropDoneButton;
    TextView titleText;
    LinearLayout editLayout;
    private LinearLayout seekbarLayout, adContainer;
    RelativeLayout adjustLayout, filterLayout, footer, container, heightLayout, effectLayout;
    private RelativeLayout rotateLayout;
    CropImageView cropImageView;
    ImageView filterImage;
    private ImageView exposureButton, brightnessButton, contrastButton, saturationButton, sharpenButton, vignetteButton, temperatureButton, highlightButton, hideSeekbarButton;
    private View.OnTouchListener cropTouchListener;
    private SeekBar seekBar;
    private SeekBar.OnSeekBarChangeListener seekBarListener;
    ProgressBar loader;
    /**
     * requestCode tags the picker launch, so onActivityResult only treats a result for 101 as the
     * chosen image.
     */
    int selectedTab = 0, requestCode = 101;
    int rotationDegrees;
    /**
     * originalBitmap holds the loaded image and, after the first done press, the cropped one;
     * finalBitmap keeps that cropped image for saving when nothing was applied. filteredBitmap is
     * the base the adjustment chain runs on, and cropBitmap is non-null only after a filter was
     * picked since the last crop.
     */
    Bitmap originalBitmap, filteredBitmap, finalBitmap, cropBitmap;
    /**
     * Full-size image that each picked filter is rendered from; set by the loaders and again by
     * FilterPreviewTask.
     */
    private Bitmap previewBitmap;
    RelativeLayout mainLayout, editContainer;
    View bitmapView;
    RadioGroup editRadioGroup;
    private Bundle editArgs;
    private EditReceiver editReceiver;
    private RecyclerView filterRecycler, effectRecycler;
    private IntentFilter receiverFilter;
    RelativeLayout.LayoutParams containerParams;
    private int position;
    /**
     * icons, selectedIcons and labels are parallel arrays of eight aspect-ratio entries. An
     * entry's index is the value AspectRatioCallback switches on, so reordering one array means
     * reordering all three and the switch.
     */
    private int[] icons;
    private int[] selectedIcons;

    private String[] labels;
    private String logTag = "CropActivity";
    /**
     * The eight adjustment values start at the settings where applyAdjustments adds no filter for
     * them. setupCrop resets them to these same values and EditReceiver overwrites them. Changing
     * a default here without changing the matching check in applyAdjustments and the reset in
     * setupCrop would add a filter to untouched images.
     */
    private int brightness = 50;
    private int contrast = 50;
    private int exposure = 50;
    private int highlight = 0;
    private int saturation = 100;
    private int sharpen = 50;
    private int temperature = 30;
    private int vignette = 0;
    /**
     * effectRenderer is the single renderer shared by filter picks, adjustments and the save step;
     * filterRenderer is the last picked filter and filterChain the last built adjustment chain.
     */
    private EffectRenderer effectRenderer;
    private FilterRenderer filterRenderer;
    private FilterChain filterChain;
    private FilterAdapter filterAdapter;
    private FragmentTransaction transaction;
    private EditFragment editFragment;
    private CropAdapter cropAdapter;

    /**
     * Builds the aspect-ratio tables and the touch and seek bar listeners before onCreate, which
     * attaches the listeners to heightLayout and seekBar.
     */
    public CropActivity() {
        this.icons = new int[]{R.drawable.ic_custom_normal, R.drawable.ic_custom_normal, R.drawable.ic_2_3, R.drawable.ic_3_2, R.drawable.ic_3_4, R.drawable.ic_4_3, R.drawable.ic_4_5, R.drawable.ic_5_4};
        this.selectedIcons = new int[]{R.drawable.ic_custom_normal, R.drawable.ic_custom_normal, R.drawable.ic_2_3, R.drawable.ic_3_2, R.drawable.ic_3_4, R.drawable.ic_4_3, R.drawable.ic_4_5, R.drawable.ic_5_4};
        this.labels = new String[]{"Custom", "1:1", "2:3", "3:2", "3:4", "4:3", "4:5", "5:4"};
        this.cropTouchListener = new CropTouchListener(this);
        this.seekBarListener = new CropSeekBarListener(this);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into FileUtils.outputFolder under IMG_ plus a random
     * number from 0 to 999999. It returns a Uri parsed from the absolute path, so the Uri carries
     * a bare path with no scheme. Open or write errors are logged and give null. Any other
     * exception shows a toast and returns the uri as it stood, which is null unless parsing had
     * already happened.
     */
    private Uri saveBitmap(Bitmap bitmap) {
        File file;
        Uri uri = null;
        try {
            String fileName = "IMG_" + ((int) (Math.random() * 1000000.0d)) + ".jpg";
            file = new File(FileUtils.outputFolder, fileName);
            // A random name can repeat an earlier one; the old file is removed so that
            // createNewFile and the stream start from an empty file.
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println("deleted++" + file.delete());
            }
            try {
                file.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                Log.d(this.logTag, "File not found: " + e.getMessage());
                return null;
            } catch (IOException e) {
                Log.d(this.logTag, "Error accessing file: " + e.getMessage());
                return null;
            }
            uri = Uri.parse(file.getAbsolutePath());
            System.out.println("projrct image uri" + uri);
        } catch (Exception e4) {
            try {
                Toast.makeText(this, "Image loading is fail", Toast.LENGTH_LONG).show();
                return uri;
            } catch (Exception e5) {
                System.out.println("error" + e5);
                Toast.makeText(this, "Image loading is fail", Toast.LENGTH_LONG);
                return uri;
            }
        }
        return uri;
    }

    @Override
    public void onClick(View v) {
        int type = 0;
        int value = 0;
        switch (v.getId()) {
            case R.id.imgBrightness:
                type = 2;
                value = this.brightness;
                break;
            case R.id.imgContrast:
                type = 3;
                value = this.contrast;
                break;
            case R.id.imgExposure:
                type = 1;
                value = this.exposure;
                break;
            case R.id.imgHideSeekbar:
                this.seekbarLayout.setVisibility(View.INVISIBLE);
                return;
            case R.id.imgHighlight:
                type = 10;
                value = this.highlight;
                break;
            case R.id.imgSaturation:
                type = 4;
                value = this.saturation;
                break;
            case R.id.imgSharpen:
                type = 5;
                value = this.sharpen;
                break;
            case R.id.imgTemperature:
                type = 9;
                value = this.temperature;
                break;
            case R.id.imgVignette:
                type = 6;
                value = this.vignette;
                break;
            default:
                return;
        }
        openEditor(type, value);
    }

    /**
     * Builds the filter thumbnail list in the background. params[0] is the small square thumbnail
     * and params[1] the full image, which is passed through untouched to onPostExecute as the
     * result.
     */
    class FilterPreviewTask extends AsyncTask<Bitmap, String, Bitmap> {
        private Context context;
        private ArrayList<FilteredImage> filteredImages = new ArrayList<>();

        public FilterPreviewTask(Context context) {
            this.context = context;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // The first entry is always NONE with the unfiltered thumbnail. The loop therefore
            // starts at index 1 of filterTypes, and the list ends up with one entry per
            // filterTypes slot.
            this.filteredImages.add(new FilteredImage(params[0], FilterType.NONE, CropActivity.this.getString(FilterCatalog.getNameRes(FilterType.NONE))));
            FilterType[] types = FilterCatalog.filterTypes;
            for (int i = 1; i < types.length; i++) {
                FilterType type = types[i];
                FilteredImage filteredImage = new FilteredImage(type);
                // Each type gets its own EffectRenderer, cleared right after use, so this thread
                // never touches the activity's shared effectRenderer.
                EffectRenderer renderer = new EffectRenderer(CropActivity.this);
                renderer.setImage(params[0]);
                renderer.setFilter(FilterFactory.createFilter(type, CropActivity.this));
                Bitmap bitmap = renderer.getFilteredBitmap();
                renderer.clear();
                filteredImage.setBitmap(bitmap);
                filteredImage.setName(CropActivity.this.getString(FilterCatalog.getNameRes(type)));
                this.filteredImages.add(filteredImage);
            }
            return params[1];
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            CropActivity.this.filteredBitmap = result;
            CropActivity.this.previewBitmap = result;
            CropActivity.this.originalImage.setImageBitmap(result);
            CropActivity.this.filterImage.setImageBitmap(result);
            CropActivity.this.showImage.setImageBitmap(result);
            CropActivity.this.loader.setVisibility(View.GONE);
            CropActivity.this.filterAdapter.setFilters(this.filteredImages);
            CropActivity.this.container.setVisibility(View.VISIBLE);
            CropActivity.this.seekbarLayout.setVisibility(View.INVISIBLE);
            CropActivity.this.showFilterMode();
            CropActivity.this.filterAdapter.setSelectedPosition(0);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.filteredImages.clear();
            CropActivity.this.container.setVisibility(View.INVISIBLE);
            CropActivity.this.filterRecycler.setVisibility(View.INVISIBLE);
            CropActivity.this.filterLayout.setVisibility(View.INVISIBLE);
            CropActivity.this.loader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives adjustment values sent with the broardcast_send_process action: type_edit carries
     * one of onClick's type codes and send_process the new value. A missing or unknown type leaves
     * every field as it was but still reruns applyAdjustments.
     */
    class EditReceiver extends BroadcastReceiver {
        EditReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type_edit", -1);
            int value = intent.getIntExtra("send_process", 0);
            switch (type) {
                case 1:
                    CropActivity.this.exposure = value;
                    break;
                case 2:
                    CropActivity.this.brightness = value;
                    break;
                case 3:
                    CropActivity.this.contrast = value;
                    break;
                case 4:
                    CropActivity.this.saturation = value;
                    break;
                case 5:
                    CropActivity.this.sharpen = value;
                    break;
                case 6:
                    CropActivity.this.vignette = value;
                    break;
                case 9:
                    CropActivity.this.temperature = value;
                    break;
                case 10:
                    CropActivity.this.highlight = value;
                    break;
            }
            // The chain is rebuilt from all eight fields on every broadcast, so changing one
            // slider never drops the others.
            CropActivity.this.applyAdjustments();
        }
    }

    /**
     * Shows the slider editor for one adjustment in R.id.frame. The editor gets the type code
     * under type_edit and the starting value under process, while EditReceiver reads updates under
     * send_process.
     */
    private void openEditor(int type, int value) {
        // The same Bundle is reused on every open; each call overwrites the type and value keys. A
        // removed fragment cannot be added again, so each open gets a new editor.
        this.editArgs.putInt("type_edit", type);
        this.editArgs.putInt("process", value);
        this.editFragment = new EditFragment();
        this.editFragment.setArguments(this.editArgs);
        this.transaction = getSupportFragmentManager().beginTransaction();
        this.transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        this.transaction.add(R.id.frame, this.editFragment);
        this.transaction.addToBackStack("");
        this.transaction.commit();
    }

    /**
     * Prepares the filter stage for a new image: resets all adjustments and the chain, builds the
     * thumbnail, sizes the preview container and starts FilterPreviewTask. It runs once for each
     * loaded image, and again on the cropped image after the first done press.
     */
    void setupCrop(Bitmap bitmap) {
        Bitmap scaledBitmap;
        this.exposure = 50;
        this.brightness = 50;
        this.contrast = 50;
        this.saturation = 100;
        this.sharpen = 50;
        this.vignette = 0;
        this.temperature = 30;
        this.highlight = 0;
        this.filterChain = new FilterChain();
        this.previewBitmap = bitmap;
        // Shrink the image and cut a centered square out of it for the filter thumbnails
        int sampleSize = (bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth()) / 160;
        // sampleSize is the shorter side divided by 160 with integer division. A 1920 by 1080
        // image gives 6, so the scaled copy is 320 by 180, and the square cut starts at x equal to
        // 160 minus 90, which is 70, giving 180 by 180.
        if (sampleSize != 0) {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / sampleSize, bitmap.getHeight() / sampleSize, false);
            try {
                if (scaledBitmap.getWidth() >= scaledBitmap.getHeight()) {
                    scaledBitmap = Bitmap.createBitmap(scaledBitmap, (scaledBitmap.getWidth() / 2) - (scaledBitmap.getHeight() / 2), 0, scaledBitmap.getHeight(), scaledBitmap.getHeight());
                } else {
                    scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, (scaledBitmap.getHeight() / 2) - (scaledBitmap.getWidth() / 2), scaledBitmap.getWidth(), scaledBitmap.getWidth());
                }
            } catch (OutOfMemoryError e) {
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, (scaledBitmap.getWidth() / 2) - (scaledBitmap.getHeight() / 2), 0, scaledBitmap.getHeight(), scaledBitmap.getHeight());
            }
        } else {
            // A shorter side under 160 gives sampleSize 0, which would divide by zero above. The
            // image is therefore copied at full size and squared the same way.
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            try {
                if (scaledBitmap.getWidth() >= scaledBitmap.getHeight()) {
                    scaledBitmap = Bitmap.createBitmap(scaledBitmap, (scaledBitmap.getWidth() / 2) - (scaledBitmap.getHeight() / 2), 0, scaledBitmap.getHeight(), scaledBitmap.getHeight());
                } else {
                    scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, (scaledBitmap.getHeight() / 2) - (scaledBitmap.getWidth() / 2), scaledBitmap.getWidth(), scaledBitmap.getWidth());
                }
            } catch (OutOfMemoryError e) {
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, (scaledBitmap.getWidth() / 2) - (scaledBitmap.getHeight() / 2), 0, scaledBitmap.getHeight(), scaledBitmap.getHeight());
            }
        }
        // Landscape or square images fill the screen width with the height kept in proportion:
        // 1920 by 1080 on a 1080-pixel-wide screen gives 1080 times 1080 over 1920, which is 607
        // after integer division. Portrait images are sized by CropLayoutRunnable, posted to
        // heightLayout so it runs later on the UI thread rather than inside this call.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            this.containerParams.width = getResources().getDisplayMetrics().widthPixels;
            this.containerParams.height = (bitmap.getHeight() * getResources().getDisplayMetrics().widthPixels) / bitmap.getWidth();
            this.container.setLayoutParams(this.containerParams);
        } else {
            this.heightLayout.post(new CropLayoutRunnable(this, bitmap));
        }
        // The thread pool executor lets the task run alongside other AsyncTasks instead of
        // queueing behind them. The array order, thumbnail then full image, is what doInBackground
        // reads as params[0] and params[1].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new FilterPreviewTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Bitmap[]{scaledBitmap, bitmap});
        } else {
            new FilterPreviewTask(this).execute(new Bitmap[]{scaledBitmap, bitmap});
        }
    }

    /**
     * Opens the image picker limited to one image; its answer comes back in onActivityResult under
     * requestCode.
     */
    private void pickImage() {
        Intent intent = new Intent(this, ImageSelectionActivity.class);
        intent.putExtra("maxlimit", 1);
        intent.putExtra("extra_from_preview", false);
        startActivityForResult(intent, this.requestCode);
    }

    /**
     * Swaps the filter strip for the adjustment panel, leaving the seek bar row hidden.
     */
    final void showEditMode() {
        this.filterRecycler.setVisibility(View.GONE);
        this.filterLayout.setVisibility(View.GONE);
        this.editLayout.setVisibility(View.VISIBLE);
        this.adjustLayout.setVisibility(View.VISIBLE);
        this.seekbarLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the filter strip and scrolls it back to the selected entry. If the adapter was never
     * created, the scroll throws and the error is only printed.
     */
    final void showFilterMode() {
        this.filterRecycler.setVisibility(View.VISIBLE);
        this.filterLayout.setVisibility(View.VISIBLE);
        this.editLayout.setVisibility(View.GONE);
        this.adjustLayout.setVisibility(View.GONE);
        try {
            this.filterRecycler.scrollToPosition(this.filterAdapter.getSelectedPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the aspect-ratio strip from the three parallel arrays; a tap reaches
     * AspectRatioCallback with the entry's index.
     */
    private void setupEffectList() {
        this.effectRecycler.setHasFixedSize(true);
        this.cropAdapter = new CropAdapter(this.icons, this.selectedIcons, this.labels, this);
        this.effectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.effectRecycler.setAdapter(this.cropAdapter);
        this.cropAdapter.setListener(new AspectRatioCallback());
    }

    /**
     * Turns each adjustment value that differs from its default into a filter argument. Brightness
     * and exposure use value/100 minus 0.5, so 80 gives 0.3. Contrast uses value/100 plus 0.5, so
     * 50 gives 1.0. Saturation uses value/100, and sharpen uses value/50 minus 1, so 100 gives
     * 1.0.
     */
    final void applyAdjustments() {
        this.filterChain = new FilterChain();
        if (this.brightness != 50) {
            this.filterChain.addFilter(new BrightnessFilter((((float) this.brightness) / 100.0f) - 0.5f));
        }
        if (this.contrast != 50) {
            this.filterChain.addFilter(new ContrastFilter((((float) this.contrast) / 100.0f) + 0.5f));
        }
        if (this.exposure != 50) {
            this.filterChain.addFilter(new ExposureFilter((((float) this.exposure) / 100.0f) - 0.5f));
        }
        if (this.saturation != 100) {
            this.filterChain.addFilter(new SaturationFilter(((float) this.saturation) / 100.0f));
        }
        if (this.sharpen != 50) {
            this.filterChain.addFilter(new SharpenFilter((((float) this.sharpen) / 50.0f) - 1.0f));
        }
        if (this.vignette != 0) {
            PointF centerPointF = new PointF(0.5f, 0.5f);
            // The vignette starts at 0.75 minus 0.0075 times the value and ends at 0.75, centered
            // at (0.5, 0.5) with black: 40 gives a start of 0.45, and 100 a start of 0.
            this.filterChain.addFilter(new VignetteFilter(centerPointF, new float[]{0.0f, 0.0f, 0.0f}, (0.75f - ((((float) this.vignette) * 75.0f) / 10000.0f)) + 0.0f, 0.75f + 0.0f));
        }
        if (this.temperature != 30) {
            // Temperature 30 maps to 30 times 100 plus 2000, which is 5000, the value skipped by
            // the check above; 50 gives 7000, with tint 0. Highlight uses shadows 0 and highlights
            // 1 minus value/100, so 40 gives 0.6.
            this.filterChain.addFilter(new WhiteBalanceFilter((((float) this.temperature) * 100.0f) + 2000.0f, 0.0f));
        }
        if (this.highlight != 0) {
            this.filterChain.addFilter(new HighlightShadowFilter(0.0f, 1.0f - (((float) this.highlight) / 100.0f)));
        }
        // The chain order above fixes the order the adjustments are applied in. With nothing in
        // the chain, the current filteredBitmap is shown as is, and a picked filter goes back on
        // the renderer for the save step.
        if (this.filterChain.getFilterCount() > 0) {
            // The chain always runs on filteredBitmap and its output goes only to showImage, so
            // repeated calls never stack an adjustment on top of its earlier result.
            this.effectRenderer.clear();
            this.effectRenderer.setImage(this.filteredBitmap);
            this.effectRenderer.setFilter(this.filterChain);
            this.showImage.setImageBitmap(this.effectRenderer.getFilteredBitmap());
            return;
        }
        if (this.cropBitmap != null) {
            this.effectRenderer.clear();
            this.effectRenderer.setImage(this.previewBitmap);
            this.effectRenderer.setFilter(this.filterRenderer);
        }
        this.showImage.setImageBitmap(this.filteredBitmap);
    }

    @Override
    public void onItemReselected(int position) {
        this.seekbarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemSelected(int position, FilteredImage filteredImage) {
        int visibility;
        if (position == 0) {
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }
        this.seekbarLayout.setVisibility(visibility);
        this.filterRenderer = FilterFactory.createFilter(filteredImage.getFilter(), this);
        this.effectRenderer.clear();
        this.effectRenderer.setImage(this.previewBitmap);
        this.effectRenderer.setFilter(this.filterRenderer);
        this.filterImage.setImageBitmap(this.effectRenderer.getFilteredBitmap());
        this.bitmapView.destroyDrawingCache();
        this.bitmapView.setDrawingCacheEnabled(true);
        this.filteredBitmap = this.bitmapView.getDrawingCache();
        if (this.filteredBitmap == null) {
            this.filteredBitmap = this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // A non-null cropBitmap tells applyAdjustments and the done button that a filter was
        // picked since the last crop; it gets its own copy.
        this.cropBitmap = this.filteredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        applyAdjustments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker closes this screen with a cancelled result.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                if (data != null) {
                    this.originalBitmap = BitmapFactory.decodeFile(data.getData().getPath());
                    if (this.originalBitmap != null) {
                        this.cropImageView.setImageBitmap(this.originalBitmap);
                        // previewBitmap and filteredBitmap get separate mutable copies, so neither
                        // shares an object with originalBitmap or with each other; setupCrop's
                        // task replaces both when it finishes.
                        this.previewBitmap = this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        this.filteredBitmap = this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        this.effectRenderer.setImage(this.previewBitmap);
                        setupCrop(this.originalBitmap);
                        return;
                    }
                    return;
                }
                AnimTransitions.applyZoomTransition(this);
                setResult(RESULT_CANCELED, new Intent());
                finish();
            }
        } else if (resultCode == RESULT_CANCELED) {
            AnimTransitions.applyZoomTransition(this);
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        AnimTransitions.applyZoomTransition(this);
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_FULLSCREEN is set both before and after super.onCreate.
        // requestWindowFeature must run before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop);
        AnimTransitions.applyZoomTransition(this);
        this.backButton = (ImageView) findViewById(R.id.btn_back);
        this.seekBar = (SeekBar) findViewById(R.id.seekBar);
        this.originalImage = (ImageView) findViewById(R.id.imgOriginal);
        this.loader = (ProgressBar) findViewById(R.id.loader);
        this.adContainer = (LinearLayout) findViewById(R.id.ry_adcontainer);
        // Loads a native ad into the ad container through AdConfig.
        AdConfig.showNativeAd(this, this.adContainer, 100);
        // The receiver and its action filter are created only here; onResume and onStop register
        // and unregister them.
        this.editReceiver = new EditReceiver();
        this.receiverFilter = new IntentFilter("broardcast_send_process");
        this.editLayout = (LinearLayout) findViewById(R.id.layoutEdit);
        // openEditor replaces this instance with a new one before each add.
        this.editFragment = new EditFragment();
        this.editArgs = new Bundle();
        this.showImage = (ImageView) findViewById(R.id.imgShow);
        this.rotateLayout = (RelativeLayout) findViewById(R.id.ry_rotate);
        this.rotateLayout.setOnClickListener(new CropRotateListener(this));
        this.editRadioGroup = (RadioGroup) findViewById(R.id.radiogroup_edit);
        this.editRadioGroup.setOnCheckedChangeListener(new CropModeChangeListener(this));
        this.bitmapView = (RelativeLayout) findViewById(R.id.rltGetBitMap);
        this.filterImage = (ImageView) findViewById(R.id.imgBitmapFilter);
        this.exposureButton = (ImageView) findViewById(R.id.imgExposure);
        this.brightnessButton = (ImageView) findViewById(R.id.imgBrightness);
        this.contrastButton = (ImageView) findViewById(R.id.imgContrast);
        this.saturationButton = (ImageView) findViewById(R.id.imgSaturation);
        this.sharpenButton = (ImageView) findViewById(R.id.imgSharpen);
        this.vignetteButton = (ImageView) findViewById(R.id.imgVignette);
        this.temperatureButton = (ImageView) findViewById(R.id.imgTemperature);
        this.highlightButton = (ImageView) findViewById(R.id.imgHighlight);
        this.hideSeekbarButton = (ImageView) findViewById(R.id.imgHideSeekbar);
        this.highlightButton.setOnClickListener(this);
        this.temperatureButton.setOnClickListener(this);
        this.exposureButton.setOnClickListener(this);
        this.brightnessButton.setOnClickListener(this);
        this.contrastButton.setOnClickListener(this);
        this.saturationButton.setOnClickListener(this);
        this.sharpenButton.setOnClickListener(this);
        this.vignetteButton.setOnClickListener(this);
        this.hideSeekbarButton.setOnClickListener(this);
        this.seekbarLayout = (LinearLayout) findViewById(R.id.layoutSeekbar);
        this.container = (RelativeLayout) findViewById(R.id.containar);
        // containerParams is the container's own LayoutParams object, which setupCrop changes and
        // sets back to resize the preview.
        this.containerParams = (RelativeLayout.LayoutParams) this.container.getLayoutParams();
        this.effectRecycler = (RecyclerView) findViewById(R.id.my_recycler_view);
        this.heightLayout = (RelativeLayout) findViewById(R.id.layoutGetHeight);
        this.effectRenderer = new EffectRenderer(this);
        this.footer = (RelativeLayout) findViewById(R.id.footer);
        this.effectLayout = (RelativeLayout) findViewById(R.id.ry_effect);
        this.mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
        this.editContainer = (RelativeLayout) findViewById(R.id.ry_edit);
        this.footer.setVisibility(View.INVISIBLE);
        this.cropImageView = (CropImageView) findViewById(R.id.cropimage);
        this.doneButton = (ImageView) findViewById(R.id.done);
        this.titleText = (TextView) findViewById(R.id.txtTitle);
        this.seekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.heightLayout.setOnTouchListener(this.cropTouchListener);
        // Puts this activity in AppHolder's static activity field before any filter work starts.
        AppHolder.activity = this;
        this.filterRecycler = (RecyclerView) findViewById(R.id.rcvFilter);
        this.filterLayout = (RelativeLayout) findViewById(R.id.ry_filter);
        this.adjustLayout = (RelativeLayout) findViewById(R.id.ry_adjust);
        // A failure here is only printed and leaves filterAdapter null.
        try {
            this.filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            this.filterAdapter = new FilterAdapter(this, this);
            this.filterRecycler.setAdapter(this.filterAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.footer.setVisibility(View.VISIBLE);
        // position indexes MyApplication.getSelectedImages() when the image is loaded from the
        // selection.
        this.position = getIntent().getIntExtra("position", 0);
        boolean galleryOpened = false;
        // Picks the image source. A value extra means the bitmap already held by MyApplication.
        // Otherwise openGallery, true when absent, clears the selection and opens the picker.
        // Otherwise the selected image at position is decoded from its path.
        if (getIntent().getStringExtra("value") != null) {
            this.originalBitmap = this.app.cropBitmap;
        } else if (getIntent().getBooleanExtra("openGallery", true)) {
            try {
                this.app.resetSelection();
            } catch (Exception e) {
                e.printStackTrace();
            }
            pickImage();
            galleryOpened = true;
        } else {
            this.originalBitmap = BitmapFactory.decodeFile(MyApplication.getSelectedImages().get(this.position).imagePath);
        }
        // When the gallery was opened, the image arrives later in onActivityResult
        if (!galleryOpened) {
            this.cropImageView.setImageBitmap(this.originalBitmap);
            this.filteredBitmap = this.originalBitmap;
            this.previewBitmap = this.originalBitmap;
            this.effectRenderer.setImage(this.previewBitmap);
            setupCrop(this.originalBitmap);
        }
        // pickImage returns at once, so these listeners and the aspect-ratio strip are set up
        // before the picker's result arrives.
        this.cropDoneButton = (ImageView) findViewById(R.id.iv_crop_done);
        this.cropDoneButton.setOnClickListener(new CropApplyListener(this));
        this.backButton.setOnClickListener(new BackClickListener());
        this.doneButton.setOnClickListener(new DoneClickListener());
        setupEffectList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(this.editReceiver, this.receiverFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(this.editReceiver);
    }

    /**
     * The first press, while the crop view is visible, takes the cropped image, switches to the
     * filter stage and reruns setupCrop on it. Any later press saves the result and finishes with
     * it.
     */
    class DoneClickListener implements View.OnClickListener {
        DoneClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (CropActivity.this.cropImageView.getVisibility() == View.VISIBLE) {
                CropActivity.this.originalBitmap = CropActivity.this.cropImageView.getCroppedImage();
                CropActivity.this.originalImage.setImageBitmap(CropActivity.this.originalBitmap);
                CropActivity.this.cropImageView.setVisibility(View.GONE);
                CropActivity.this.footer.setVisibility(View.GONE);
                CropActivity.this.effectLayout.setVisibility(View.VISIBLE);
                CropActivity.this.editRadioGroup.check(R.id.filter_rbtn);
                // setupCrop resets all adjustments and rebuilds the thumbnails from the cropped
                // image. cropBitmap is cleared so no filter from before the crop counts as picked.
                CropActivity.this.setupCrop(CropActivity.this.originalBitmap);
                CropActivity.this.finalBitmap = CropActivity.this.originalBitmap;
                CropActivity.this.cropBitmap = null;
                return;
            }
            CropActivity.this.container.destroyDrawingCache();
            CropActivity.this.container.setDrawingCacheEnabled(true);
            // effectRenderer holds whatever was set on it last. With any adjustment active, that
            // is the adjustment chain over filteredBitmap. Otherwise it is the selected filter
            // over previewBitmap. With no filter picked and no adjustment, the plain cropped
            // finalBitmap is saved.
            Bitmap bitmap = CropActivity.this.cropBitmap != null || CropActivity.this.filterChain.getFilterCount() > 0 ? CropActivity.this.effectRenderer.getFilteredBitmap() : CropActivity.this.finalBitmap;
            Uri savedImage = CropActivity.this.saveBitmap(bitmap);
            // If saving gives null, the screen stays open and no result is set.
            if (savedImage != null) {
                // The returned data Uri is the saved file's bare absolute path.
                CropActivity.this.setResult(RESULT_OK, new Intent().setData(savedImage));
                CropActivity.this.finish();
            }
        }
    }

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            CropActivity.this.onBackPressed();
        }
    }

    /**
     * Only the index argument is used, and it matches the positions in labels. Index 0 gives a
     * free crop, 1 to 7 lock the crop box to the listed width:height ratio, and any other index
     * changes nothing.
     */
    class AspectRatioCallback implements QuadCallback<ArrayList<String>, Integer, String, Activity> {
        AspectRatioCallback() {
        }

        @Override
        public void accept(ArrayList<String> arrayList, Integer integer, String s, Activity activity) {
            switch (integer) {
                case 0:
                    CropActivity.this.cropImageView.setFixedAspectRatio(false);
                    return;
                case 1:
                    CropActivity.this.cropImageView.setFixedAspectRatio(true);
                    CropActivity.this.cropImageView.setAspectRatio(1, 1);
                    return;
                case 2:
                    CropActivity.this.cropImageView.setFixedAspectRatio(true);
                    CropActivity.this.cropImageView.setAspectRatio(2, 3);
                    return;
                case 3:
                    CropActivity.this.cropImageView.setFixedAspectRatio(true);
                    CropActivity.this.cropImageView.setAspectRatio(3, 2);
                    return;
                case 4:
                    CropActivity.this.cropImageView.setFixedAspectRatio(true);
                    CropActivity.this.cropImageView.setAspectRatio(3, 4);
                    return;
                case 5:
                    CropActivity.this.cropImageView.setFixedAspectRatio(true);
                    CropActivity.this.cropImageView.setAspectRatio(4, 3);
                    return;
                case 6:
                    CropActivity.this.cropImageView.setFixedAspectRatio(true);
                    CropActivity.this.cropImageView.setAspectRatio(4, 5);
                    return;
                case 7:
                    CropActivity.this.cropImageView.setFixedAspectRatio(true);
                    CropActivity.this.cropImageView.setAspectRatio(5, 4);
                    return;
                default:
                    return;
            }
        }
    }
}
