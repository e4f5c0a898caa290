/*
 * Static helpers for the photo tests: a green3 template with a chosen length, bitmaps saved as
 * JPEG files, photos added to Robolectric's MediaStore, row taps in lists, and a preview screen
 * set up as the picker leaves it. previewWithDialog chains the others: template, then three solid
 * photos from bitmap and jpeg, then the preview, then tapRow on a thumbnail.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.ZipFile;

import org.robolectric.Robolectric;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.AppTestSupport;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.StatusTemplate;

/** The host's part for the photo tests: the template, photos made from bitmaps, the gallery (Robolectric's MediaStore). */
final class PhotoFixtures {
    private PhotoFixtures() {
    }

    /** Sets green3.zip's template with total_time seconds (the picker allows total_time / 3 photos). */
    static void template(float totalTime) throws Exception {
        // The ad rates are zeroed here as well, since callers may not go through MakeVideoTest's
        // setUp.
        AdConfig.nativeRate = 0;
        AdConfig.interstitialRate = 0;
        // config.json is read from the zip's green3/ entry without unpacking the package, so only
        // the template is set, not the music or the overlay.
        try (ZipFile zip = new ZipFile("stubs/server/media/storage/green3.zip")) {
            JsonObject config = JsonParser.parseReader(new InputStreamReader(zip.getInputStream(zip.getEntry("green3/config.json")))).getAsJsonObject();
            // Only total_time is replaced; the other keys keep the package's values.
            config.addProperty("total_time", totalTime);
            MyApplication.setTemplate(new Gson().fromJson(config, StatusTemplate.class));
        }
    }

    /** A bitmap whose left half is left and right half right. */
    static Bitmap bitmap(int width, int height, int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The whole bitmap is filled with right, then the columns below width / 2 are painted
        // left: with width 5, columns 0–1 are left and 2–4 are right.
        bitmap.eraseColor(right);
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, left);
            }
        }
        return bitmap;
    }

    static File jpeg(File file, Bitmap bitmap) throws Exception {
        // The parent folder is made first, so a path under a new folder still works.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 brings colours back close to, not exactly, what was drawn, which
            // is why the checks mask their pixels.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Adds a photo to the gallery; the provider names its folder after the top directory ("DCIM", "Pictures"). */
    static String addToGallery(String folder, String name, int color, long dateAdded) throws Exception {
        ContentValues values = new ContentValues();
        // The row is inserted with its name and folder, and the pixels are then written through
        // the row's own URI.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        MyApplication app = MyApplication.getInstance();
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            // The stored image is a solid 40x30 picture in the given colour.
            bitmap(40, 30, color, color).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        values = new ContentValues();
        // DATE_ADDED is set by a later update, not in the insert.
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        app.getContentResolver().update(uri, values, null, null);
        // The returned value is the file path the provider gave the row.
        try (Cursor c = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /** Taps the view with the id in the list's row at position, once the list shows it. */
    static void tapRow(ViewGroup list, int position, int id) throws Exception {
        // Waits, with a limit of 5000, until the list has laid out a row at position.
        AppTestSupport.idleUntil(() -> list.getChildCount() > position, 5000);
        list.getChildAt(position).findViewById(id).performClick();
    }

    /** The preview as the picker leaves it (green3, three photos), with slot's edit dialog open. */
    static CVM_PreviewActivity previewWithDialog(int slot) throws Exception {
        MyApplication app = MyApplication.getInstance();
        // The template runs 6 s, and earlier selections and any chosen video path are cleared
        // first.
        template(6f);
        MyApplication.selectedVideoPath = null;
        app.clearAllSelection();
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE}) {
            ImageItem item = new ImageItem();
            // Each photo is a solid 90x160 JPEG named after its colour value, so repeat calls
            // overwrite the same three files.
            item.imagePath = jpeg(new File(app.getCacheDir(), color + ".jpg"), bitmap(90, 160, color, color)).getPath();
            app.addSelectedImage(item);
        }
        MyApplication.setSelectedTheme(MyApplication.getSelectedTheme(), false);
        // Write access is granted before the preview is built, and the chosen slot's thumbnail is
        // then tapped to open its dialog.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        CVM_PreviewActivity preview = Robolectric.buildActivity(CVM_PreviewActivity.class).setup().get();
        tapRow((RecyclerView) preview.findViewById(R.id.rvimage), slot, R.id.ivThumb);
        return preview;
    }
}
