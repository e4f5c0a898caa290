package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.function.Predicate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way a launcher would, under Robolectric (the app's Android host), after the
 * stand-in server (stubs/server). It plays the user, the OS and the device (HostDevice: a gallery of
 * five photos, the camera, the media store, RenderScript's blur, media lengths): grants the manifest's permissions,
 * follows each activity and runs each service the app starts (and returns to the one below when
 * an activity finishes, handing its result to the one that asked for it; FLAG_ACTIVITY_CLEAR_TOP
 * closes an existing one and those above it), taps the views named in -Dapp.clicks (ids, in the
 * current screen's dialog or else the screen, "id#2" the third of that id, "text=My Video" a text; "back" presses Back), prints every screen it reaches and writes a
 * screenshot of the last one (and its dialog). Not a test (no Surefire pattern matches its name):
 *   mvn -q test -Dtest=LaunchApp [-Dapp.clicks=btn_start] [-Dapp.seconds=3] [-Dapp.screenshot=target/app.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {HostDevice.MetadataRetriever.class, HostDevice.Blur.class})
public class LaunchApp {
    private Activity current;
    /** The app's activities, newest first, as the OS's back stack keeps them. */
    private final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Each activity started for a result, and the one that asked for it. */
    private final IdentityHashMap<Activity, Activity> askedBy = new IdentityHashMap<>();

    @Test
    public void launch() throws Exception {
        AppTestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        HostDevice.install(5);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        System.out.println("[app] application " + app.getClass().getName() + ", launching " + name);
        open(new Intent(main).setClassName(app, name), -1);
        String clicks = System.getProperty("app.clicks", "");
        for (String click : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            Dialog dialog = dialog();
            if (click.equals("back")) {
                System.out.println("[app] press Back");
                if (dialog != null) dialog.onBackPressed(); else current.onBackPressed();
            } else {
                String[] idAndIndex = click.split("#");
                String target = idAndIndex[0];
                int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
                Predicate<View> match = target.startsWith("text=")
                        ? v -> v instanceof TextView && ((TextView) v).getText().toString().equals(target.substring(5))
                        : v -> v.getId() == id;
                ArrayList<View> views = new ArrayList<>();
                if (dialog != null) find(dialog.getWindow().getDecorView(), match, views);
                if (views.isEmpty()) find(current.getWindow().getDecorView(), match, views);
                int index = idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 0;
                View view = index < views.size() ? views.get(index) : null;
                // a list item's view without a listener of its own is tapped through the item around it
                for (View item = view; item != null && view != null && !view.isClickable(); ) {
                    item = item.getParent() instanceof View ? (View) item.getParent() : null;
                    if (item != null && item.isClickable() && item != current.getWindow().getDecorView()) view = item;
                }
                System.out.println("[app] tap " + click + (view == null ? ": not on screen" : " (" + view.getClass().getSimpleName() + ")"));
                if (view != null) view.performClick();
            }
            settle();
        }
        File out = new File(System.getProperty("app.screenshot", "target/app-launch.png"));
        View decor = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap)); // the first draw starts image cross-fades: draw again once they are done
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(new Canvas(bitmap));
        Dialog shown = dialog();
        if (shown != null) { // over the dimmed screen, centred as its window is
            View top = shown.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[app] screenshot of " + current.getClass().getSimpleName() + (shown == null ? "" : " with its dialog") + ": " + out.getAbsolutePath());
    }

    /** The latest dialog, if it shows over the current screen. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && owner != current) owner = ((ContextWrapper) owner).getBaseContext();
        return owner == current && dialog.isShowing() ? dialog : null;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(c -> c.get().getClass() == cls)) {
            // a standard launch mode activity: it and those above it close, and it starts anew
            while (stack.peek().get().getClass() != cls) stack.pop().pause().stop().destroy();
            stack.pop().pause().stop().destroy();
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        Activity asking = current;
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        current = stack.peek().get();
        if (requestCode >= 0) askedBy.put(current, asking);
        settle();
    }

    /** Hands a finished activity's result to the activity that asked for it, as the OS does. */
    private void returnResult(Activity finished) {
        Activity asking = askedBy.remove(finished);
        if (asking != null && !asking.isDestroyed()) {
            shadowOf(asking).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
    }

    /**
     * Runs the app for app.seconds (its clock and real time, for the server's answers), runs the
     * services it started (an IntentService's work on this thread), then follows a started activity.
     */
    @SuppressWarnings("unchecked")
    private void settle() throws Exception {
        AppTestSupport.idleUntil(() -> false, 1000 * Long.getLong("app.seconds", 3));
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            System.out.println("[app] the app starts the service " + service.getComponent().getShortClassName());
            Class<?> cls = Class.forName(service.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(cls)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) cls, service).create().startCommand(0, 1);
            } else {
                Robolectric.buildService((Class<? extends Service>) cls, service).create().startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        IntentForResult started = shadowOf(current).getNextStartedActivityForResult();
        Intent next = started == null ? null : started.intent;
        System.out.println("[app] screen " + current.getClass().getSimpleName() + (current.isFinishing() ? " (finishing)" : ""));
        dump(current.getWindow().getDecorView(), "  ");
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("[app] dialog over it:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        boolean ours = next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
        boolean camera = next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction());
        if (next != null && !ours && !camera) System.out.println("[app] the app hands on to another app: " + next.getAction());
        if (ours) {
            System.out.println("[app] the app starts " + next.getComponent().getShortClassName());
            open(next, started.requestCode);
        } else if (camera) {
            System.out.println("[app] the camera takes a picture");
            HostDevice.takePicture(next.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            shadowOf(current).receiveResult(next, Activity.RESULT_OK, null);
            settle();
        } else if (current.isFinishing()) {
            Activity finished = current;
            stack.pop().pause().stop().destroy();
            returnResult(finished);
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) returnResult(stack.pop().destroy().get());
            if (!stack.isEmpty()) {
                System.out.println("[app] back to " + stack.peek().get().getClass().getSimpleName());
                current = stack.peek().restart().resume().get();
                settle();
            } else {
                System.out.println("[app] the app is closed");
            }
        }
    }

    private static void find(View v, Predicate<View> match, ArrayList<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (match.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), match, found);
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE || indent.length() > 40) return;
        String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("[app] " + indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
