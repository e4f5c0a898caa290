/*
 * Hosts a two-page pager (Home and My Video) with custom tab views and handles leaving the app.
 * onCreate creates the interstitial helper and the permission helper. The tabs are built at once
 * if no permission is needed, or else only after a permission result that leaves none needed.
 * Every resume loads interstitials through the static helper. Back moves from the second page to
 * the first, and on the first page it shows an exit dialog that cannot be cancelled.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.ads.InterstitialAdHelper;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.DashboardPagerAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment.HomeFragment;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment.VideoAlbumFragment;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.PermissionHelper;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.ViewUtils;

public class DashBoardActivity extends FragmentActivity {
    /**
     * This static field is replaced on each onCreate, and loadInterstitials dereferences it on
     * every resume.
     */
    public static InterstitialAdHelper adManager;
    /**
     * Both fragments are created once per activity instance and handed to the adapter in
     * setupViewPager.
     */
    HomeFragment homeFragment = new HomeFragment();
    DashboardPagerAdapter pagerAdapter;
    PermissionHelper permissionManager;
    TextView homeTab;
    TextView myVideoTab;
    VideoAlbumFragment myVideoFragment = new VideoAlbumFragment();
    ViewPager viewPager;
    TabLayout tabLayout;
    MyApplication app = MyApplication.getInstance();

    private void setupViewPager(ViewPager viewPager) {
        this.pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        this.pagerAdapter.addFragment(this.homeFragment, "Home");
        this.pagerAdapter.addFragment(this.myVideoFragment, "My Video");
        viewPager.setAdapter(this.pagerAdapter);
    }

    /**
     * Resets both tab views to the grey text and unselected icons. The null checks cover the time
     * before setupTabs has inflated them.
     */
    final void updateTabColors() {
        if (this.homeTab != null) {
            this.homeTab.setTextColor(Color.parseColor("#bdc3c7"));
            this.homeTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_home, 0, 0);
        }
        if (this.myVideoTab != null) {
            this.myVideoTab.setTextColor(Color.parseColor("#bdc3c7"));
            this.myVideoTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_my_video, 0, 0);
        }
    }

    /**
     * The adapter must be set before setupWithViewPager so that tabs 0 and 1 exist for getTabAt.
     * Home starts with the red selected style and My Video with the grey one. An offscreen limit
     * of 3 keeps both pages alive.
     */
    private void setupTabs() {
        app.setCurrentActivity(this);
        setupViewPager(viewPager);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        homeTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_txt, null);
        homeTab.setText("Home");
        homeTab.setTextColor(Color.parseColor("#e74c3c"));
        homeTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_home_select, 0, 0);
        tabLayout.getTabAt(0).setCustomView(homeTab);
        myVideoTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_txt, null);
        myVideoTab.setText("My Video");
        myVideoTab.setTextColor(Color.parseColor("#bdc3c7"));
        myVideoTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_my_video, 0, 0);
        tabLayout.getTabAt(1).setCustomView(myVideoTab);
        tabLayout.addOnTabSelectedListener(new DashboardTabSelectedListener(this));
    }

    /**
     * AdConfig.interstitialRate selects the network: 1 loads the AdMob interstitial, 2 the
     * Facebook one, and 100 both.
     * Any other value does nothing.
     */
    private void loadInterstitials() {
        switch (AdConfig.interstitialRate) {
            case 1:
                adManager.loadAdmobInterstitial();
                return;
            case 2:
                adManager.loadFbInterstitial();
                return;
            case 100:
                adManager.loadAdmobInterstitial();
                adManager.loadFbInterstitial();
                return;
            default:
                return;
        }
    }

    /**
     * setCancelable(false) stops back presses and outside touches from closing it, so only its two
     * buttons act. A 200-height native ad fills linear_ads.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithNoCorners);
        dialog.setContentView(R.layout.exit_app_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        Button btnexit = dialog.findViewById(R.id.btnexit);
        Button btncancel = dialog.findViewById(R.id.btncancel);
        ImageView iv_internet = dialog.findViewById(R.id.iv_internet);
        ViewUtils.setTouchAnimation(this, btnexit);
        ViewUtils.setTouchAnimation(this, btncancel);
        AdConfig.showNativeAd(this, (LinearLayout) dialog.findViewById(R.id.linear_ads), 200);
        btnexit.setOnClickListener(new ExitAppListener(this, dialog));
        btncancel.setOnClickListener(new DismissDialogListener(null, dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Page 1 is My Video, in the order addFragment was called.
        if (this.viewPager.getCurrentItem() == 1) {
            this.viewPager.setCurrentItem(0, true);
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        adManager = new InterstitialAdHelper(this);
        permissionManager = new PermissionHelper(this);
        this.viewPager = findViewById(R.id.view_pager);
        this.tabLayout = findViewById(R.id.tab_layout);
        if (permissionManager.needsPermission()) {
            permissionManager.requestPermissions();
        } else {
            setupTabs();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume and uses the adManager created in onCreate.
        loadInterstitials();
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission state is checked again instead of reading grantResults. If permission is
        // still missing, only a toast appears, the pager stays without an adapter, and no new
        // request is made.
        if (!permissionManager.needsPermission()) {
            setupTabs();
        } else {
            Toast.makeText(this, "Unallowed read and write storage！", Toast.LENGTH_SHORT).show();
        }
    }
}
