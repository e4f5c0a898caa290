/*
 * Runs the app's start-up. It initializes both ad SDKs, copies ad unit ids from resources into
 * AdConfig and sets every rate to 0, then fetches the remote ad config when online. When offline,
 * it shows a no-internet dialog whose button retries through proceed. onConfigFinished then
 * preloads ads for the chosen nativeRate, posts a version check and initializes the app. Moving on
 * to DashBoardActivity needs both readyToStart and the static canProceed, which markReady and
 * onResume each check. The privacy, no-internet and update dialogs are held in fields so Back and
 * onDestroy can dismiss them.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import net.idik.lib.cipher.so.CipherClient;

import java.util.Arrays;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.ServerHelper;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdLoaders;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.service.CreateVideoService;

public class CVM_SplashActivity extends AppCompatActivity {

    MyApplication app;
    Animation pressAnimation;
    View startButton;
    boolean started = false;

     /**
      * Set in this file only when nativeRate is 0; it is package-private, so other classes in this
      * package can set it too.
      */
     boolean readyToStart;


    /**
     * Static, so it outlives any one splash instance; Back and onDestroy dismiss it and reset it
     * to null.
     */
    static Dialog updateDialog;
    /**
     * Set by OpenLinkClickListener when the update link is followed.
     */
    static boolean linkClicked;

    /**
     * Dialog cannot be cancelled. When link is not this app's package name, the button reads
     * "Open" instead of its layout text.
     */
    public static void showUpdateDialog(final Context ctx, String message, final String link) {
        updateDialog = new Dialog(ctx, R.style.MyDialogActivity);
        updateDialog.setContentView(R.layout.cvm_pm_updateapp_dialog);
        updateDialog.setCancelable(false);

        TextView txtTitle = updateDialog.findViewById(R.id.txtTitle);
        TextView txtDescription = updateDialog.findViewById(R.id.txtDescription);
        txtDescription.setText(message);
        // link must not be null, because equals is called on it.
        if (!link.equals(ctx.getPackageName())) {
            ((Button) updateDialog.findViewById(R.id.btnupdate)).setText("Open");
        }
        updateDialog.findViewById(R.id.btnupdate).setOnClickListener(new OpenLinkClickListener(link, ctx));
        updateDialog.show();
    }

    private SharedPreferences prefs;
    Dialog noInternetDialog;
    Dialog privacyDialog;
    CheckBox privacyCheckBox;
    SharedPreferences.Editor prefsEditor;
    boolean agreedToTerms;
    public static boolean canProceed;


    final void showPrivacyDialog() {
        privacyDialog = new Dialog(CVM_SplashActivity.this, R.style.ThemeWithCorners);
        privacyDialog.setContentView(R.layout.alertfor_privacy_dialog);
        // Unlike the no-internet dialog, this one can be closed with Back or a touch outside.
        privacyDialog.setCancelable(true);
        privacyDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;

        TextView txtDescription = privacyDialog.findViewById(R.id.txtdesc);
        TextView txtTitle = privacyDialog.findViewById(R.id.txttitle);
        Button btnok = privacyDialog.findViewById(R.id.btn_ok);
        txtTitle.setText("Alert!!");
        txtDescription.setText("To Use this Feature You have to accept our PrivacyPolicy!!");
        btnok.setOnClickListener(new PrivacyPolicyClickListener(CVM_SplashActivity.this));
        privacyDialog.show();
    }


    final void showNoInternetDialog() {
        noInternetDialog = new Dialog(CVM_SplashActivity.this, R.style.ThemeWithCorners);
        noInternetDialog.setContentView(R.layout.no_internet_dialog);
        // Back and outside touches do not close it, so its OK button, wired to
        // SplashContinueClickListener, is the way forward.
        noInternetDialog.setCancelable(false);
        noInternetDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        Button btnOk = noInternetDialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new SplashContinueClickListener(CVM_SplashActivity.this));
        noInternetDialog.show();
    }

    /**
     * True once loadAds has finished, so only the version check is left to do.
     */
    final boolean isReady() {
        return readyToStart;
    }

    /**
     * Retries the ad config once the network is back, which leads on to onConfigFinished;
     * still offline, the no-internet dialog is shown again.
     */
    final void proceed() {
        if (this.isNetworkConnected()) {
            AdConfig.loadConfig(this, CipherClient.getadinfo());
        } else {
            showNoInternetDialog();
        }
    }

    /*
     *
     *  This method is responsible for checking the network state.
     *
     */
    final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


    /**
     * Starts the preloads for AdConfig.nativeRate. Rate 1 loads an AdMob native ad, 2 loads a
     * Facebook native ad and banner, and 100 loads all three with callbacks for the both-network
     * case. Rate 0 has nothing to wait for, so readyToStart is set at once. Any other rate starts
     * nothing and leaves readyToStart false.
     */
    private void loadAds() {
        switch (AdConfig.nativeRate) {
            case 1:
                AdLoaders.loadAdmobNativeAd(getApplicationContext(), new SplashAdmobLoadCallback(this));
                break;
            case 2:
                AdLoaders.loadFbNativeAd(getApplicationContext(), new SplashFbLoadCallback(this));
                AdLoaders.loadFbBanner(getApplicationContext());
                break;
            case 100:
                AdLoaders.loadAdmobNativeAd(getApplicationContext(), new SplashBothAdmobLoadCallback(this));
                AdLoaders.loadFbNativeAd(getApplicationContext(), new SplashBothFbLoadCallback(this));
                AdLoaders.loadFbBanner(getApplicationContext());
                break;
            case 0:
                readyToStart = true;
                break;
        }
    }

    /**
     * Always sets the static canProceed, but posts SplashAnimationTask only if readyToStart is
     * already true; otherwise the next step waits for onResume, which needs both flags.
     */
    public void markReady() {
        canProceed = true;
        if (readyToStart)
            new Handler().postDelayed(new SplashAnimationTask(this), 2000);

    }

    LottieAnimationView loaderAnimation;


    public boolean needsStoragePermission() {
        // Before Android 6.0 (API 23), permissions are granted at install, so no runtime request
        // is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }


    public void onConfigFinished() {


        // loadAds reads AdConfig.nativeRate, so it runs here after the config step rather than in
        // onCreate, where the rate has just been set to 0.
        loadAds();
        ServerHelper.postVersionCheck(this);

        app.init(this);
    }


    @Override
    public void onBackPressed() {
        // Each dialog is dismissed if present; the static update dialog is also nulled so a later
        // splash instance does not hold a stale one.
        if (noInternetDialog != null)
            noInternetDialog.dismiss();
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        if (privacyDialog != null)
            privacyDialog.dismiss();

        super.onBackPressed();
    }

    /**
     * Public with one View parameter, the signature Android needs for a layout onClick handler.
     * setChecked fires the checkbox's change listener when the state changes.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.accept_privacy_policy) {
            agreedToTerms = !agreedToTerms;
            privacyCheckBox.setChecked(agreedToTerms);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Both ad SDKs are initialized before any config or ad request below.
        MobileAds.initialize(this);

        com.facebook.ads.AudienceNetworkAds.initialize(this);

        // Devices listed here receive test ads from the Facebook SDK.
        com.facebook.ads.AdSettings.addTestDevice("d0be9dd7-5053-4089-a8d7-7895ac101066");
        com.facebook.ads.AdSettings.addTestDevice("6a3da6fe-59f1-4d42-a8d0-c87ddb017b87");
        com.facebook.ads.AdSettings.addTestDevice("41601710-dfd6-4ea8-8977-af8c0ee0eef1");
        com.facebook.ads.AdSettings.addTestDevice("a6aea0be-51b7-462e-a946-0dcf3302dbb0");
        com.facebook.ads.AdSettings.addTestDevice("6c809d24-4da1-44bd-a615-7129d07bb003");


        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(
                Arrays.asList("ED5EA58EB276B9CD9108F32390B68772", "57EEF7B42489CA36F53894FB7DD0988E")).build());

        // The unit ids must be in AdConfig before any loader or InterstitialAdHelper uses them.
        AdConfig.interstitialAdId = getResources().getString(R.string.KEY_GOOGLE_INTER);
        AdConfig.nativeAdId = getResources().getString(R.string.KEY_GOOGLE_NATIVE);
        AdConfig.interstitialFbId = getResources().getString(R.string.KEY_FACEBOOK_INTER);
        AdConfig.nativeFbId = getResources().getString(R.string.KEY_FACEBOOK_NATIVE);
        AdConfig.bannerAdId = getResources().getString(R.string.KEY_FACEBOOK_NATIVE_BANNER);
        AdConfig.interstitialRate = 0;
        // All rates are reset to 0 here. They are set before AdConfig.loadConfig runs below.
        AdConfig.nativeRate = 0;//            1 for admob** 2 for facebook ** 0 to disable
        AdConfig.bannerRate = 0;
        AdConfig.rewardRate = 0;

        com.facebook.ads.AdSettings.addTestDevice("2d551f61-0baa-4b55-8de4-f37554ad061d");
        pressAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_press);
        // Set to repeat forever, but this method does not start it.
        pressAnimation.setRepeatCount(Animation.INFINITE);
        app = MyApplication.getInstance();
        startButton = findViewById(R.id.btn_start);
        loaderAnimation = findViewById(R.id.loader_lottie);
        // The preference file name is used as spelled; changing it would lose saved values.
        prefs = getSharedPreferences("Prefrences", MODE_PRIVATE);
        // A leftover creation service is stopped, the app's player callback is cleared and all app
        // notifications are cancelled before start-up continues.
        if (MyApplication.isServiceRunning(CVM_SplashActivity.this, CreateVideoService.class)) {
            stopService(new Intent(getApplicationContext(), CreateVideoService.class));
            app.setPlayerCallback(null);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        }
        if (getIntent() != null) {
            if (this.isNetworkConnected()) {
                AdConfig.loadConfig(this, CipherClient.getadinfo());
            } else {
                showNoInternetDialog();
            }
        }
        // A missing key defaults to true, so the first launch starts with the terms accepted.
        agreedToTerms = prefs.getBoolean("AgreeWithTermsandConditions", true);
        prefsEditor = prefs.edit();
        privacyCheckBox = findViewById(R.id.check_privacy);
        privacyCheckBox.setChecked(agreedToTerms);
        privacyCheckBox.setOnCheckedChangeListener(new PrivacyCheckListener(this));
        startButton.setOnClickListener(new TermsAgreeClickListener(CVM_SplashActivity.this));
        app.checkStorage();
    }

    @Override
    protected void onDestroy() {
        if (noInternetDialog != null)
            noInternetDialog.dismiss();
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        if (privacyDialog != null)
            privacyDialog.dismiss();
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode and grantResults are ignored, and the permission is checked again directly.
        // If it is granted, the app is told and storage is rechecked; otherwise a toast is shown.
        if (!needsStoragePermission()) {
            app.onStoragePermissionGranted(this);
            app.checkStorage();
            return;
        }
        Toast.makeText(this, "Unallowed read and write storage！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // The dashboard opens only when both flags are true. canProceed is static and outlives
        // this activity, so it is reset here to stop a later splash instance from skipping ahead.
        if (canProceed) {
            if (readyToStart) {
                this.startActivity(new Intent(CVM_SplashActivity.this, DashBoardActivity.class));
                finish();
                canProceed = false;
            }
        }
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Reapplies the same system UI visibility flags each time the window regains focus,
            // for example after a dialog closes.
            getWindow().getDecorView().setSystemUiVisibility(67114758);
        }
    }
}
