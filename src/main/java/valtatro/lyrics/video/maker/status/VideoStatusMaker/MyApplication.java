package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.evernote.android.job.JobManager;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.graphics.effects.Effect;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.VoidCallback;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.j.VideoJob;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.j.VideoJobCreator;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.AnimatedImage;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Category;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Language;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.MediaItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.StatusTemplate;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.TrendingVideo;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;

/**
 * The application: server addresses, the lists the screens share (categories, languages,
 * trending videos, list ads), the template being made into a video with the user's picture
 * selection and the frames rendered for it, and the gallery grouped by folder.
 */
public class MyApplication extends Application {
    public static final String CATEGORY_ENDPOINT = "categories";
    public static final String LANGUAGE_ENDPOINT = "languages";
    public static final String VIDEO_LIST_ENDPOINT = "videos";
    public static final String TRENDING_ENDPOINT = "trending";
    public static final String SEARCH_PATH = "search";
    public static final String LANGUAGE_VIDEOS_PATH = "languagevideos";
    public static final String CATEGORY_VIDEOS_PATH = "categoryvideos";
    public static String relatedVideosPath = "relatedvideos";

    private static MyApplication instance;

    public static ArrayList<Object> admobNativeAds = new ArrayList<>();
    private static ArrayList<Object> fbNativeAds = new ArrayList<>();
    private static ArrayList<Object> fbBannerAds = new ArrayList<>();
    /**
     * Unified native ads loaded for the video lists by init.
     */
    ArrayList<UnifiedNativeAd> unifiedNativeAds = new ArrayList<>();
    private NativeAdsManager nativeAdsManager;

    private ArrayList<Category> categories = new ArrayList<>();
    private ArrayList<Language> languages = new ArrayList<>();
    private ArrayList<TrendingVideo> trendingVideos = new ArrayList<>();
    private static VideoItem notificationItem;

    private Activity currentActivity;
    private PlayerCallback playerCallback;
    private String videoUrl;
    private boolean finishRequested = false;
    /**
     * The listed video whose template is being made into a video.
     */
    public VideoItem currentVideo;

    /**
     * Template being made into a video, and what setTemplate takes from it: frame size in
     * pixels, length in seconds, the gradient colours (#RRGGBB), the overlay's key colour (hex
     * without "#") and the effect of each template entry.
     */
    private static StatusTemplate selectedTheme;
    public static int videoWidth;
    public static int videoHeight;
    public static float videoDuration;
    public static String topColor;
    public static String bottomColor;
    public static int overlayAlpha = 255;
    public static String overlayColor;
    private static ArrayList<Effect> effects = new ArrayList<>();

    /**
     * Files of the unpacked template: the config file, the videos (the overlay among them) and
     * the music with its length in seconds.
     */
    public static String configPath;
    public static ArrayList<String> videoPaths = new ArrayList<>();
    public static String selectedVideoPath;
    public static float audioDuration;
    private MediaItem selectedAudio;

    /**
     * Pictures the user picked, in order; a template entry shows the picture of its slot.
     */
    private static ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * One item per template entry: the picture of its slot and the entry's duration.
     */
    private ArrayList<ImageItem> items = new ArrayList<>();
    /**
     * Lowest selection position removed while editing; Integer.MAX_VALUE while none was.
     */
    public int minChangedPosition = Integer.MAX_VALUE;
    private float imageDuration;
    private HashMap<String, ArrayList<ImageItem>> folderMap = new HashMap<>();
    private String selectedFolder;

