package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.tabs.TabLayout;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

/**
 * Highlights the dashboard tab the user selects. First updateTabColors is called, then the chosen
 * tab gets the theme color and its selected drawable. Position 0 (home) also hides the soft
 * keyboard. Position 1 highlights myVideoTab when it exists. The unselect and reselect callbacks
 * do nothing.
 */
class DashboardTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final DashBoardActivity dashboardActivity;

    DashboardTabSelectedListener(DashBoardActivity dashBoardActivity) {
        this.dashboardActivity = dashBoardActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Catching Throwable means that any failure here, such as getCurrentFocus returning null
        // when no view has focus, is printed and the tab switch still goes ahead.
        try {
            // updateTabColors runs before the new highlight is applied, so only the selected tab
            // keeps the theme color.
            this.dashboardActivity.updateTabColors();
            int color = this.dashboardActivity.getResources().getColor(R.color.theme_color);
            if (tab == null || tab.getPosition() != 0) {
                if (tab.getPosition() == 1 && this.dashboardActivity.myVideoTab != null) {
                    this.dashboardActivity.myVideoTab.setTextColor(color);
                    this.dashboardActivity.myVideoTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_my_video_select, 0, 0);
                }
                tab.getPosition();
            } else {
                if (this.dashboardActivity.homeTab != null) {
                    this.dashboardActivity.homeTab.setTextColor(color);
                    this.dashboardActivity.homeTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_home_select, 0, 0);
                }
                ((InputMethodManager) this.dashboardActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.dashboardActivity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
