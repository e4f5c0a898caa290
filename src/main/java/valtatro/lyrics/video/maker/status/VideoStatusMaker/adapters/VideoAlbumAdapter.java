/*
 * Each cell shows an image Glide loads from the local file at the video's path, the title and the
 * duration formatted by FileUtils.formatTime; a tap starts CVM_VideoPlayActivity with that path in
 * Intent.EXTRA_TEXT. The list passed in is used as it is, and the adapter never changes it.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.CVM_VideoPlayActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoFile;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;

/**
 * Grid of the videos this app has made ("My Video"): a frame, the title and the length of each;
 * a tap plays the video in CVM_VideoPlayActivity.
 */
public class VideoAlbumAdapter extends RecyclerView.Adapter<VideoAlbumAdapter.VideoHolder> {
    private final Activity activity;
    private final ArrayList<VideoFile> videos;

    public VideoAlbumAdapter(Activity activity, ArrayList<VideoFile> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(activity).inflate(R.layout.video_album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        final VideoFile video = videos.get(position);
        // Loaded from a file on the device rather than a URL, so the path must point to a readable
        // local file.
        Glide.with(activity).load(new File(video.path)).into(holder.thumbnail);
        holder.title.setText(video.title);
        holder.duration.setText(FileUtils.formatTime(video.duration));
        holder.clickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CVM_VideoPlayActivity.class);
                // The player receives only the file path under the standard EXTRA_TEXT key, not
                // the VideoFile, so the title and duration are not passed on.
                intent.putExtra(Intent.EXTRA_TEXT, video.path);
                activity.startActivity(intent);
            }
        });
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title;
        final TextView duration;
        /**
         * Taps go to a separate clickableView inside the cell, not to the whole item view.
         */
        final View clickable;

        VideoHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.ivVideoThumb);
            title = view.findViewById(R.id.tvVideoTitle);
            duration = view.findViewById(R.id.tvVideoDuration);
            clickable = view.findViewById(R.id.clickableView);
        }
    }
}
