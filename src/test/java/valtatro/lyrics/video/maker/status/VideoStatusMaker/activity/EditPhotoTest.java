/*
 * Exercises the photo path from camera capture into CropActivity, whose crop, filter and adjust
 * steps are checked by reading pixels from its image views and from the saved file. Tests hand a
 * bitmap to the crop screen through MyApplication.cropBitmap and let open wait until the loader
 * hides. They then drive ratios, rotation, filters and the adjustment editor fragment with clicks,
 * seek listeners and broadcasts. Native graphics mode makes bitmaps hold real pixels, so filters
 * produce real colours. assertNear allows a per-channel error of 2 for JPEG and float rounding.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.AppTestSupport;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.ValenciaFilter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;

/** Shooting a photo, and cropping, filtering and adjusting it on the crop screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {
    /**
     * Mid grey, 128 in each channel, used as a flat input so every pixel matches and the centre
     * pixel stands for the whole photo.
     */
    static final int GREY = Color.rgb(128, 128, 128);
    /**
     * Shared application singleton, through whose cropBitmap field tests pass the photo to
     * CropActivity.
     */
    MyApplication app = MyApplication.getInstance();

    /** The crop screen as the preview opens it for a camera photo; done: past the crop, on the filter tab. */
    CropActivity open(Bitmap photo, boolean done) throws Exception {
        // AdConfig is static, so nativeRate is set before every screen build to give each test the
        // same ad setting.
        AdConfig.nativeRate = 0;
        // The photo reaches CropActivity through this shared field, not through the intent.
        app.cropBitmap = photo;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, new Intent().putExtra("value", "image")).setup().get();
        if (done) crop.findViewById(R.id.done).performClick();
        // idleUntil waits until the loader is gone or 5000 ms pass; a false result fails the test
        // instead of letting it go on with a half-built screen.
        assertTrue(AppTestSupport.idleUntil(() -> crop.loader.getVisibility() == View.GONE, 5000));
        return crop;
    }

    static int centre(ImageView view) {
        // The cast fails with ClassCastException if the view holds anything but a BitmapDrawable;
        // the centre pixel is taken as the image's colour since the inputs are flat or split in
        // halves.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Compares the blue, green and red bytes in turn (shifts 0, 8, 16) with a tolerance of
            // 2, ignoring alpha. For example, 0xFFCCCCCC against 0xFFCDCBCC passes, each channel
            // differing by at most 1. The failure message shows the actual colour in hex.
            assertEquals(Integer.toHexString(actual), expected >> shift & 255, actual >> shift & 255, 2);
        }
    }

    @Test
    public void aPhotoFromTheCameraIsTurnedByItsExifAndCropped() throws Exception {
        // The preview comes back with its source dialog as the latest dialog, whose take-picture
        // button must start an image capture intent.
        CVM_PreviewActivity preview = PhotoFixtures.previewWithDialog(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnTakePicture).performClick();
        Intent camera = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera's output uri must come from the app's own file provider, named after the
        // package plus .provider.
        assertEquals(app.getPackageName() + ".provider", output.getAuthority());
        // Plays the camera: it writes a 640x480 two-colour JPEG into the file the preview waits
        // on, then tags it as turned 90 degrees.
        File photo = PhotoFixtures.jpeg(preview.tempImageFile, PhotoFixtures.bitmap(640, 480, Color.RED, Color.BLUE));
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        // RESULT_OK for the capture intent makes the preview read, turn and scale the photo and
        // then start the crop screen.
        shadowOf(preview).receiveResult(camera, Activity.RESULT_OK, null);
        Intent cropIntent = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        Bitmap turned = app.cropBitmap;
        // Whatever the source shape, the turned photo ends up screenWidth on each side.
        assertEquals((int) preview.screenWidth + "x" + (int) preview.screenWidth, size(turned));
        // Red near the top and blue near the bottom show that the EXIF turn of 90 degrees was
        // applied before cropping.
        assertNear(Color.RED, turned.getPixel(turned.getWidth() / 2, 2));
        assertNear(Color.BLUE, turned.getPixel(turned.getWidth() / 2, turned.getHeight() - 3));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        // With no ratio chosen, the crop view returns the whole turned photo.
        assertEquals(size(turned), size(crop.cropImageView.getCroppedImage()));
    }

    @Test
    public void getRotationReadsTheExifOrientation() throws Exception {
        File photo = PhotoFixtures.jpeg(new File(app.getCacheDir(), "exif.jpg"), PhotoFixtures.bitmap(8, 8, Color.RED, Color.RED));
        // A JPEG with no orientation tag reads as 0 degrees.
        assertEquals(0, MyApplication.getRotation(photo.getPath()));
        int[] orientations = {ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_180,
                ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_NORMAL};
        for (int i = 0; i < 4; i++) {
            ExifInterface exif = new ExifInterface(photo.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientations[i]);
            exif.saveAttributes();
            // Tags go in the order 90, 180, 270, then normal, so (i + 1) * 90 % 360 gives 90, 180,
            // 270 and 0. Each pass reopens the file, so a read sees only the latest tag.
            assertEquals((i + 1) * 90 % 360, MyApplication.getRotation(photo.getPath()));
        }
    }

    @Test
    public void cropWithARatioAndARotationThenSave() throws Exception {
        CropActivity crop = open(PhotoFixtures.bitmap(400, 200, Color.RED, Color.BLUE), false);
        RecyclerView ratios = crop.findViewById(R.id.my_recycler_view);
        // Row 3 of the ratio list is 3:2; on the 400x200 photo the largest 3:2 crop is 300x200.
        PhotoFixtures.tapRow(ratios, 3, R.id.rootview);
        assertEquals("3:2", ((TextView) ratios.getChildAt(3).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("300x200", size(crop.cropImageView.getCroppedImage()));
        crop.findViewById(R.id.ry_rotate).performClick();
        // After one turn the photo is 200x400, so the 3:2 crop that fits is 200 wide and 200*2/3 =
        // 133 high, truncated.
        assertEquals("200x133", size(crop.cropImageView.getCroppedImage()));
        // Row 0 drops the ratio, so Apply keeps the whole turned photo.
        PhotoFixtures.tapRow(ratios, 0, R.id.rootview);
        crop.findViewById(R.id.iv_crop_done).performClick();
        // Apply bakes the turn into originalBitmap: 400x200 becomes 200x400.
        assertEquals("200x400", size(crop.originalBitmap));
        assertTrue(AppTestSupport.idleUntil(() -> crop.loader.getVisibility() == View.GONE, 5000));
        assertTrue(crop.findViewById(R.id.rcvFilter).isShown() && crop.editRadioGroup.isShown()); // Apply shows the filter tab
        // The crop tab is opened a second time on the turned photo. Row 1 is the square ratio, so
        // 200x400 is cut to 200x200.
        crop.findViewById(R.id.crop_rbtn).performClick();
        assertEquals(View.VISIBLE, crop.cropImageView.getVisibility());
        PhotoFixtures.tapRow(ratios, 1, R.id.rootview);
        crop.findViewById(R.id.iv_crop_done).performClick();
        assertEquals(View.GONE, crop.cropImageView.getVisibility());
        assertEquals("200x200", size(((BitmapDrawable) crop.originalImage.getDrawable()).getBitmap()));
        View compare = crop.findViewById(R.id.layoutGetHeight);
        // The OR of the two visibilities equals GONE (8) when at least one view is GONE and
        // neither is INVISIBLE (4), and equals VISIBLE (0) only when both are visible; holding the
        // compare area hides the edited layers.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, crop.showImage.getVisibility() | crop.filterImage.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, crop.showImage.getVisibility() | crop.filterImage.getVisibility());
        // Done writes the photo and returns its file uri in the result intent.
        crop.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        File saved = new File(shadowOf(crop).getResultIntent().getData().getPath());
        assertEquals(FileUtils.outputFolder, saved.getParentFile());
        Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
        assertEquals("200x200", size(bitmap));
        // Red at the top and blue at the bottom show the saved square is the middle of the turned
        // photo.
        assertNear(Color.RED, bitmap.getPixel(100, 5));
        assertNear(Color.BLUE, bitmap.getPixel(100, 195));
    }

    @Test
    public void ratiosAndRotationSetTheCropView() throws Exception {
        CropActivity crop = open(PhotoFixtures.bitmap(400, 200, Color.RED, Color.BLUE), false);
        // Calling the ratio callback directly with each index checks every ratio without scrolling
        // the list.
        CropActivity.AspectRatioCallback ratio = crop.new AspectRatioCallback();
        String sizes = "";
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7, 0}) {
            ratio.accept(null, i, "", crop);
            sizes += " " + size(crop.cropImageView.getCroppedImage());
        }
        // Each ratio keeps the full 200 height where it fits: 1 is square, 2 gives 200*2/3 = 133
        // wide, 5 gives 200*4/3 = 266 truncated, and 0 returns the full 400x200.
        assertEquals(" 200x200 133x200 300x200 150x200 266x200 160x200 250x200 400x200", sizes);
        for (int turn = 1; turn <= 4; turn++) {
            crop.findViewById(R.id.ry_rotate).performClick();
            // rotationDegrees steps 90, 180, 270, 0. With ratio 0 last chosen, the crop swaps
            // sides on each odd turn.
            assertEquals(turn * 90 % 360, crop.rotationDegrees);
            assertEquals(turn % 2 == 1 ? "200x400" : "400x200", size(crop.cropImageView.getCroppedImage()));
        }
        // Two more turns make 180 degrees, which brings the blue right side to the left, where x =
        // 10 is read.
        crop.findViewById(R.id.ry_rotate).performClick();
        crop.findViewById(R.id.ry_rotate).performClick();
        assertNear(Color.BLUE, crop.cropImageView.getCroppedImage().getPixel(10, 100));
    }

    @Test
    public void aFilterFromTheListIsAppliedWithItsStrength() throws Exception {
        // Flat grey input, opened past the crop so the filter list is showing.
        CropActivity crop = open(PhotoFixtures.bitmap(200, 200, GREY, GREY), true);
        RecyclerView filters = crop.findViewById(R.id.rcvFilter);
        PhotoFixtures.tapRow(filters, 1, R.id.imgBitMap);
        assertEquals("Normal", ((TextView) filters.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("Valencia", ((TextView) filters.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        filters.getChildAt(1).performClick();
        // The expected colour is ValenciaFilter run on one grey pixel; since the photo is flat
        // grey, the filtered centre must equal it exactly.
        int valencia = new ValenciaFilter().draw(PhotoFixtures.bitmap(1, 1, GREY, GREY)).getPixel(0, 0);
        assertEquals(valencia, centre(crop.filterImage));
        // At full strength, both the filter layer and the shown image carry the filter.
        assertEquals(valencia, centre(crop.showImage));
        SeekBar strength = crop.findViewById(R.id.layoutSeekbar).findViewById(R.id.seekBar);
        assertTrue(strength.isShown());
        // Strength 0 takes effect when tracking stops: the filter layer's alpha becomes 0 and the
        // shown image goes back to plain grey.
        strength.setProgress(0);
        shadowOf(strength).getOnSeekBarChangeListener().onStopTrackingTouch(strength);
        assertEquals(0, crop.filterImage.getImageAlpha());
        assertEquals(GREY, centre(crop.showImage));
        // Row 0, Normal, puts grey back on the filter layer and hides the strength bar with
        // INVISIBLE rather than GONE.
        filters.getChildAt(0).performClick();
        assertEquals(GREY, centre(crop.filterImage));
        assertEquals(View.INVISIBLE, crop.findViewById(R.id.layoutSeekbar).getVisibility());
    }

    static Fragment editor(CropActivity crop) {
        // The main looper is idled first so pending fragment transactions are committed before the
        // frame is queried; null means no editor is open.
        shadowOf(Looper.getMainLooper()).idle();
        return crop.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static void drag(Fragment editor, int value) {
        SeekBar bar = editor.getView().findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // setProgress alone reports the change as not from the user, so the listener is called by
        // hand as a drag would be. The final idle lets work the listener posts run.
        bar.setProgress(value);
        listener.onProgressChanged(bar, value, true);
        listener.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachAdjustmentOpensTheEditorWhoseValueRedrawsThePhoto() throws Exception {
        CropActivity crop = open(PhotoFixtures.bitmap(200, 200, GREY, GREY), true);
        crop.findViewById(R.id.adjust_rbtn).performClick();
        int[] buttons = {R.id.imgExposure, R.id.imgBrightness, R.id.imgContrast, R.id.imgSaturation, R.id.imgSharpen,
                R.id.imgVignette, R.id.imgTemperature, R.id.imgHighlight};
        // The type code the editor receives for each button, in the same order; 7 and 8 belong to
        // none of these buttons.
        int[] types = {1, 2, 3, 4, 5, 6, 9, 10};
        for (int i = 0; i < buttons.length; i++) {
            crop.findViewById(buttons[i]).performClick();
            assertEquals(types[i], editor(crop).getArguments().getInt("type_edit"));
            // imgOk closes the editor, leaving the frame empty before the next button.
            editor(crop).getView().findViewById(R.id.imgOk).performClick();
            assertNull(editor(crop));
        }
        crop.findViewById(R.id.imgBrightness).performClick();
        // Seek 80 reads as 30%, so 50 is the neutral point; at that level grey 128 brightens to
        // about 204.
        drag(editor(crop), 80);
        assertEquals("30%", ((TextView) editor(crop).getView().findViewById(R.id.tvProgress)).getText().toString());
        int brighter = Color.rgb(204, 204, 204);
        assertNear(brighter, centre(crop.showImage));
        editor(crop).getView().findViewById(R.id.imgOk).performClick();
        // Contrast is applied on top of the kept brightness: 204 at full contrast becomes about
        // 243.
        crop.findViewById(R.id.imgContrast).performClick();
        drag(editor(crop), 100);
        assertNear(Color.rgb(243, 243, 243), centre(crop.showImage));
        // imgExit closes the editor and drops its change, so the photo returns to the brightened
        // grey kept by the first editor.
        editor(crop).getView().findViewById(R.id.imgExit).performClick();
        assertNull(editor(crop));
        assertNear(brighter, centre(crop.showImage));
    }

    static Bitmap saved(CropActivity crop) {
        // Done writes the file, and its path is read back from the result intent's uri.
        crop.findViewById(R.id.done).performClick();
        return BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getData().getPath());
    }

    @Test
    public void doneSavesThePhotoAsShown() throws Exception {
        CropActivity crop = open(PhotoFixtures.bitmap(200, 200, GREY, GREY), true);
        // Type 2 at 80 is the same brightness as the editor test, so the saved file must include
        // the adjustment even with no filter picked.
        send(2, 80); // brightness, no filter picked
        assertNear(Color.rgb(204, 204, 204), saved(crop).getPixel(100, 100));
        crop = open(PhotoFixtures.bitmap(200, 200, GREY, GREY), true);
        RecyclerView filters = crop.findViewById(R.id.rcvFilter);
        PhotoFixtures.tapRow(filters, 1, R.id.imgBitMap);
        filters.getChildAt(1).performClick(); // Valencia
        send(2, 80);
        // Brightness back at 50 is neutral, so the saved pixel must equal the plain Valencia
        // colour.
        send(2, 50); // and back
        assertNear(new ValenciaFilter().draw(PhotoFixtures.bitmap(1, 1, GREY, GREY)).getPixel(0, 0), saved(crop).getPixel(100, 100));
    }

    static void send(int type, int value) {
        // The action string and extra names must match the screen's receiver exactly as spelled.
        // The idle lets the receiver run and redraw before the caller reads pixels.
        MyApplication.getInstance().sendBroadcast(new Intent("broardcast_send_process").putExtra("type_edit", type).putExtra("send_process", value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFilterChainFollowsTheSeekValues() throws Exception {
        // An orange input, (200, 100, 50), shows each adjustment per channel.
        CropActivity crop = open(PhotoFixtures.bitmap(200, 200, Color.rgb(200, 100, 50), Color.rgb(200, 100, 50)), true);
        // Contrast 70 with brightness 60 gives (245, 125, 65); brightness 60 adds about 31 to each
        // channel compared with brightness 50.
        send(3, 70);
        send(2, 60);
        assertNear(Color.rgb(245, 125, 65), centre(crop.showImage));
        send(2, 50);
        // Contrast alone pushes each channel away from mid grey: 200 up to 214, 100 down to 94, 50
        // down to 34.
        assertNear(Color.rgb(214, 94, 34), centre(crop.showImage));
        send(3, 50);
        send(4, 0);
        // Saturation 0 leaves only luminance weighted 0.2125, 0.7154 and 0.0721: 42.5 + 71.54 +
        // 3.605 = 117.645, rounded to 118.
        int grey = Math.round(200 * 0.2125f + 100 * 0.7154f + 50 * 0.0721f);
        assertNear(Color.rgb(grey, grey, grey), centre(crop.showImage));
        send(4, 100);
        // Saturation 100 restores the colour, and exposure 100 lifts it to (255, 141, 71), with
        // red clipped at 255.
        send(1, 100);
        assertNear(Color.rgb(255, 141, 71), centre(crop.showImage));
        send(1, 50);
        // With contrast, brightness and exposure at 50 and saturation at 100, the chain gives back
        // the input exactly, so assertEquals is used instead of assertNear.
        assertEquals(Color.rgb(200, 100, 50), centre(crop.showImage));
    }
}
