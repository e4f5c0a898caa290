/*
 * Turns the frame images listed in the shared MyApplication state into a video with ffmpeg, on the
 * IntentService worker thread. onHandleIntent shows a foreground progress notification. It then
 * either encodes at once, when the selected template video (and the selected audio, if any) is
 * already on disk, or first downloads the template package into the cache. processZipFile unpacks
 * that package and records its audio and mp4 entries in MyApplication before calling encodeVideo.
 * encodeVideo concatenates the images, plus the audio, into a first-pass file in the work folder.
 * encodeWithOverlay builds a second pass that colour-keys the template over that file into the
 * output folder, and showVideoCreatedNotification posts a notification that opens the player.
 * State is shared through MyApplication fields and the static ImageCreatorService.imagesReady
 * flag.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.service;

import VideoHandle.EpEditor;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.CVM_ProgressActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.CVM_VideoPlayActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.MediaItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;

public class CreateVideoService extends IntentService {
    /**
     * Set only by prepareAudio, to the selected audio's own file. It is read only on the audio
     * branch of encodeVideo, which runs prepareAudio first, so it is never read while still null.
     */
    private File audioFile;
    String timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    NotificationManager notificationManager;
    NotificationCompat.Builder progressBuilder;
    long startTime;
    MyApplication app;
    /**
     * Length of the result in seconds, copied from app.videoDuration by encodeVideo. It feeds
     * ffmpeg "-t" as is and execCmd as milliseconds, so 12.5 gives "-t 12.5" and 12500.
     */
    float duration;
    private File audioListFile;
    /**
     * True while the first pass is being built and set back to false when encodeWithOverlay starts
     * the second pass.
     */
    boolean encoding;
    int counter = 0;


    /**
     * Android builds the service through this public no-argument constructor. The name passed on
     * becomes the name of the IntentService worker thread.
     */
    public CreateVideoService() {
        this(CreateVideoService.class.getName());
    }

    public CreateVideoService(String name) {
        super(name);
    }

    /**
     * Posted to the main looper: this worker thread's own queue is blocked while ffmpeg runs, so
     * the progress screen would only see the updates once the video is done.
     */
    void updateProgress(double percent) {
        new Handler(Looper.getMainLooper()).post(new ProgressUpdateTask(this, percent));
    }


    private void processZipFile(File zipFile) {


        try {
        // The path FileUtils.unzip returns is treated as the folder that holds the extracted
        // entries.
        String path = FileUtils.unzip(zipFile.getAbsolutePath(), getCacheDir().getAbsolutePath());
            File directory = new File(path);

            // get all the files from a directory
            File[] files = directory.listFiles();
            Log.d("Files", "Size: " + files.length);
            for (File file : files) {
                String filePath = file.getAbsolutePath();
             // The tests match anywhere in the absolute path, not only the extension. Images are
             // checked first, so a file such as "audio.png" is skipped rather than added as audio.
             if(filePath.contains(".jpg")||filePath.contains(".png")){
                 continue;
             }
             if(filePath.contains("audio")){
                 MediaItem item=new MediaItem();
                 item.path=filePath;
                 item.type="audio";
                 app.addMediaItem(item);
             }else if(filePath.contains(".mp4")){


                 // The inner loop rescans every collected path after each add. When several paths
                 // contain the theme's overlay string, the one added last to videoPaths becomes
                 // selectedVideoPath.
                 app.videoPaths.add(filePath);
                 for(String videoPath:app.videoPaths)
                 if (videoPath.contains(MyApplication.getSelectedTheme().getOverlay()))
                 {app.selectedVideoPath = videoPath;

                 }

             }

            }
            // Runs only when unzipping succeeds; on IOException nothing is encoded and
            // onHandleIntent simply returns.
            encodeVideo();

        } catch (IOException ex) {
            System.out.println("error unzip++" + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Writes one line per call in the concat list format, opening the file in append mode and
     * closing it each time. The work folder and the file are created on demand. Write failures are
     * only printed, so a lost line silently drops that frame.
     */
    public static void appendToListFile(String line) {
        if (!FileUtils.workDir.exists()) {
            FileUtils.workDir.mkdirs();
        }
        File file = new File(FileUtils.workDir, "video.txt");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        BufferedWriter bufferedWriter;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(file, true));
            bufferedWriter.append(line);
            bufferedWriter.newLine();
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void encodeVideo() {

        encoding = true;
        startTime = System.currentTimeMillis();

    // duration must be set before the commands below are built, because both the "-t" value and
    // the expected run time given to execCmd come from it.
    duration=  app.videoDuration;
        // prepareAudio has to run before the audio command is built, since that command reads
        // audioFile.
        if (app.getSelectedAudio() != null) {
            prepareAudio();
        }
        // wait until the frame images have been written
        while(ImageCreatorService.imagesReady==false){
        }
                Log.e("createVideo","video create start");
                // The list is opened in append mode, so deleting it first keeps lines from an
                // earlier run out of this video.
                new File(FileUtils.workDir, "video.txt").delete();
                // Frame order in the video is the order of app.imagePaths, one list line per
                // image.
                for (int i = 0; i < app.imagePaths.size(); i++) {
                    appendToListFile(String.format("file '%s'", app.imagePaths.get(i)));
                }

                String listFilePath = new File(FileUtils.workDir, "video.txt").getAbsolutePath();
                String outputFilePath = new File(FileUtils.workDir, getOutputFileName()).getAbsolutePath();

                String[] commands;

                // "-r 15" placed before "-i" sets the input rate of the image list, so each image
                // lasts 1/15 s; 150 images give 10 s. The output is written at 30 fps and cut to
                // duration seconds.
                if (app.getSelectedAudio() == null) {
                    commands = new String[]{
                            "ffmpeg ",
                            "-r", String.valueOf(15.0f),
                            "-f", "concat",
                            "-safe", "0",
                            "-i", listFilePath,

                            "-strict",
                            "experimental",
                            "-r", "30",
                            "-t", String.valueOf(duration),
                            "-c:v",
                            "libx264",
                            "-preset", "ultrafast",
                            "-crf", String.valueOf(17),
                            "-pix_fmt", "yuv420p",
                            "-ac",
                            "2",
                            outputFilePath
                    };
                } else {
                    // The selected audio becomes input 1. "-t" cuts the output at duration, so
                    // longer audio is trimmed, and "-ac 2" writes stereo.
                    commands = new String[]{
                            "ffmpeg ",
                            "-r", String.valueOf(15.0f),
                            "-f", "concat",
                            "-safe", "0",
                            "-i", listFilePath,
                            "-i", audioFile.getAbsolutePath(),
                            "-strict",
                            "experimental",
                            "-r", "30",

                            "-t", String.valueOf(duration),
                            "-c:v",
                            "libx264",
                            "-preset", "ultrafast",
                            "-crf", String.valueOf(17),
                            "-pix_fmt", "yuv420p",
                            "-ac",
                            "2",
                            outputFilePath
                    };
                }

                System.gc();
                // The first pass goes to the work folder, and ProcessingListener receives that
                // path. The second argument is the expected length in milliseconds, for example
                // 15.0 s becomes 15000.
                new EpEditor(app.getContext()).execCmd(commands, (long) (duration*1000), new ProcessingListener(this,outputFilePath));
    }

    final void encodeWithOverlay(String inputFile) {


        encoding = false;
        // The first-pass file is handed to VideoSaveListener together with the final path in the
        // output folder.
        File firstPassFile = new File(inputFile);
        String outputFile = new File(FileUtils.outputDir, getOutputFileName()).getAbsolutePath();

        String[] command = buildFfmpegCommand(inputFile, outputFile);

        // The second pass uses the same duration in milliseconds as the first.
        new EpEditor(app.getContext()).execCmd(command, (long)(duration*1000), new VideoSaveListener(this, firstPassFile, outputFile));
        System.gc();

    }

    private String getOutputFileName() {
        // Locale.ENGLISH keeps the MMM month token the same whatever the device language. Names
        // have one-second resolution, so two built within the same second are equal: the first
        // pass therefore writes into the work folder and only the second into the output folder.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH);
        return "valtaTro_" + sdf.format(new Date()) + ".mp4";
    }


    final void showVideoCreatedNotification(String videoPath) {
        // Not the silent "default" channel of the progress notification: a channel keeps the
        // sound and vibration it was first created with.
        String channelId = "video_created";
        CharSequence name = "YOUR_CHANNEL_NAME";
        String description = "YOUR_NOTIFICATION_CHANNEL_DISCRIPTION";

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The system's default notification sound, set on the channel for Android O and later.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Notification channels exist only from Android O. On older versions, sound and vibration
        // come from the defaults and pattern set on the notification further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);

            channel.setDescription(description);

            channel.setSound(sound, null);

            channel.enableVibration(true);

            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this, CVM_VideoPlayActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context,
        // not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The player receives the finished video's path in EXTRA_TEXT.
        intent.putExtra(Intent.EXTRA_TEXT, videoPath);


        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent for the same
        // activity and request code 0, so tapping always opens the latest video.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Resources res = getResources();


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentIntent(pendingIntent);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setSmallIcon(R.drawable.notification_icon);


        builder.setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher));
        builder.setWhen(System.currentTimeMillis())
        .setColor(getResources().getColor(R.color.notification_color));
        builder.setAutoCancel(true);

        builder.setContentText(getResources().getString(R.string.app_name));

        builder.setSubText("Video Created");


        // Alternating off and on times in milliseconds, starting with a 100 ms wait and then 200
        // ms of vibration, for 2800 ms in all.
        long[] pattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};

        builder.setVibrate(pattern);
        Notification notification = builder.build();
        // DEFAULT_ALL already covers sound and vibration, so the two ORs that follow add nothing
        // new. These defaults matter only below Android O.
        notification.defaults |= Notification.DEFAULT_ALL;

        notification.defaults |= Notification.DEFAULT_VIBRATE;

        notification.defaults |= Notification.DEFAULT_SOUND;

        if (notificationManager != null) {
            // This uses ID 1001, the same as the foreground progress notification, so posting it
            // replaces that entry.
            notificationManager.notify(1001, notification);
        }

    }

    /**
     * Removes stale audio.txt and audio.mp3 files, then points audioFile at the selected audio's
     * own path, so ffmpeg reads the audio unchanged.
     */
    private void prepareAudio() {

        audioListFile = new File(FileUtils.workDir, "audio.txt");
        audioFile = new File(FileUtils.outputDir, "audio.mp3");
        if (audioFile.exists()) {
            audioFile.delete();
        }
        if (audioListFile.exists()) {
            audioListFile.delete();
        }
        audioFile = new File(app.getSelectedAudio().path);

    }

    public void downloadAndExtract() {
        String url = "";

      VideoItem video=app.currentVideo;
        // The download address is the base URL, then "storage/", then the package's file name. The
        // same name is used for the file in the cache folder.
        url = app.getBaseUrl() + "storage/" + video.getFile();
        File cacheDir = getCacheDir();
        File file = new File(cacheDir, video.getFile());
        try {
            // Canonical paths resolve "..", so a name such as "../x.zip" fails here. The trailing
            // separator also rejects a sibling folder whose name merely starts with the cache
            // folder's name.
            if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                Log.d("downloadZipFile", "destination outside cache directory: " + video.getFile());
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        System.out.println("exist++" + file.exists());
        String filePath = file.getAbsolutePath();
        // A package already in the cache is unpacked again without downloading it.
        if(!file.exists()){
            OutputStream os = null;
            InputStream is = null;
            HttpURLConnection urlConnection = null;
            try {
                 urlConnection = (HttpURLConnection) new URL(url).openConnection();
                 urlConnection.connect();
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.d("downloadZipFile", "Server ResponseCode="+urlConnection.getResponseCode()+" ResponseMessage="+urlConnection.getResponseMessage());
                }
                is = urlConnection.getInputStream();
                Log.d("downloadZipFile", "destinationFilePath="+filePath);
                File f=  new File(filePath);
                f.createNewFile();
                os = new FileOutputStream(filePath);

                // Copies in 4 KB blocks until read returns -1 at the end of the stream.
                byte[] data = new byte[4096];//4kb
                int count;
                while ((count = is.read(data))!= -1) {
                    os.write(data, 0, count);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The partial file is deleted, so a later run downloads the package again.
                file.delete();
                return;
            } finally {
                // Both streams are closed whether or not the copy failed. Close errors are only
                // printed, and the connection is disconnected after them in every case.
                try {
                    if (os != null)
                        os.close();
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            File f=  new File(filePath);
            Log.d("downloadZipFile", "f.getParentFile().getPath()="+f.getParentFile().getPath());
            Log.d("downloadZipFile", "f.getName()="+f.getName().replace(".zip",""));
            // Reached only after a copy without exceptions, because the catch block returns first.
            processZipFile(file);
        }
        else{
            processZipFile(file);
        }



    }


    /**
     * Returns null for any overlayColor other than the two handled values. A null overlayColor throws in
     * the String switch. The filter makes pixels of the template (input 1) near the key colour
     * transparent, with similarity 0.5 and blend 0.2, and overlays the result on the slideshow
     * (input 0).
     */
    String[] buildFfmpegCommand(String inputFile, String outputFile) {
        String[] command = null;
        // The switch on overlayColor throws when it is null. The same hex string, prefixed with
        // 0x, is the key colour in the colorkey filter.
        switch (app.overlayColor){
            case "27CF4B":{

                // Without selected audio, the sound comes from the template (input 1) and is
                // re-encoded. With selected audio, the first pass's own sound (input 0) is copied
                // unchanged.
                if (app.getSelectedAudio() == null) {
                    command = new String[]{
                            "ffmpeg ",
                            "-i", inputFile,
                            "-i", app.selectedVideoPath,
                            "-filter_complex",
                            "[1:v]colorkey=0x27CF4B:0.5:0.2[ckout];[0:v][ckout]overlay[out]",
                            "-map", "[out]",
                            "-map", "1:a",
                            "-t", String.valueOf(duration),
                            "-c:v",
                            "libx264",
                            "-crf", "25",
                            "-preset", "ultrafast",
                            "-crf", String.valueOf(17),
                            outputFile
                    };
                } else {
                    command = new String[]{
                            "ffmpeg ",
                            "-i", inputFile,
                            "-i", app.selectedVideoPath,
                            "-filter_complex",
                            "[1:v]colorkey=0x27CF4B:0.5:0.2[ckout];[0:v][ckout]overlay[out]",
                            "-map", "[out]",
                            "-map", "0:a",
                            "-t", String.valueOf(duration),
                            "-c:v",
                            "libx264",
                            "-preset", "ultrafast",
                            "-crf", String.valueOf(17),
                            "-c:a",
                            "copy",
                            outputFile
                    };

                }
            }
            break;

            // Same layout as the green case, but with black (0x000000) as the key colour.
            case "000000":{

                if (app.getSelectedAudio() == null) {
                    command = new String[]{
                            "ffmpeg ",
                            "-i", inputFile,
                            "-i", app.selectedVideoPath,
                            "-filter_complex",
                            "[1:v]colorkey=0x000000:0.5:0.2[ckout];[0:v][ckout]overlay[out]",
                            "-map", "[out]",
                            "-map", "1:a",
                            "-t", String.valueOf(duration),
                            "-c:v",
                            "libx264",
                            "-crf", "25",
                            "-preset", "ultrafast",
                            outputFile
                    };
                } else {
                    command = new String[]{
                            "ffmpeg ",
                            "-i", inputFile,
                            "-i", app.selectedVideoPath,
                            "-filter_complex",
                            "[1:v]colorkey=0x000000:0.5:0.2[ckout];[0:v][ckout]overlay[out]",
                            "-map", "[out]",
                            "-map", "0:a",
                            "-t", String.valueOf(duration),
                            "-c:v",
                            "libx264",
                            "-crf", "25",
                            "-preset", "ultrafast",
                            "-crf", String.valueOf(17),
                            "-c:a",
                            "copy",
                            outputFile
                    };

                }
            }

            break;
        }
        return command;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        app = MyApplication.getInstance();

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The "default" channel is created without sound or vibration, so progress updates stay
        // silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "default";
            CharSequence name = "YOUR_CHANNEL_NAME";
            String description = "YOUR_NOTIFICATION_CHANNEL_DISCRIPTION";

            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);

            channel.setDescription(description);

            channel.setSound(null, null);

            channel.enableVibration(false);


            notificationManager.createNotificationChannel(channel);
        }

        Intent notificationIntent = new Intent(this, CVM_ProgressActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // This shares request code 0 with the video-created PendingIntent, but the two target
        // different activities, so Android keeps them as separate PendingIntents.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        progressBuilder = new NotificationCompat.Builder(this, "default");
        progressBuilder.setContentIntent(pendingIntent);
        progressBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // A determinate bar with a maximum of 100, matching the percent values passed to
        // updateProgress.
        progressBuilder.setProgress(100, 0, false);
        String contentText = "Creating Video Status....";
        progressBuilder.setContentText(contentText);
        progressBuilder.setSubText(contentText);
        progressBuilder.setSmallIcon(R.drawable.notification_icon);
        progressBuilder.setLargeIcon(icon);

        progressBuilder.setColor(getResources().getColor(R.color.notification_color));
        // Makes later rebuilds of this builder update the notification without sounding or
        // vibrating again.
        progressBuilder.setOnlyAlertOnce(true);
        progressBuilder.setOngoing(true);
        progressBuilder.setAutoCancel(true);
        progressBuilder.setGroup("progress");


        // The flags and defaults set below apply only to this object, which goes to
        // startForeground. The notify call posts a fresh build without them.
        Notification notification = progressBuilder.build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.defaults = Notification.DEFAULT_ALL;

        notificationManager.notify(1001, progressBuilder.build());
        // Posts notification under ID 1001, replacing the one shown just above.
        startForeground(1001, notification);

// Encodes at once only when both the selected audio file and the template video exist. If either
// is missing, the package is downloaded and unpacked, and processZipFile then calls encodeVideo.
if(app.getSelectedAudio()!=null){
    String audioPath = app.getSelectedAudio().path;
    final File music = new File(audioPath);
    String videoPath =app.selectedVideoPath;
    final File video = new File(videoPath);
    if(music.exists()&&video.exists()){
          encodeVideo();
        }else{

          downloadAndExtract();
      }
}else{
    // Without selected audio, only the template video has to be on disk.
    String videoPath =app.selectedVideoPath;
    final File video = new File(videoPath);

    if(video.exists()){
            encodeVideo();
    }else{

        downloadAndExtract();
    }


}


    }
}
