/*
 * Lets the user pick gallery images for a video, either several (up to maxLimit) or exactly one.
 * Images are picked from an album list, a three-column image grid per album, and a horizontal
 * strip of the current picks. onCreate must run bindViews, setupRecyclers and bindListeners in
 * that order, because each step uses the fields the previous one filled. The selected images live
 * in MyApplication, not here, so every counter and adapter refresh reads
 * MyApplication.getSelectedImages(). When opened with extra_from_preview the screen returns a
 * result instead of starting the preview, and in single-pick mode it returns the chosen image's
 * path.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.FolderAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.ImageAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.ItemClickListener;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.SelectedImagesAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.BitmapLoader;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.view.EmptyRecyclerView;

public class ImageSelectionActivity extends AppCompatActivity {
    /**
     * True when the screen was opened with the extra_from_preview extra. Finishing then returns
     * RESULT_OK rather than starting CVM_PreviewActivity.
     */
    public boolean fromPreview = false;
    SelectedImagesAdapter selectedAdapter;
    /**
     * Set in onPause so that onResume refreshes the count and lists only when coming back to the
     * screen, not on the first resume after onCreate.
     */
    boolean paused = false;
    View nextButton;
    ImageView backButton, doneButton;
    LinearLayout bottomLayout;
    /**
     * Upper bound on selections. A value of 1 switches the whole screen to single-pick mode.
     * onCreate may replace it from the intent or from the theme length.
     */
    int maxLimit = 50;
    MyApplication application;
    LinearLayout adContainer;
    private RecyclerView albumRecycler,imageRecycler;
    FolderAdapter albumAdapter;
    ImageAdapter imageGridAdapter;
    private EmptyRecyclerView selectedRecycler;
    private TextView totalImageText, emptyMessage;

    /**
     * Stores the image's file size in whole megabytes on the item, using integer division. For
     * example, a 2,621,440-byte file gives 2,621,440 / 1,048,576 = 2, and any file under 1 MB
     * gives 0.
     */
    private void updateFileSize(ImageItem imageItem) {

        String path = BitmapLoader.resolveFilePath(imageItem.imagePath);
        // size in megabytes
        long size = (new File(path)).length() / (1024 * 1024);
        imageItem.fileSize = size;
        System.out.println("file size++" + Long.toString(size));
    }

    private void bindListeners() {
        albumAdapter.setListener(new ImageAlbumOpenCallback());
        imageGridAdapter.setListener(new ImageClickCallback());
        selectedAdapter.setListener(new ImageRemovedCallback());
        nextButton.setOnClickListener(new ImageSelectionNextListener(this));
    }

    /**
     * Looks up all views used later and wires the back and done icons. It must run before
     * setupRecyclers, which uses the recycler and text fields set here.
     */
    private void bindViews() {

        totalImageText = (TextView) findViewById(R.id.txtTotalImage);
        emptyMessage = (TextView) findViewById(R.id.tv_msg);
        nextButton = findViewById(R.id.gallery_next);
        albumRecycler = (RecyclerView) findViewById(R.id.rvAlbum);
        imageRecycler = (RecyclerView) findViewById(R.id.rvImageAlbum);
        selectedRecycler = (EmptyRecyclerView) findViewById(R.id.rvSelectedImagesList);
        backButton = (ImageView) findViewById(R.id.imageBack);
        doneButton = (ImageView) findViewById(R.id.imageDone);
        backButton.setOnClickListener(new ImageSelectionBackListener(this));
        doneButton.setOnClickListener(new ImageSelectionDoneListener(this));


    }



    /**
     * Removes the selections one by one from the last index down to 0. Removing from the end keeps
     * the remaining indices valid; going forward would skip items as the list shifts.
     */
    private void clearAllImages() {
        for (int i = MyApplication.getSelectedImages().size() - 1; i >= 0; i--) {
            application.removeSelectedImage(i);
        }
        // The count is written as "0" directly, since the list has just been emptied.
        totalImageText.setText(String.format(this.getResources().getString(R.string.pc_text_images_extends), "0", maxLimit));
        selectedAdapter.notifyDataSetChanged();
        emptyMessage.setVisibility(View.VISIBLE);
        imageGridAdapter.notifyDataSetChanged();


    }

    /**
     * Creates the three adapters and attaches them with their layouts: a vertical album list, a
     * three-column image grid, and a one-row horizontal strip of picks. The strip shows list_empty
     * when it has no items.
     */
    private void setupRecyclers() {
        albumAdapter = new FolderAdapter(this);
        imageGridAdapter = new ImageAdapter(this);
        selectedAdapter = new SelectedImagesAdapter(this);
        albumRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        albumRecycler.setItemAnimator(new DefaultItemAnimator());
        albumRecycler.setAdapter(albumAdapter);
        imageRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        imageRecycler.setItemAnimator(new DefaultItemAnimator());
        imageRecycler.setAdapter(imageGridAdapter);
        selectedRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, RecyclerView.HORIZONTAL, false));
        selectedRecycler.setItemAnimator(new DefaultItemAnimator());
        selectedRecycler.setAdapter(selectedAdapter);
        selectedRecycler.setEmptyView(this.findViewById(R.id.list_empty));
        totalImageText.setText(String.format(this.getResources().getString(R.string.pc_text_images_extends), MyApplication.getSelectedImages().size(), maxLimit));
    }

    /**
     * Re-applies the current selected theme with false as the second argument, opens the preview
     * and finishes, so Back from the preview does not return here.
     */
    final void proceedToPreview() {
        MyApplication.setSelectedTheme(MyApplication.getSelectedTheme(), false);
            startActivity(new Intent(ImageSelectionActivity.this, CVM_PreviewActivity.class));
            finish();
    }

    /**
     * In both modes, Back first returns from an open album grid to the album list. Only after that
     * does it leave the screen. In multi-pick mode, leaving clears the selection unless the screen
     * came from the preview, which instead gets RESULT_OK. In single-pick mode the result is
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (maxLimit != 1) {

            if (imageRecycler.getVisibility() == View.VISIBLE) {
                albumRecycler.setVisibility(View.VISIBLE);
                imageRecycler.setVisibility(View.GONE);
                return;
            }


            if (!fromPreview) {
                application.clearAllSelection();
                super.onBackPressed();
                return;
            } else setResult(Activity.RESULT_OK);
        } else {
            if (imageRecycler.getVisibility() == View.VISIBLE) {
                albumRecycler.setVisibility(View.VISIBLE);
                imageRecycler.setVisibility(View.GONE);
                return;
            }
            setResult(Activity.RESULT_CANCELED, new Intent());
        }
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is laid out full screen from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_select_activity);
        application = MyApplication.getInstance();
        fromPreview = getIntent().hasExtra("extra_from_preview");
        bottomLayout = (LinearLayout) findViewById(R.id.ry_bottom);

        if (getIntent().hasExtra("maxlimit")) {
            maxLimit = getIntent().getIntExtra("maxlimit", 1);
        }
        // Single pick hides the bottom bar that shows the selection strip and count.
        if (maxLimit == 1) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            // In multi-pick mode a limit below 9 is replaced by a third of the theme's total time,
            // truncated. For example, a total time of 30 gives 10, and 31 also gives 10.
            int threshold = (int) (MyApplication.getSelectedTheme().getTotalTime() / 3f);
            if (maxLimit < 9) maxLimit = threshold;
            // Splits the video duration evenly over the limit, so with maxLimit 10 each image is
            // given a tenth of MyApplication.videoDuration.
            application.setImageDuration(MyApplication.videoDuration / maxLimit);

        }
        bindViews();
        setupRecyclers();
        bindListeners();

        adContainer=(LinearLayout)findViewById(R.id.ly_adcontainer);
        // The native ad goes into ly_adcontainer; the 100 is passed as given.
        AdConfig.showNativeAd(this,adContainer,100);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The clear item is dropped when the screen came from the preview, so existing picks
        // cannot be wiped from here.
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        if(fromPreview){
            menu.removeItem(R.id.menu_clear);
        }
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // to handle go back button
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_clear:
                clearAllImages();
                break;
            case R.id.menu_done:
                // Done needs at least three images, because size must be greater than 2.
                if (MyApplication.getSelectedImages().size()>2) {
                    if (!fromPreview) {
                        proceedToPreview();
                        break;
                    } else {
                        setResult(Activity.RESULT_OK);
                        finish();
                        // From the preview the activity finishes at once and returns false without
                        // calling the superclass.
                        return false;
                    }
                } else {
                    Toast.makeText(this,"Select more than 2 Images for create video",Toast.LENGTH_LONG).show();
                }
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * The count text and lists are refreshed only after a pause, since another screen may have
     * changed the shared selection meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            totalImageText.setText(String.format(this.getResources().getString(R.string.pc_text_images_extends), MyApplication.getSelectedImages().size(), maxLimit));
            runOnUiThread(new ImageSelectionRefresher(this));
        }
    }

    /**
     * Handles a tap on a grid image. In multi-pick mode it adds the image if fewer than maxLimit
     * are selected, for example the tenth pick with maxLimit 10, and otherwise shows a toast. In
     * single-pick mode it leaves the screen at once.
     */
    class ImageClickCallback implements ItemClickListener<Object> {

        @Override
        public void onItemClick(View v, Object item, int position) {
            ImageItem image = (ImageItem) item;

            if (maxLimit != 1) {
                if (MyApplication.getSelectedImages().size() < maxLimit) {
                    // The image is added to the shared selection first, so the count and strip
                    // below already include it.
                    application.addSelectedImage(image);
                    updateFileSize(image);

                    imageGridAdapter.notifyItemChanged(position);
                    totalImageText.setText(String.format(getResources().getString(R.string.pc_text_images_extends), MyApplication.getSelectedImages().size(), maxLimit));
                    selectedAdapter.notifyDataSetChanged();
                    emptyMessage.setVisibility(View.GONE);
                    // Scrolls the strip to the last index, where the new pick was appended.
                    selectedRecycler.smoothScrollToPosition(MyApplication.getSelectedImages().size() - 1);
                } else Toast.makeText(ImageSelectionActivity.this, "You have reached to maximum limit", Toast.LENGTH_SHORT).show();
            } else {
                if (!fromPreview) {
                    proceedToPreview();
                    return;
                }
                // From the preview, the chosen image's path is returned as the result Intent's
                // data Uri.
                setResult(Activity.RESULT_OK, new Intent().setData(Uri.parse(image.imagePath)));
                finish();
            }
        }

    }

    /**
     * Opening an album hides the album list and shows the grid. onBackPressed reverses this, and
     * it checks the grid's visibility to decide.
     */
    class ImageAlbumOpenCallback implements ItemClickListener<Object> {

        @Override
        public void onItemClick(View v, Object item, int position) {
            imageGridAdapter.notifyDataSetChanged();
            albumRecycler.setVisibility(View.INVISIBLE);
            imageRecycler.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Runs after an image is removed from the strip. It re-reads the shared list size for the
     * count, refreshes the grid and shows the empty message when nothing is left.
     */
    class ImageRemovedCallback implements ItemClickListener<Object> {

        @Override
        public void onItemClick(View v, Object item, int position) {
            totalImageText.setText(String.format(getResources().getString(R.string.pc_text_images_extends), MyApplication.getSelectedImages().size(), maxLimit));
            imageGridAdapter.notifyDataSetChanged();
            if (MyApplication.getSelectedImages().size() == 0) emptyMessage.setVisibility(View.VISIBLE);
        }

    }
}
