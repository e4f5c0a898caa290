/*
 * Listens to the second encoding pass, whose progress fills 50 to 100 on the service's
 * notification. On success it finishes the job: it deletes the file it was given, marks the
 * notification done, and records the output path in the media store. It then stops the service and
 * posts the result to the player callback.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.service;

import VideoHandle.OnEditorListener;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;

class VideoSaveListener implements OnEditorListener {
    final CreateVideoService service;
    final File file;
    final String path;

    VideoSaveListener(CreateVideoService videoService, File file, String path) {
        service = videoService;
        this.file = file;
        this.path = path;
    }

    @Override 
    public void onFailure() {
        // Failure leaves the file and path untouched. It releases the task, then calls
        // stopForeground on Android O and later, or stopSelf before that.
        FileUtils.onTaskFinished();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            service.stopForeground(true);
        } else {
            service.stopSelf();
        }

    }

    // The second pass covers the upper half of the overall progress.
    @Override 
    public void onProgress(float progress) {
        // Maps progress in 0..1 to 50..100, so 0.4 gives 70, continuing where the first pass
        // stopped.
        int percent = (int) ((progress * 50.0f) + 50.0f);
        // A progress above 1 would push the percent past the notification maximum of 100, and such
        // updates are skipped.
        if (percent <= 100) {
            service.updateProgress(percent);
            service.progressBuilder.setContentText(percent + "%");
            service.progressBuilder.setProgress(100, percent, false);
            service.notificationManager.notify(1001, service.progressBuilder.build());
        }
    }

    @Override 
    public void onSuccess() {
        if (file.exists()) {
            file.delete();
        }
        // The elapsed time is measured from service.startTime.
        service.progressBuilder.setContentText("Video created :" + FileUtils.formatElapsedTime(System.currentTimeMillis() - service.startTime));
        // A maximum and progress of zero remove the bar, and setOngoing(false) lets the user
        // dismiss the notification.
        service.progressBuilder.setProgress(0, 0, false);
        service.progressBuilder.setOngoing(false);
        service.notificationManager.notify(1001, service.progressBuilder.build());
        File savedFile = new File(path);
        long length = savedFile.length();
        String artist = (String) service.getResources().getText(R.string.artist_name);
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", path);
        contentValues.put("_size", Long.valueOf(length));
        contentValues.put("mime_type", "video/mp4");
        contentValues.put("artist", artist);
        // The service duration is scaled by 1000, so 12.5 is stored as 12500.0.
        contentValues.put("duration", Float.valueOf(service.duration * 1000.0f));
        service.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            service.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FileUtils.onTaskFinished();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            service.stopForeground(true);
        } else {
            service.stopSelf();
        }
        service.app.onVideoSaved();
        service.showVideoCreatedNotification(path);
        // The Handler is bound to the current thread's looper, so the callback runs on that thread
        // after onSuccess returns.
        new Handler().post(new ResultNotifyTask(this, path));
    }
}