    /**
     * Frames of the preview and the video: files written so far (played by the preview), the
     * frames of the whole video in order (handed to ffmpeg), and the last frame of each template
     * entry.
     */
    public ArrayList<String> framePaths = new ArrayList<>();
    public ArrayList<String> imagePaths = new ArrayList<>();
    public static ArrayList<Bitmap> previewBitmaps = new ArrayList<>();
    /**
     * Run once the frames of every template entry are written.
     */
    public static VoidCallback callback;
    public boolean ready = false;
    public boolean exportCancelled = false;
    public boolean pickingImage = false;
    public static boolean isCancelled = false;
    /**
     * Picture taken with the camera, handed to the crop screen.
     */
    public Bitmap cropBitmap;
    /**
     * Set when the progress screen is destroyed, cleared when a video starts being made.
     */
    public static boolean progressDestroyed = false;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JobManager.create(this).addJobCreator(new VideoJobCreator());
        VideoJob.scheduleJob();
        FileUtils.createFolders();
    }

    public Context getContext() {
        return this;
    }

    /**
     * True while a service of the given class runs in this app.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels the VideoJob requests scheduled in onCreate.
     */
    public static void cancelScheduledWork(Context context) {
        JobManager.create(context).cancelAllForTag("valtatro_tag");
    }

    /**
     * Installs the hostname verifier and starts loading the native ads shown inside the video
     * lists: AdMob unified ads into getNativeAdList() and a Facebook ads manager (getNativeAdsManager()).
     */
    public void init(Activity activity) {
        HttpsURLConnection.setDefaultHostnameVerifier(new CipherHostnameVerifier(this));
        AdLoader adLoader = new AdLoader.Builder(activity, AdConfig.nativeAdId)
                .forUnifiedNativeAd(new UnifiedAdLoadedListener(this))
                .build();
        adLoader.loadAds(new AdRequest.Builder().build(), 5);
        nativeAdsManager = new NativeAdsManager(activity, AdConfig.nativeFbId, 5);
        nativeAdsManager.setListener(new NativeAdsListener(this));
        nativeAdsManager.loadAds();
    }

    /**
     * With storage access held, creates the app's folders.
     */
    public void checkStorage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            FileUtils.createFolders();
        }
    }

    /**
     * Storage access was just granted on the given screen, so the app's folders can be made now.
     */
    public void onStoragePermissionGranted(Activity activity) {
        setCurrentActivity(activity);
    }

    /**
     * Records the screen in front. The dashboard registers once storage access is granted, which
     * may be after onCreate and the splash screen tried to create the folders, so it checks the
     * storage again.
     */
    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
        checkStorage();
    }

    public PlayerCallback getPlayerCallback() {
        return playerCallback;
    }

    public void setPlayerCallback(PlayerCallback callback) {
        playerCallback = callback;
    }

    /**
     * Server base URL, ending with "/".
     */
    public String getBaseUrl() {
        return ServerHelper.serverUrl;
    }

    /**
     * Prefix of the thumbnail paths.
     */
    public String getBasePath() {
        return getBaseUrl();
    }

    /**
     * Prefix of the category image paths.
     */
    public String getImageBasePath() {
        return getBaseUrl();
    }

    /**
     * Local folder of downloaded template archives, ending with "/".
     */
    public String getVideoFolderPath() {
        return getCacheDir().getAbsolutePath() + "/";
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public void setLanguages(ArrayList<Language> languages) {
        this.languages = languages;
    }

    public void setTrendingVideos(ArrayList<TrendingVideo> trendingVideos) {
        this.trendingVideos = trendingVideos;
    }

    /**
     * The trending videos, offered as search suggestions.
     */
    public ArrayList<TrendingVideo> getTrendingTags() {
        return trendingVideos;
    }

    public void setNotificationItem(VideoItem item) {
        notificationItem = item;
    }

    public static VideoItem getNotificationItem() {
        return notificationItem;
    }

    public static ArrayList<Object> getAdmobNativeAds() {
        return admobNativeAds;
    }

    public static ArrayList<Object> getFbNativeAds() {
        return fbNativeAds;
    }

    public static ArrayList<Object> getFbBannerAds() {
        return fbBannerAds;
    }

    public ArrayList<UnifiedNativeAd> getNativeAdList() {
        return unifiedNativeAds;
    }

    /**
     * Facebook ads manager for the video lists; null until init ran.
     */
    public NativeAdsManager getNativeAdsManager() {
        return nativeAdsManager;
    }

    public void setVideoUrl(String url) {
        videoUrl = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Set when the created-video screen is left towards the start, so the template player
     * behind it finishes too.
     */
    public boolean isFinishRequested() {
        return finishRequested;
    }

    public void setFinishRequested(boolean finishRequested) {
        this.finishRequested = finishRequested;
    }

    public void setCurrentVideo(VideoItem video) {
        currentVideo = video;
    }

    /**
     * Takes over a parsed template: frame size, length, colours, the overlay among videoPaths and
     * the effect of each entry (Effect.values()[anim]).
     */
    public static void setTemplate(StatusTemplate template) {
        selectedTheme = template;
        videoWidth = template.getWidth();
        videoHeight = template.getHeight();
        videoDuration = template.getTotalTime();
        topColor = "#" + template.getColorMask1();
        bottomColor = "#" + template.getColorMask2();
        overlayColor = template.getMaskColor();
        for (String path : videoPaths) {
            if (path.contains(template.getOverlay())) {
                selectedVideoPath = path;
            }
        }
        effects.clear();
        for (AnimatedImage image : template.getImages()) {
            effects.add(Effect.values()[image.getAnim()]);
        }
    }

    public static StatusTemplate getSelectedTheme() {
        return selectedTheme;
    }

    /**
     * Makes the template current. Unless keepItems, the per-entry items are built again from the
     * picked pictures: entry i shows the picture of its slot (wrapping round the number of
     * pictures) for the entry's time.
     */
    public static void setSelectedTheme(StatusTemplate theme, boolean keepItems) {
        selectedTheme = theme;
        if (keepItems) {
            return;
        }
        instance.items.clear();
        for (AnimatedImage image : theme.getImages()) {
            ImageItem picked = selectedImages.get(image.getImage() % selectedImages.size());
            ImageItem item = new ImageItem();
            item.imagePath = picked.imagePath;
            item.duration = (long) image.getTime().floatValue();
            instance.items.add(item);
        }
    }

    public static ArrayList<Effect> getEffects() {
        return effects;
    }

    /**
     * One item per template entry (see setSelectedTheme).
     */
    public ArrayList<ImageItem> getItems() {
        return items;
    }

    /**
     * The template's music; a template has one, so a new one replaces the last.
     */
    public void addMediaItem(MediaItem item) {
        selectedAudio = item;
    }

    public MediaItem getSelectedAudio() {
        return selectedAudio;
    }

    public static ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void addSelectedImage(ImageItem image) {
        selectedImages.add(image);
        image.selectedCount++;
        image.duration = (long) imageDuration;
    }

    public void removeSelectedImage(int position) {
        ImageItem image = selectedImages.remove(position);
        image.selectedCount--;
    }

    /**
     * Removes every picked picture and the per-entry items built from them.
     */
    public void clearAllSelection() {
        for (int i = selectedImages.size() - 1; i >= 0; i--) {
            removeSelectedImage(i);
        }
        items.clear();
    }

    /**
     * Starts a new edit of the selection: no position counts as changed.
     */
    public void resetSelection() {
        minChangedPosition = Integer.MAX_VALUE;
    }

    /**
     * Seconds each picked picture is shown for.
     */
    public void setImageDuration(float duration) {
        imageDuration = duration;
    }

    /**
     * Puts the picture at uri in place of the one picked at slot, and into every template entry
     * of that slot.
     */
    public void updateImage(int slot, Uri uri) {
        ImageItem image = new ImageItem();
        image.imagePath = uri.getPath();
        image.selectedCount = 1;
        image.duration = (long) imageDuration;
        ImageItem old = selectedImages.set(slot, image);
        old.selectedCount--;
        for (int i = 0; i < selectedTheme.getImages().size(); i++) {
            if (selectedTheme.getImages().get(i).getImage() % selectedImages.size() == slot) {
                items.get(i).imagePath = image.imagePath;
            }
        }
        minChangedPosition = Math.min(minChangedPosition, slot);
    }

    /**
     * Reads the gallery's pictures, newest first, grouped by folder name. A picture read before
     * keeps its item, and with it its selection count.
     */
    private void loadGallery() {
        HashMap<String, ImageItem> known = new HashMap<>();
        for (ArrayList<ImageItem> folder : folderMap.values()) {
            for (ImageItem image : folder) {
                known.put(image.imagePath, image);
            }
        }
        HashMap<String, ArrayList<ImageItem>> map = new HashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            int pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int folderColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathColumn);
                String folderName = cursor.getString(folderColumn);
                if (path == null || folderName == null) {
                    continue;
                }
                ImageItem image = known.get(path);
                if (image == null) {
                    image = new ImageItem();
                    image.imagePath = path;
                    image.folderName = folderName;
                }
                ArrayList<ImageItem> folder = map.get(folderName);
                if (folder == null) {
                    folder = new ArrayList<>();
                    map.put(folderName, folder);
                }
                folder.add(image);
            }
            cursor.close();
        }
        folderMap = map;
    }

    /**
     * Gallery pictures by folder name, read again from the gallery on each call.
     */
    public HashMap<String, ArrayList<ImageItem>> getFolderMap() {
        loadGallery();
        return folderMap;
    }

    /**
     * Pictures of one folder as last read by getFolderMap.
     */
    public ArrayList<ImageItem> getImagesOfFolder(String folder) {
        ArrayList<ImageItem> images = folderMap.get(folder);
        return images != null ? images : new ArrayList<ImageItem>();
    }

    public void setSelectedFolder(String folder) {
        selectedFolder = folder;
    }

    public String getSelectedFolder() {
        return selectedFolder;
    }

    /**
     * Before a new preview: no frames listed, no preview bitmaps, nothing ready or cancelled.
     */
    public void resetState() {
        imagePaths.clear();
        previewBitmaps.clear();
        ready = false;
        isCancelled = false;
    }

    public static void setCallback(VoidCallback voidCallback) {
        callback = voidCallback;
    }

    /**
     * Degrees a photo is turned by, from its EXIF orientation.
     */
    public static int getRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A new video is being made while the progress screen shows.
     */
    public static void onCreateServiceStarted() {
        progressDestroyed = false;
    }

    /**
     * The video is made: the picture selection and frames are done with. When the progress
     * screen is gone, its callback is dropped so nothing calls into it; the notification opens
     * the video instead.
     */
    public void onVideoSaved() {
        clearAllSelection();
        framePaths.clear();
        imagePaths.clear();
        if (progressDestroyed) {
            playerCallback = null;
        }
    }
}
