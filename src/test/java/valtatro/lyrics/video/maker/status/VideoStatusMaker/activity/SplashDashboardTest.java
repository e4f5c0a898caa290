/*
 * Runs the app's start with Robolectric. CVM_SplashActivity loads config and version from a local
 * server, shows Start and hands over to DashBoardActivity, whose tab colours, permission request
 * and exit dialog are checked. setUp grants PermissionHelper.permissions and clears the splash's
 * static canProceed and updateDialog, which would otherwise carry into the next launch in the same
 * process. openDashboard and exit form the main path, which adRatesLetTheScreensGoOn reruns for
 * three ad rates. Other tests cover the offline retry, privacy consent kept in "Prefrences",
 * forced update and the loaders that onConfigFinished resets for each nativeRate.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdLoaders;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.AppTestSupport;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.PermissionHelper;

/** The app's start: splash (config, version, privacy, offline, update) to the dashboard and its exit. */
@RunWith(RobolectricTestRunner.class)
public class SplashDashboardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // Reset before and after, so each launch starts from the default config and version.
        AppTestSupport.resetServerData();
        shadowOf(app).grantPermissions(PermissionHelper.permissions);
        CVM_SplashActivity.canProceed = false;
        CVM_SplashActivity.updateDialog = null;
    }

    @After
    public void tearDown() {
        AppTestSupport.resetServerData();
    }

    /** Runs the app's clock in 5 s steps (AdMob reports its failure after 60 s of it), real time in between. */
    private static boolean run(BooleanSupplier cond) throws InterruptedException {
        return AppTestSupport.idleUntil(cond, 5000, 120000);
    }

    private CVM_SplashActivity launch() {
        return Robolectric.buildActivity(CVM_SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /**
     * Start counts as shown only once the loader animation is gone as well.
     */
    private static boolean startShown(CVM_SplashActivity splash) {
        return splash.startButton.getVisibility() == View.VISIBLE && splash.loaderAnimation.getVisibility() == View.GONE;
    }

    /**
     * The splash starts the dashboard through the application context. The helper builds the
     * dashboard from that exact intent.
     */
    private DashBoardActivity follow() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
    }

    /** Job 1: Start appears after config and version, its tap saves the choice, the dashboard's tabs switch. */
    private DashBoardActivity openDashboard() throws Exception {
        CVM_SplashActivity splash = launch();
        assertTrue(run(() -> startShown(splash)));
        splash.startButton.performClick();
        assertTrue(splash.isFinishing());
        // Tapping Start saves AgreeWithTermsandConditions as true, and privacyChoice reads it back
        // on a later launch.
        assertTrue(app.getSharedPreferences("Prefrences", 0).getBoolean("AgreeWithTermsandConditions", false));
        DashBoardActivity dash = follow();
        // The selected tab's text is red and the other grey. Each switch idles 1 s for the pager
        // to settle.
        int red = Color.parseColor("#e74c3c"), grey = Color.parseColor("#bdc3c7");
        dash.tabLayout.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, dash.viewPager.getCurrentItem());
        assertEquals(red, dash.myVideoTab.getCurrentTextColor());
        assertEquals(grey, dash.homeTab.getCurrentTextColor());
        dash.tabLayout.getTabAt(0).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, dash.viewPager.getCurrentItem());
        assertEquals(red, dash.homeTab.getCurrentTextColor());
        assertEquals(grey, dash.myVideoTab.getCurrentTextColor());
        return dash;
    }

    /** Job 5: Back on Home asks (with the ad slot), Cancel stays, Back on My Video goes Home, Exit finishes. */
    private void exit(DashBoardActivity dash) {
        dash.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The exit dialog carries the linear_ads container.
        assertTrue(dialog.findViewById(R.id.linear_ads) != null);
        // Idles so the buttons are laid out before their height and line count are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.btncancel, R.id.btnexit}) {
            Button button = dialog.findViewById(id); // laid out, drawn on a background, its word on one line
            assertTrue(button.getHeight() > 0 && button.getBackground() != null && button.getLineCount() == 1);
        }
        dialog.findViewById(R.id.btncancel).performClick();
        assertFalse(dialog.isShowing());
        // On My Video, back goes to Home and opens no dialog, so the latest dialog is still the
        // cancelled one.
        dash.viewPager.setCurrentItem(1);
        dash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, dash.viewPager.getCurrentItem());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        dash.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.btnexit).performClick();
        assertFalse(again.isShowing());
        assertTrue(dash.isFinishing());
    }

    @Test
    public void openAppToDashboard() throws Exception {
        openDashboard();
        assertEquals("IMG_16_9_APP_INSTALL#0000000000", AdConfig.interstitialFbId); // the server's config was applied
    }

    @Test
    public void exitFromDashboard() {
        // Both rates are zeroed because the dashboard here is built directly, without a splash
        // applying server config.
        AdConfig.nativeRate = AdConfig.interstitialRate = 0;
        exit(Robolectric.buildActivity(DashBoardActivity.class).setup().get());
    }

    @Test
    public void dashboardAsksForWriteAccessWhileOnlyReadIsHeld() {
        // Only write is denied, while read stays granted from setUp. The dashboard still requests
        // the whole array.
        shadowOf(app).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        assertArrayEquals(PermissionHelper.permissions, shadowOf(dash).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(PermissionHelper.permissions);
        // 0 is PackageManager.PERMISSION_GRANTED. Once granted, the pager gets its two pages.
        dash.onRequestPermissionsResult(1, PermissionHelper.permissions, new int[] {0, 0});
        assertEquals(2, dash.viewPager.getAdapter().getCount());
    }

    @Test
    public void adRatesLetTheScreensGoOn() throws Exception {
        // Each pass sets show_network on every ad type in the server config, reruns splash and
        // exit, and checks the splash copied it into nativeRate.
        for (int rate : new int[] {1, 2, 100}) {
            AppTestSupport.editServerData(d -> d.getAsJsonObject("ads").getAsJsonArray("types")
                    .forEach(t -> t.getAsJsonObject().addProperty("show_network", rate)));
            // The static flag from the previous pass is cleared so this launch waits for its own
            // config.
            CVM_SplashActivity.canProceed = false;
            exit(openDashboard());
            assertEquals(rate, AdConfig.nativeRate);
        }
    }

    @Test
    public void offlineAtLaunchRetriesUntilOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is what the splash treats as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        CVM_SplashActivity splash = launch();
        Dialog offline = splash.noInternetDialog;
        assertTrue(offline.isShowing());
        offline.findViewById(R.id.btn_ok).performClick();
        assertFalse(offline.isShowing());
        // Dismissed at 0. At 4900 ms the same dialog object remains, and by 5100 ms a new one is
        // shown, so the retry falls between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertSame(offline, splash.noInternetDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotSame(offline, splash.noInternetDialog); // still offline: asked again
        assertTrue(splash.noInternetDialog.isShowing());
        // The network is restored before OK, so the next check passes and the splash goes on to
        // Start.
        shadowOf(cm).setActiveNetworkInfo(online);
        splash.noInternetDialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(run(() -> startShown(splash)));
        assertFalse(splash.noInternetDialog.isShowing());
    }

    @Test
    public void privacyChoice() throws Exception {
        // commit writes synchronously, so the launch below reads false.
        app.getSharedPreferences("Prefrences", 0).edit().putBoolean("AgreeWithTermsandConditions", false).commit();
        CVM_SplashActivity splash = launch();
        assertFalse(splash.privacyCheckBox.isChecked());
        assertTrue(run(() -> startShown(splash)));
        // Start without consent shows the privacy dialog and keeps the splash open.
        splash.startButton.performClick();
        assertTrue(splash.privacyDialog.isShowing());
        assertFalse(splash.isFinishing());
        // OK opens the policy address from CipherClient.privacyPolicy() with ACTION_VIEW and
        // closes the dialog.
        splash.privacyDialog.findViewById(R.id.btn_ok).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(CipherClient.privacyPolicy(), browser.getDataString());
        assertFalse(splash.privacyDialog.isShowing());
        View accept = splash.findViewById(R.id.accept_privacy_policy);
        // Each click on the text toggles the box. Three clicks end checked, so Start then
        // proceeds.
        accept.performClick();
        assertTrue(splash.privacyCheckBox.isChecked());
        accept.performClick();
        assertFalse(splash.privacyCheckBox.isChecked());
        accept.performClick();
        splash.startButton.performClick();
        assertEquals(DashBoardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch().privacyCheckBox.isChecked()); // the saved choice, read on the next launch
    }

    @Test
    public void forcedUpdate() throws Exception {
        String pkg = app.getPackageName();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // Registers a store activity for the market intent, so that intent resolves when the
        // update button fires it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)), store);
        for (String link : new String[] {pkg, "example.com/new"}) {
            AppTestSupport.editServerData(d -> {
                // Version 10 on the server makes the splash show the update dialog in both passes.
                d.getAsJsonObject("version").addProperty("version", 10);
                d.getAsJsonObject("version").addProperty("redirect_link", link);
            });
            // The static dialog is cleared so the wait below sees only this launch's dialog.
            CVM_SplashActivity.updateDialog = null;
            CVM_SplashActivity splash = launch();
            assertTrue(run(() -> CVM_SplashActivity.updateDialog != null));
            Dialog dialog = CVM_SplashActivity.updateDialog;
            assertTrue(dialog.isShowing());
            assertEquals("A new version is available. Please update to continue.",
                    ((TextView) dialog.findViewById(R.id.txtDescription)).getText().toString());
            Button update = dialog.findViewById(R.id.btnupdate);
            assertEquals(link.equals(pkg), !update.getText().toString().equals("Open"));
            update.performClick();
            assertEquals(link.equals(pkg) ? "market://details?id=" + pkg : "http://example.com/new",
                    shadowOf(app).getNextStartedActivity().getDataString());
            assertFalse(dialog.isShowing());
            // Even 5 s after the dialog closes, Start stays invisible.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(View.INVISIBLE, splash.startButton.getVisibility()); // no way past an update
        }
    }

    @Test
    public void loadAdsFollowsTheNativeRate() {
        CVM_SplashActivity splash = launch(); // its own requests answer only when the loop runs
        StringBuilder loads = new StringBuilder();
        // Each pass sets all three loaded flags and clears readyToStart, then records which flags
        // onConfigFinished cleared: A, N or B. Traced: 0 is ready with none cleared, 1 clears A, 2
        // clears N and B, 100 clears all three, and 5 clears none and is not ready.
        for (int rate : new int[] {0, 1, 2, 100, 5}) {
            AdLoaders.admobLoaded = AdLoaders.fbNativeLoaded = AdLoaders.fbBannerLoaded = true;
            splash.readyToStart = false;
            AdConfig.nativeRate = rate;
            splash.onConfigFinished();
            loads.append(rate).append(':').append(splash.readyToStart ? "ready" : "")
                    .append(AdLoaders.admobLoaded ? "" : "A").append(AdLoaders.fbNativeLoaded ? "" : "N")
                    .append(AdLoaders.fbBannerLoaded ? "" : "B").append(' ');
        }
        assertEquals("0:ready 1:A 2:NB 100:ANB 5: ", loads.toString());
    }
}
