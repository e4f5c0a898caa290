/*
 * Drives the photo picker, ImageSelectionActivity, under Robolectric with native graphics. Each
 * test seeds a gallery through PhotoFixtures, builds the picker with a "maxlimit" extra, taps rows
 * in its album, image and selected-strip recycler views, and checks counters, toasts, started or
 * returned intents and the selection kept in the MyApplication singleton. That selection outlives
 * a single screen, so the tests call clearAllSelection before they add photos. The last two tests
 * check BitmapLoader's path handling and the chain from the preview's change-image dialog through
 * CropActivity to the picker and back.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AppTestSupport;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.BitmapLoader;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;

/** Picking the photos for a template, and replacing one from the preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickPhotosTest {
    /**
     * Process-wide instance. Its folder map and selected images persist across activities within a
     * test, which is why tests clear the selection first.
     */
    MyApplication app = MyApplication.getInstance();

    /**
     * Builds the picker, opens album row 0, then waits up to 5000 ms until every adapter item has
     * a bound child and the last child's thumbnail has a drawable, so later taps land on loaded
     * rows. If the wait times out, assertTrue fails the test.
     */
    ImageSelectionActivity picker(Intent intent) throws Exception {
        ImageSelectionActivity picker = Robolectric.buildActivity(ImageSelectionActivity.class, intent).setup().get();
        PhotoFixtures.tapRow((RecyclerView) picker.findViewById(R.id.rvAlbum), 0, R.id.clickableView);
        RecyclerView images = picker.findViewById(R.id.rvImageAlbum);
        assertTrue(AppTestSupport.idleUntil(() -> images.getChildCount() == images.getAdapter().getItemCount()
                && ((ImageView) images.getChildAt(images.getChildCount() - 1).findViewById(R.id.imageView1)).getDrawable() != null, 5000));
        return picker;
    }

    @Test
    public void pickPhotosFromAFolderThenOpenThePreview() throws Exception {
        // The template is set first because the picker reads its limit from it; see the 12f case
        // in the third test.
        PhotoFixtures.template(9f);
        app.clearAllSelection();
        String[] dcim = new String[4];
        // The last argument orders the gallery, higher first, so dcim[0] (10) is grid row 0 and
        // dcim[3] (7) is row 3.
        for (int i = 0; i < 4; i++) dcim[i] = PhotoFixtures.addToGallery("DCIM", i + ".jpg", Color.rgb(60 * i, 0, 0), 10 - i);
        // A single photo in a second folder, so album row 1 reads path "Pictures" and count "1",
        // joined as "Pictures1" below.
        PhotoFixtures.addToGallery("Pictures", "p.jpg", Color.BLUE, 20);
        ImageSelectionActivity picker = Robolectric.buildActivity(ImageSelectionActivity.class,
                new Intent().putExtra("maxlimit", 3)).setup().get();
        RecyclerView albums = picker.findViewById(R.id.rvAlbum);
        RecyclerView images = picker.findViewById(R.id.rvImageAlbum);
        RecyclerView strip = picker.findViewById(R.id.rvSelectedImagesList);
        TextView total = picker.findViewById(R.id.txtTotalImage);
        PhotoFixtures.tapRow(albums, 1, R.id.clickableView);
        assertEquals("Pictures1", "" + ((TextView) albums.getChildAt(1).findViewById(R.id.textView_path)).getText()
                + ((TextView) albums.getChildAt(1).findViewById(R.id.textViewCount)).getText());
        assertEquals(View.VISIBLE, images.getVisibility());
        // Back with the grid open hides the grid and returns to the album list instead of
        // finishing the activity.
        picker.onBackPressed();
        assertEquals(View.GONE, images.getVisibility());
        PhotoFixtures.tapRow(albums, 0, R.id.clickableView);
        assertTrue(AppTestSupport.idleUntil(() -> images.getChildCount() == 4
                && ((ImageView) images.getChildAt(3).findViewById(R.id.imageView1)).getDrawable() != null, 5000));
        // Rows 0 and 1 are selected, which gives the "2 / 3" counter against maxlimit 3.
        for (int i = 0; i < 2; i++) PhotoFixtures.tapRow(images, i, R.id.clickableView);
        assertEquals("2 / 3 images selected", total.getText().toString());
        // Next with only two images is refused with a toast, so at least three are needed here.
        picker.findViewById(R.id.gallery_next).performClick();
        assertEquals("Select more than 2 Images for create video", ShadowToast.getTextOfLatestToast());
        PhotoFixtures.tapRow(images, 2, R.id.clickableView);
        // Row 2 makes three, the limit. Row 3 is refused with the limit toast and is not added.
        PhotoFixtures.tapRow(images, 3, R.id.clickableView);
        assertEquals("You have reached to maximum limit", ShadowToast.getTextOfLatestToast());
        // Removing strip entry 0 drops dcim[0], the first pick, which frees one slot, so row 3 can
        // be added next.
        PhotoFixtures.tapRow(strip, 0, R.id.imgRemove);
        assertEquals("2 / 3 images selected", total.getText().toString());
        PhotoFixtures.tapRow(images, 3, R.id.clickableView);
        // A condition that is never true just runs the looper for 200 ms, so the rows rebind
        // before their badges are read.
        AppTestSupport.idleUntil(() -> false, 200);
        // The deselected row 0 shows an empty badge, while the newly picked row 3 shows "01".
        assertEquals("", ((TextView) images.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
        assertEquals("01", ((TextView) images.getChildAt(3).findViewById(R.id.textView1)).getText().toString());
        picker.findViewById(R.id.imageDone).performClick();
        assertEquals(CVM_PreviewActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        String[] items = new String[3];
        for (int i = 0; i < 3; i++) items[i] = app.getItems().get(i).imagePath;
        // Traced selection: picks 0, 1 and 2, remove 0, pick 3. This leaves dcim[1], dcim[2],
        // dcim[3] in pick order, which is the order app.getItems() hands to the preview.
        assertEquals(dcim[1] + dcim[2] + dcim[3], String.join("", items));
    }

    @Test
    public void theGalleryIsGroupedByFolderNewestFirst() throws Exception {
        // Gallery grouping is read straight from MyApplication, without a screen.
        app.clearAllSelection();
        String old = PhotoFixtures.addToGallery("DCIM", "old.jpg", Color.RED, 1);
        String pic = PhotoFixtures.addToGallery("Pictures", "p.jpg", Color.RED, 2);
        String recent = PhotoFixtures.addToGallery("DCIM", "new.jpg", Color.RED, 3);
        // Keyed by folder name: DCIM and Pictures give two keys for three photos.
        HashMap<String, ArrayList<ImageItem>> folders = app.getFolderMap();
        assertEquals(2, folders.size());
        ArrayList<ImageItem> dcim = app.getImagesOfFolder("DCIM");
        // Within DCIM, "new" (3) comes before "old" (1), and each item keeps its folderName.
        assertEquals(recent + old + "DCIM", dcim.get(0).imagePath + dcim.get(1).imagePath + dcim.get(0).folderName);
        assertEquals(pic, app.getImagesOfFolder("Pictures").get(0).imagePath);
        app.addSelectedImage(dcim.get(1));
        // Selecting marks the same ImageItem object the folder map holds, so the map sees
        // selectedCount 1 without a reload.
        assertSame(dcim.get(1), app.getFolderMap().get("DCIM").get(1));
        assertEquals(1, app.getImagesOfFolder("DCIM").get(1).selectedCount);
        app.clearAllSelection();
        assertEquals(0, app.getFolderMap().get("DCIM").get(1).selectedCount);
        // A folder with no photos yields an empty list rather than null.
        assertEquals(0, app.getImagesOfFolder("Nowhere").size());
    }

    @Test
    public void theLimitComesFromTheTemplateAndDoneFromThePreviewReturns() throws Exception {
        // With template 12f and an extra of 3, the picker ends with maxLimit 4, and the picked
        // image gets duration 3. Both values are asserted, not derived here.
        PhotoFixtures.template(12f);
        app.clearAllSelection();
        for (int i = 0; i < 3; i++) PhotoFixtures.addToGallery("DCIM", i + ".jpg", Color.RED, i);
        ImageSelectionActivity picker = picker(new Intent().putExtra("maxlimit", 3));
        assertEquals(4, picker.maxLimit);
        PhotoFixtures.tapRow((RecyclerView) picker.findViewById(R.id.rvImageAlbum), 0, R.id.clickableView);
        assertEquals(3, MyApplication.getSelectedImages().get(0).duration);
        // An extra of 10 is kept as the limit.
        assertEquals(10, picker(new Intent().putExtra("maxlimit", 10)).maxLimit);
        // Three images are preselected so Done from the preview passes the minimum-count check.
        for (int i = 0; i < 3; i++) app.addSelectedImage(app.getImagesOfFolder("DCIM").get(i));
        ImageSelectionActivity fromPreview = picker(new Intent().putExtra("maxlimit", 3).putExtra("extra_from_preview", true));
        // When opened from the preview, Done sets RESULT_OK and starts no activity.
        fromPreview.findViewById(R.id.imageDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(fromPreview).getResultCode());
        assertEquals(null, shadowOf(fromPreview).getNextStartedActivity());
        // The first back closes the grid and the second finishes. Leaving also empties the shared
        // selection.
        picker.onBackPressed();
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(0, MyApplication.getSelectedImages().size());
    }

    @Test
    public void aUriOrFileWithNoPictureLoadsNone() throws Exception {
        // An image id with no media-store row resolves to the URI's own path.
        Uri gone = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 999);
        assertEquals(gone.getPath(), BitmapLoader.resolveFilePath(gone.toString()));
        Uri shared = Uri.parse("content://" + app.getPackageName() + ".provider/external_root/f.jpg"); // no _data column
        // A provider URI with no file column also falls back to its path.
        assertEquals(shared.getPath(), BitmapLoader.resolveFilePath(shared.toString()));
        // A file holding text, not image bytes, decodes to null instead of throwing.
        File file = Files.write(new File(app.getCacheDir(), "f.jpg").toPath(), "text".getBytes()).toFile();
        assertNull(BitmapLoader.loadScaledBitmap(file.getPath()));
    }

    @Test
    public void changeImageFromThePreviewPicksOneForTheCropScreen() throws Exception {
        // The preview is built with its image dialog open for item 1.
        CVM_PreviewActivity preview = PhotoFixtures.previewWithDialog(1);
        String photo = PhotoFixtures.addToGallery("DCIM", "new.jpg", Color.YELLOW, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ly_changeImage).performClick();
        // The crop screen is told which preview item it replaces, here position 1.
        Intent cropIntent = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(1, cropIntent.getIntExtra("position", -1));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        // CropActivity at once opens the picker for exactly one image.
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getIntExtra("maxlimit", 0));
        ImageSelectionActivity picker = picker(pick);
        // In single-pick mode the bottom selection bar is hidden.
        assertEquals(View.GONE, picker.findViewById(R.id.ry_bottom).getVisibility());
        // One tap finishes the picker at once, and the result data's path is the tapped photo's.
        PhotoFixtures.tapRow((RecyclerView) picker.findViewById(R.id.rvImageAlbum), 0, R.id.clickableView);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(photo, result.getData().getPath());
        // Feeding that result back to the crop screen loads the photo into originalBitmap and the
        // crop view, whose cropped height is asserted as 30.
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, result);
        assertNotNull(crop.originalBitmap);
        assertEquals(30, crop.cropImageView.getCroppedImage().getHeight());
    }
}
