package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;


import com.bumptech.glide.Glide;

/**
 * Clears Glide's disk cache on its own thread, because Glide requires clearDiskCache to be called
 * off the main thread.
 */
class DiskCacheClearThread extends Thread {
    final CVM_PreviewActivity previewActivity;

    DiskCacheClearThread(CVM_PreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void run() {
        Glide.get(this.previewActivity).clearDiskCache();
    }
}
