/*
 * Shows the saved videos as a grid. onCreateView asks the media scanner to rescan the output
 * folder and makes the host window full screen. loadVideos then queries MediaStore for videos
 * whose path contains that folder and keeps those whose file still exists. setupGrid hands that
 * list to a VideoAlbumAdapter, so the list has to be loaded before the grid is built. A native ad
 * is placed in the ad container through AdConfig.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;
import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.VideoAlbumAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoFile;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.view.EmptyRecyclerView;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.view.SpacingItemDecoration;

/**
 * Two-column grid of videos saved under FileUtils.outputDir, listed newest first by date taken.
 */
public class VideoAlbumFragment extends Fragment
{
    public interface OnVideoAlbumFragmentListener {
    }


    private LinearLayout adContainer;
    private String mParam1;
    private String mParam2;
    private OnVideoAlbumFragmentListener listener;
    private Toolbar toolbar;
    private EmptyRecyclerView videoRecycler;
    private VideoAlbumAdapter videoAdapter;
    /**
     * Filled by loadVideos, newest first, and handed to the adapter in setupGrid; null until
     * initToolbar runs.
     */
    private ArrayList<VideoFile> videos;
    private boolean fromVideo;

    public VideoAlbumFragment()  {
        fromVideo = false;
    }

    /**
     * Must run before initToolbar and setupGrid, which use toolbar and videoRecycler.
     */
    private void setupViews(View view)  {
        toolbar = view.findViewById(R.id.toolbar);
        videoRecycler = view.findViewById(R.id.rvVideoAlbum);
    }

    private void setupGrid(View view) {
        videoRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        videoRecycler.setEmptyView(view.findViewById(R.id.list_empty));
        videoRecycler.setItemAnimator(new DefaultItemAnimator());
        // Spacing between cells is the _6dp dimension converted to pixels.
        videoRecycler.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen._6dp)));
        // videos must already be filled here, so loadVideos has to have run.
        videoAdapter = new VideoAlbumAdapter(getActivity(), videos);
        videoRecycler.setAdapter(videoAdapter);
    }

    private void loadVideos()  {
        videos = new ArrayList<>();
        // MediaStore column names: _data holds the file path and datetaken the capture time in
        // milliseconds; only duration, path, title and date taken are copied into VideoFile.
        String projection[] = new String[7];
        projection[0] = "_data";
        projection[1] = "_id";
        projection[2] = "bucket_display_name";
        projection[3] = "duration";
        projection[4] = "title";
        projection[5] = "datetaken";
        projection[6] = "_display_name";
        // Only videos stored inside the app's output folder
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data like ?", new String[] {"%" + FileUtils.outputDir.getAbsolutePath() + "%"}, "datetaken DESC");
        // On an empty result moveToFirst is false, so videos stays empty.
        if(cursor.moveToFirst()) {
            // Column indexes are looked up once, outside the loop.
            int durationColumn = cursor.getColumnIndex("duration");
            int pathColumn = cursor.getColumnIndex("_data");
            int titleColumn = cursor.getColumnIndex("title");
            int dateTakenColumn = cursor.getColumnIndex("datetaken");
            do {
                VideoFile file = new VideoFile();
                file.duration = cursor.getLong(durationColumn);
                file.path = cursor.getString(pathColumn);
                file.title = cursor.getString(titleColumn);
                file.dateTaken = cursor.getLong(dateTakenColumn);
                // Rows still in MediaStore whose file has been deleted are skipped.
                if((new File(file.path)).exists())
                    videos.add(file);
            } while(cursor.moveToNext());
        }
        // Reached on both the empty and non-empty paths, so the cursor is always closed once the
        // query returns one.
        cursor.close();
    }

    /**
     * Loads the video list as well as setting the title, so it must run before setupGrid.
     */
    private void initToolbar() {
        loadVideos();
        ((TextView)toolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string.movie_album));
    }

    public void onNavigateBack()  {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videolist, container, false);
        // Any failure from the broadcast is printed and ignored, so the screen still opens.
        try {
            // Ask the media scanner to pick up files in the output folder
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(FileUtils.outputDir)));
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
        // Full screen is set on the hosting activity's window.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fromVideo = getActivity().getIntent().hasExtra("EXTRA_FROM_VIDEO");
        // Views first, then the video list through initToolbar, then the grid built from that
        // list.
        setupViews(view);
        initToolbar();
        setupGrid(view);
        adContainer = view.findViewById(R.id.linear_ad1);
        AdConfig.showNativeAd(getActivity(), adContainer, 100);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item goes on to the superclass; the home button first calls onNavigateBack.
        if(item.getItemId() == android.R.id.home)
            onNavigateBack();
        return super.onOptionsItemSelected(item);
    }

}
