package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's part of a run, which Robolectric leaves to the host: the rule that a file:// uri
 * may not leave an app that targets 24 or higher, a media store as this
 * legacy-storage app (target 29) has it on a phone (rows carry their file path), a gallery with a
 * few photos, portrait and landscape, the camera, RenderScript's blur, and media files whose length
 * is read from the file (ffprobe), for MediaPlayer and MediaMetadataRetriever.
 */
public final class HostDevice {

    private HostDevice() {
    }

    /** Installs the file uri rule and the media store, fills the gallery with count photos and lets players read real lengths. */
    public static void install(int count) throws Exception {
        Method fileUriRule = StrictMode.class.getDeclaredMethod("enableDeathOnFileUriExposure");
        fileUriRule.setAccessible(true);
        fileUriRule.invoke(null);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        DataSource.setFileDescriptorTransform((fd, offset) -> path(fd));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) durationMs(path(source)), 0));
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        int[] colors = {Color.RED, Color.rgb(255, 152, 0), Color.rgb(76, 175, 80), Color.rgb(33, 150, 243), Color.MAGENTA};
        for (int i = 0; i < count; i++) {
            File photo = new File(camera, "IMG_" + (i + 1) + ".jpg");
            Bitmap bitmap = i % 2 == 0 ? Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i % colors.length]);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ContentValues values = new ContentValues();
            values.put("_data", photo.getPath());
            MyApplication.getInstance().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /** The camera: writes the gallery's first photo (JPEG) to the uri it is given. */
    public static void takePicture(Uri output) throws Exception {
        try (OutputStream out = MyApplication.getInstance().getContentResolver().openOutputStream(output)) {
            Files.copy(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_1.jpg").toPath(), out);
        }
    }

    /** Length in milliseconds of a media file, as ffprobe reads it; 0 when it can't. */
    public static long durationMs(String path) {
        try {
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path)
                    .redirectErrorStream(true).start();
            String line = new BufferedReader(new InputStreamReader(probe.getInputStream())).readLine();
            probe.waitFor();
            return (long) (Double.parseDouble(line.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String path(Object source) {
        try {
            if (source instanceof FileDescriptor) {
                Field fd = FileDescriptor.class.getDeclaredField("fd");
                fd.setAccessible(true);
                return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + fd.getInt(source))).toString();
            }
            Field path = DataSource.class.getDeclaredField("dataSource");
            path.setAccessible(true);
            return (String) path.get(source);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** MediaMetadataRetriever reading the length of the file it is given. */
    @Implements(MediaMetadataRetriever.class)
    public static class MetadataRetriever extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs(path)));
            super.setDataSource(path);
        }
    }

    /** RenderScript's blur, which a phone runs on its GPU: writes the input picture to the output, unblurred. */
    @Implements(ScriptIntrinsicBlur.class)
    public static class Blur {
        private Allocation input;

        @Implementation
        protected void setInput(Allocation in) {
            input = in;
        }

        @Implementation
        protected void forEach(Allocation out) {
            Bitmap from = ReflectionHelpers.getField(input, "mBitmap");
            int[] pixels = new int[from.getWidth() * from.getHeight()];
            from.getPixels(pixels, 0, from.getWidth(), 0, 0, from.getWidth(), from.getHeight());
            ((Bitmap) ReflectionHelpers.getField(out, "mBitmap")).setPixels(pixels, 0, from.getWidth(), 0, 0, from.getWidth(), from.getHeight());
        }
    }

    /**
     * The phone's media store (authority "media") for images and videos: the row of a file keeps
     * its path, and what the media scanner reads from the file (name, title, folder, date) is
     * filled in on insert where the row doesn't give it.
     */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"images", "video"}) {
                db.execSQL("create table " + table + " (_id integer primary key, _data, _display_name, title, bucket_display_name,"
                        + " mime_type, _size, artist, duration, datetaken, date_added)");
            }
            return true;
        }

        private static String table(Uri uri) {
            return uri.getPathSegments().contains("video") ? "video" : "images";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File file = new File(values.getAsString("_data"));
            String name = file.getName();
            ContentValues scanned = new ContentValues();
            scanned.put("_display_name", name);
            scanned.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            scanned.put("bucket_display_name", file.getParentFile().getName());
            scanned.put("datetaken", file.lastModified());
            scanned.put("date_added", file.lastModified() / 1000);
            scanned.putAll(values);
            values = scanned;
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(table(uri), projection, selection, args, null, null, order);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(table(uri), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, selection, args);
        }
    }
}
