package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way a launcher would, under Robolectric (the app's Android host), after the
 * stand-in server (stubs/server). It plays the user and the OS: grants the manifest's permissions,
 * follows each activity the app starts, taps the views named in -Dapp.clicks (ids, in the latest
 * dialog or else the screen; "back" presses Back), prints every screen it reaches and writes a
 * screenshot of the last one. Not a test (no Surefire pattern matches its name):
 *   mvn -q test -Dtest=LaunchApp [-Dapp.clicks=btn_start] [-Dapp.seconds=3] [-Dapp.screenshot=target/app.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    private Activity current;

    @Test
    public void launch() throws Exception {
        AppTestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        System.out.println("[app] application " + app.getClass().getName() + ", launching " + name);
        open(new Intent(main).setClassName(app, name));
        String clicks = System.getProperty("app.clicks", "");
        for (String click : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (click.equals("back")) {
                System.out.println("[app] press Back");
                if (dialog != null && dialog.isShowing()) dialog.onBackPressed(); else current.onBackPressed();
            } else {
                int id = app.getResources().getIdentifier(click, "id", app.getPackageName());
                View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
                if (view == null) view = current.findViewById(id);
                System.out.println("[app] tap " + click + (view == null ? ": not on screen" : ""));
                if (view != null) view.performClick();
            }
            settle();
        }
        File out = new File(System.getProperty("app.screenshot", "target/app-launch.png"));
        View decor = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[app] screenshot of " + current.getClass().getSimpleName() + ": " + out.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        current = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
    }

    /** Runs the app for app.seconds (its clock and real time, for the server's answers), then follows a started activity. */
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000 * Long.getLong("app.seconds", 3);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("[app] screen " + current.getClass().getSimpleName() + (current.isFinishing() ? " (finishing)" : ""));
        dump(current.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[app] dialog over it:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            System.out.println("[app] the app starts " + next.getComponent().getShortClassName());
            open(next);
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
