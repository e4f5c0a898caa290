/*
 * Makes the tapped folder the application's selected folder. If a listener is set, it passes the
 * folder's first image and position to it, then redraws the folder list. ImageAdapter reads the
 * selected folder on every count and bind, so it shows the new folder's images once it is redrawn.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;

class FolderClickListener implements View.OnClickListener {
    final FolderAdapter adapter;
    final String folderName;
    final ImageItem firstImage;
    final int position;

    FolderClickListener(FolderAdapter folderAdapter, String folderName, ImageItem firstImage, int position) {
        this.adapter = folderAdapter;
        this.folderName = folderName;
        this.firstImage = firstImage;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Set before the listener call, so the listener can read the new selection.
        this.adapter.app.setSelectedFolder(this.folderName);
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(view, this.firstImage, this.position);
        }
        this.adapter.notifyDataSetChanged();
    }
}
